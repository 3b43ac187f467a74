/*
 * Static helpers that turn dp values, theme attributes and system dimension resources into pixels,
 * report screen sizes, and check a raw object's list elements against a class. Every read goes
 * through the given context's resources, so results follow its display metrics and configuration.
 */
package app.news.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen sizes and dp conversion.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * obj as a list of clazz, or null when it is not a list or holds anything else.
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        if (!(obj instanceof List)) {
            return null;
        }
        // A new list is filled, so the result is separate from obj. An empty list gives an empty
        // result, and a null element fails isInstance, so the whole result is null.
        List<T> list = new ArrayList<>();
        for (Object item : (List<?>) obj) {
            if (!clazz.isInstance(item)) {
                return null;
            }
            list.add(clazz.cast(item));
        }
        return list;
    }

    /**
     * The theme's dimension attribute attrId in pixels, or the dimension fallbackDimenRes when the
     * theme has none.
     */
    public static int getAttrDimension(Context context, int attrId, int fallbackDimenRes) {
        TypedValue value = new TypedValue();
        // Only a value of dimension type is used; an attribute that resolves to another type, such
        // as a color, also falls back.
        if (context.getTheme().resolveAttribute(attrId, value, true) && value.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return context.getResources().getDimensionPixelSize(fallbackDimenRes);
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    /**
     * The whole screen, system bars included: {width, height} in pixels.
     */
    public static int[] getDeviceSize(Activity activity) {
        Point size = new Point();
        // getRealSize includes the system bars, unlike getScreenWidth's display metrics, which may
        // leave out decor such as the navigation bar.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static int systemDimension(Context context, String name) {
        Resources res = context.getResources();
        // Looks up the system dimension by name in the android package. getIdentifier returns 0
        // when no such resource exists, so the method gives 0 instead of throwing.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
