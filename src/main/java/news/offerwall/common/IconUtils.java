/*
 * Static helpers over IconsBean arrays: one compares two arrays position by position on five
 * fields rather than by reference or equals(), the other checks whether any icon has both a title
 * and an image.
 */
package news.offerwall.common;

import android.text.TextUtils;

import com.xb.topnews.net.bean.PinnedEntryBean.IconsBean;

import java.util.Objects;

public final class IconUtils {

    private IconUtils() {
    }

    /**
     * Whether both hold the same icons in the same order, by id, title, icon, url and badge.
     */
    public static boolean isSame(IconsBean[] a, IconsBean[] b) {
        if (a == null || b == null || a.length != b.length) {
            // Reached when either array is null or the lengths differ: true only for two nulls, so
            // null against an empty array is false.
            return a == b;
        }
        for (int i = 0; i < a.length; i++) {
            if (!isSame(a[i], b[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSame(IconsBean a, IconsBean b) {
        if (a == null || b == null) {
            // A null entry matches only a null entry at the same index.
            return a == b;
        }
        return Objects.equals(a.getId(), b.getId()) && Objects.equals(a.getTitle(), b.getTitle())
                && Objects.equals(a.getIcon(), b.getIcon()) && Objects.equals(a.getUrl(), b.getUrl())
                && Objects.equals(a.getBadge(), b.getBadge());
    }

    /**
     * Whether no icon can be shown: each lacks its title or its image.
     */
    public static boolean isEmpty(IconsBean[] icons) {
        if (icons != null) {
            for (IconsBean icon : icons) {
                if (icon != null && !TextUtils.isEmpty(icon.getTitle()) && !TextUtils.isEmpty(icon.getIcon())) {
                    return false;
                }
            }
        }
        return true;
    }
}
