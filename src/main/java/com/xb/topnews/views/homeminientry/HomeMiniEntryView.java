/*
 * A horizontal LinearLayout that renders a row of pinned entry icons, each with a title, an image
 * and an optional badge, and opens the icon's URL when tapped. setIcons is the guarded entry
 * point: it hides the row for a null or empty array, and also hides it if binding throws.
 * bindIcons returns early when IconUtils reports the same icons as the last call. Otherwise it
 * stores the new array, clears the children and rebuilds one item per usable icon, each an equal
 * share of the screen width. Taps route "xblocal:" links and other links through different
 * Navigator calls, then log an analytics event.
 */
package com.xb.topnews.views.homeminientry;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import news.offerwall.Navigator;
import news.offerwall.common.IconUtils;
import app.news.core.util.DisplayUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mytopnews.app.R;
import com.xb.topnews.adapter.NewsAdapter;
import com.xb.topnews.net.bean.PinnedEntryBean;

public class HomeMiniEntryView extends LinearLayout {

    /**
     * The constructor's context, used for inflating items, reading the screen width and getting
     * the analytics instance.
     */
    public Context context;
    /**
     * The icons bound last. The next bindIcons call compares against it to skip a rebuild.
     */
    public PinnedEntryBean.IconsBean[] icons;
    /**
     * Event name prefix. A tap logs prefix + "_" + icon id.
     */
    public static String eventPrefix = "mini_entry";
    /**
     * Takes only a context. The row stays empty until setIcons is called.
     */
    public HomeMiniEntryView(Context context) {
        super(context);
        this.context = context;
    }

    public void setIcons(PinnedEntryBean.IconsBean[] icons, Activity activity) {

        if (icons == null || icons.length <= 0) {
            this.setVisibility(View.GONE);
            return;
        }
        // Any exception thrown while binding hides the whole row instead of propagating. Items
        // added before the failure stay in place but are hidden.
        try {
            bindIcons(activity, icons);
        } catch (Exception e) {
            this.setVisibility(View.GONE);

        }

    }

    public final void bindIcons(final Activity activity, final PinnedEntryBean.IconsBean[] icons) {

        // Returning early keeps the existing children and their click listeners as they are.
        if (IconUtils.isSame(this.icons, icons)) {
            return;
        }

        // The array is stored before the emptiness check, so an empty array is remembered too.
        this.icons = icons;
        removeAllViews();

        // This check repeats the one in setIcons because bindIcons is public and can be called
        // directly.
        if (IconUtils.isEmpty(icons)) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        this.setHorizontalGravity(Gravity.NO_GRAVITY);
        this.setBackgroundColor(activity.getResources().getColor(R.color.light_gray));

        LayoutInflater inflater = LayoutInflater.from(context);
        // The screen width is divided by the full array length, including entries skipped below.
        int width=DisplayUtils.getScreenWidth(context)/icons.length;
        for (final PinnedEntryBean.IconsBean icon : icons) {

            // Icons without an icon URL or a title are skipped but still count toward the width.
            // With 5 icons on a 1080 px screen each item is 216 px; if one is skipped, four items
            // fill 864 px and the rest of the row stays empty.
            if (icon == null || TextUtils.isEmpty(icon.getIcon()) || TextUtils.isEmpty(icon.getTitle())) {
                continue;
            }


            // Inflated against this layout with attachToRoot false. The params are replaced below
            // with the fixed width.
            View itemView = inflater.inflate(R.layout.homeminirntry_item, HomeMiniEntryView.this, false);

            TextView title = itemView.findViewById(R.id.entry_title);
            SimpleDraweeView  iconView = itemView.findViewById(R.id.entry_icon);
            ImageView tipsIcon = itemView.findViewById(R.id.tips_icon);

            title.setText(icon.getTitle());

            NewsAdapter.setImageUri(iconView, icon.getIcon(), true, true, 0, 0);//设置 icon 图片
            // Each item is freshly inflated, so unlike the grid adapter no visibility reset is
            // needed before choosing the badge.
            if (TextUtils.isEmpty(icon.getBadge())) {
                tipsIcon.setVisibility(View.GONE);
            } else if ("new".equals(icon.getBadge().toLowerCase())) {
                tipsIcon.setImageResource(R.mipmap.home_mini_new_icon);
            } else if ("hot".equals(icon.getBadge().toLowerCase())) {
                tipsIcon.setImageResource(R.mipmap.home_mini_entry_hot_icon);
            } else {
                tipsIcon.setVisibility(View.GONE);
            }

            // Fixed per-item width from the division above, with the height following the content.
            LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);

            addView(itemView); //添加图标到布局中

            // The listener captures this icon and the activity, so a tap uses the data bound when
            // the row was built.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty URL makes the tap do nothing, and no event is logged.
                    if (TextUtils.isEmpty(icon.getUrl())) {
                        return;
                    }

                    // The prefix check is case-sensitive. Local links go to openLocalLink, and
                    // everything else goes to openLink.
                    if (icon.getUrl().startsWith("xblocal:")) {
                        Navigator.openLocalLink(activity, null, icon.getUrl(), false);
                    } else {
                        Navigator.openLink(activity, icon.getUrl(), null, 1, null);
                    }
                    Bundle bundle = new Bundle();
                    // The id appears both in the event name and as the VALUE parameter. An icon
                    // with id "12" logs "mini_entry_12" with value "12".
                    bundle.putString(FirebaseAnalytics.Param.VALUE, icon.getId());
                    FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(eventPrefix + "_" + icon.getId(), bundle);
                }
            });

        }


    }


}
