/*
 * Builds a popup at the bottom of the screen with a menu panel and a settings panel, wiring their
 * buttons to one listener supplied by the caller. The content starts on the menu panel, and the
 * settings button swaps in the settings panel. There, four background images highlight themselves
 * and then forward the click. show applies the window options, places the popup at the bottom of
 * the anchor's window, and then dims what lies behind it.
 */
package app.task.ui.novel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mytopnews.app.R;

public class NovelSettingPopup {

    public PopupWindow popupWindow;
    public View contentView;
    public View anchorView;
    public TextView backToDetailView;
    public TextView preChapterView;
    public TextView tableContentsView;
    public TextView nextChapterView;
    public TextView dayNightView;
    public TextView settingView;
    public LinearLayout menuLayout;
    public LinearLayout settingLayout;
    public ImageView biggerTextSizeView;
    public ImageView smallerTextSizeView;
    public ImageView contentBg1View;
    public ImageView contentBg2View;
    public ImageView contentBg3View;
    public ImageView contentBg4View;


    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * popup窗口的构建函数
     *
     * @param v 窗口归属的View
     */
    public NovelSettingPopup(Activity activity, View v, View.OnClickListener onClickListener) {
        // The anchor is passed as the window's initial content view; setupPopup replaces it with
        // contentView before the popup is shown.
        popupWindow = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        anchorView = v;
        // Inflated with no parent, so the root's XML layout params are not applied here.
        contentView = LayoutInflater.from(activity).inflate(R.layout.novel_read_setting_layout, null, false);
        menuLayout = contentView.findViewById(R.id.menu_lin);
        settingLayout = contentView.findViewById(R.id.setting_lin);
        backToDetailView = contentView.findViewById(R.id.back_to_detail_tv);
        preChapterView = contentView.findViewById(R.id.pre_chapter_tv);
        nextChapterView = contentView.findViewById(R.id.next_chapter_tv);
        tableContentsView = contentView.findViewById(R.id.table_contents_tv);
        dayNightView = contentView.findViewById(R.id.day_or_night_tv);
        settingView = contentView.findViewById(R.id.setting_tv);
        biggerTextSizeView = contentView.findViewById(R.id.bigger_text_size_img);
        smallerTextSizeView = contentView.findViewById(R.id.smaller_text_size_img);
        contentBg1View = contentView.findViewById(R.id.content_bg_img1);
        contentBg2View = contentView.findViewById(R.id.content_bg_img2);
        contentBg3View = contentView.findViewById(R.id.content_bg_img3);
        contentBg4View = contentView.findViewById(R.id.content_bg_img4);
        // These seven views forward their clicks directly to the caller's listener.
        backToDetailView.setOnClickListener(onClickListener);
        preChapterView.setOnClickListener(onClickListener);
        tableContentsView.setOnClickListener(onClickListener);
        nextChapterView.setOnClickListener(onClickListener);
        dayNightView.setOnClickListener(onClickListener);
        biggerTextSizeView.setOnClickListener(onClickListener);
        smallerTextSizeView.setOnClickListener(onClickListener);
        // The highlight moves before the click is forwarded, so the caller sees the new selection
        // already drawn.
        contentBg1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightBackground(v);
                onClickListener.onClick(v);

            }
        });
        contentBg2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightBackground(v);
                onClickListener.onClick(v);
            }
        });
        contentBg3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightBackground(v);
                onClickListener.onClick(v);
            }
        });
        contentBg4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightBackground(v);
                onClickListener.onClick(v);
            }
        });


        // Each instance starts on the menu panel; no method in this class switches back from
        // settings to the menu.
        menuLayout.setVisibility(View.VISIBLE);
        settingLayout.setVisibility(View.GONE);
        // settingView gets only this panel toggle, not the caller's listener.
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.GONE);
                settingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * All four backgrounds are cleared before one is set, so at most one image is highlighted. A
     * view whose id matches none of the four leaves all of them cleared.
     */
    public final void highlightBackground(View v) {
        contentBg1View.setBackground(null);
        contentBg2View.setBackground(null);
        contentBg3View.setBackground(null);
        contentBg4View.setBackground(null);
        int resId = v.getId();
        switch (resId) {
            case R.id.content_bg_img1:
                contentBg1View.setBackgroundResource(R.drawable.novel_content_sel_bg);
                break;
            case R.id.content_bg_img2:
                contentBg2View.setBackgroundResource(R.drawable.novel_content_sel_bg);
                break;
            case R.id.content_bg_img3:
                contentBg3View.setBackgroundResource(R.drawable.novel_content_sel_bg);
                break;
            case R.id.content_bg_img4:
                contentBg4View.setBackgroundResource(R.drawable.novel_content_sel_bg);
                break;
        }

    }

    /**
     * Dims the screen behind a shown popup by changing the layout params of the popup window's
     * root view. That root is zero, one or two parents above the content, depending on the
     * background and on whether the API level is at least M. This must run after showAtLocation,
     * because the parents and window params exist only once the window is added.
     */
    public static void dimWindow(PopupWindow window){

        // 取PopupWindow所在窗口的根View，带背景时内容外还多包一层
        View parent;
        if (window.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                parent = (View) window.getContentView().getParent();
            } else {
                parent = window.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                parent = (View) window.getContentView().getParent().getParent();
            } else {
                parent = (View) window.getContentView().getParent();
            }
        }


        //背景变阴暗的代码
        WindowManager windowManager = (WindowManager) window.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        // The cast works only because the view found above is the window root, whose params are
        // WindowManager.LayoutParams.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) parent.getLayoutParams();

        // The flags field is overwritten, so FLAG_DIM_BEHIND is the only flag set on it.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 0 means no dimming and 1 fully opaque, so 0.3 darkens lightly.
        lp.dimAmount = 0.3f;


        // Pushes the changed params to the live window so the dim takes effect at once.
        windowManager.updateViewLayout(parent,lp);
    }


    /**
     * 设置PopupWindow中显示的布局
     */
    public void setupPopup() {
        // contentView is set in the constructor, so this throws only if the public field is later
        // set to null.
        if (null == contentView) {
            throw new IllegalStateException("需要为弹窗设置布局");
        }
        // Because a background is always set here, dimWindow takes its background branch when
        // called from show.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        // Focusable lets the popup receive key events such as back, and with outside touches
        // enabled a tap outside dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    /**
     * Order matters: setup installs the content and background, showAtLocation attaches the
     * window, and only then can dimWindow find its root.
     */
    public void show() {
        setupPopup();

        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM,0,0);

        dimWindow(popupWindow);
    }
}
