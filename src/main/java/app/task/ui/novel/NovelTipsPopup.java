/*
 * Shows a centered tips popup with a fixed height of 390 dp, closed by its own close view, and
 * dims the screen behind it. Construction inflates the content. show applies the window options,
 * centers the popup in the anchor's window, and then dims. Setup and dimming follow the same steps
 * as NovelSettingPopup; only the size and gravity differ.
 */
package app.task.ui.novel;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mytopnews.app.R;

import app.news.core.util.DisplayUtils;

/**
 * 小说首页提示弹窗
 */
public class NovelTipsPopup {

    /**
     * Kept for the dp-to-pixel conversions in the constructor and in setupPopup.
     */
    public Context context;

    public PopupWindow popupWindow;
    public View contentView;
    public TextView closeView;
    public View anchorView;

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
    public NovelTipsPopup(Context context, View v) {
        this.context = context;
        // DisplayUtils.dp2px turns 390 dp into pixels for this context. The anchor is the initial
        // content view until setupPopup replaces it.
        popupWindow = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(this.context, 390.0F));
        anchorView = v;
        contentView = LayoutInflater.from(context).inflate(R.layout.novel_home_tips_window, null, false);
        closeView = contentView.findViewById(R.id.close_tv);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Uses the same root-view lookup as NovelSettingPopup. Since setupPopup sets a background
     * first, show uses the background branch and climbs one or two parents, depending on the API
     * level.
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
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) parent.getLayoutParams();

            // The flags field is overwritten, leaving FLAG_DIM_BEHIND as the only flag; 0.3 gives
            // a light dim.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.3f;


        // Applies the params to the live window, so this must follow showAtLocation.
        windowManager.updateViewLayout(parent,lp);
    }

    /**
     * 设置PopupWindow中显示的布局
     */
    public void setupPopup() {
        if (null == contentView) {
            throw new IllegalStateException("需要为弹窗设置布局");
        }
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(DisplayUtils.dp2px(this.context, 390.0F));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    /**
     * setupPopup resets the width, height and content on every show, so any change made to the
     * window between shows is replaced.
     */
    public void show() {
        setupPopup();

        popupWindow.showAtLocation(anchorView, Gravity.CENTER,0,0);

        dimWindow(popupWindow);
    }
}
