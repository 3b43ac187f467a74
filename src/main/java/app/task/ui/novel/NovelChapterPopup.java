/*
 * Builds and shows a chapter-list popup for a novel. The constructor inflates the layout, fills
 * the cover and title from the NovelBean, and attaches a NoveChapterAdapter that reports picks
 * through the given listener. show() then calls configurePopup(), which installs the inflated
 * layout as the popup content and sets its size and touch behaviour. It then shows the window at
 * the left edge of the anchor's window and dims what lies behind it.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mytopnews.app.R;
import com.xb.topnews.adapter.NewsAdapter;
import com.xb.topnews.adapter.NoveChapterAdapter;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelChapterWrapper;

import app.news.core.util.DisplayUtils;

public class NovelChapterPopup {

    public Activity activity;

    //弹框布局对象
    public View contentView;
    public SimpleDraweeView coverView;
    public TextView titleView;
    public RecyclerView chapterList;

    //弹框对象
    public PopupWindow popupWindow;

    //弹框出现的参考view
    public View anchorView;

    public NovelChapterPopup(Activity activity, View anchor,
                             NovelChapterWrapper wrapper, NovelBean bean,
                             NoveChapterAdapter.ChapterSelectListener callback) {
        this.activity = activity;
        // The anchor is passed here as the popup's first content view, and this width and height
        // are replaced later. configurePopup() installs contentView at 250dp by MATCH_PARENT, so
        // it must run before the popup is shown.
        this.popupWindow = new PopupWindow(anchor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchorView = anchor;

        //获取视图对象
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the root's own layout params are not resolved against a
        // container; the PopupWindow sets the size instead.
        contentView = inflater.inflate(R.layout.novel_tab_contents_window, null, false);
        coverView = contentView.findViewById(R.id.cover_img);
        titleView = contentView.findViewById(R.id.title_tv);
        chapterList = contentView.findViewById(R.id.chapter_recyclerView);

        //初始化章节列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        chapterList.setLayoutManager(layoutManager);

        //设置显示
        if (bean != null) {
            NewsAdapter.setImageUri(coverView, bean.getCover(), true, true, 0, 0);
            titleView.setText(bean.getStoryName());
        }
        // Without a bean the adapter gets chapter 0 as the read position, and the cover and title
        // stay as the layout defines them.
        int readChapter = bean != null ? bean.getReadChapter() : 0;
        NoveChapterAdapter adapter = new NoveChapterAdapter(activity, wrapper, readChapter, callback);
        chapterList.setAdapter(adapter);
    }

    /**
     * 弹框透明度效果
     */
    public static void dimPopupBackground(PopupWindow popupWindow) {
        View container;
        // Finds the window's root view, the one whose layout params are
        // WindowManager.LayoutParams. From API 23 the content sits inside a decor view, and a
        // background adds one more wrapper, so the number of getParent() hops depends on both.
        // When called from show(), configurePopup() has just set a background, so the else branch
        // is taken.
        if (popupWindow.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent();
            } else {
                container = popupWindow.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent();
            }
        }
        WindowManager wm = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        // The cast only holds once the popup is attached to its window, which is why show() calls
        // this after showAtLocation().
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) container.getLayoutParams();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // FLAG_DIM_BEHIND darkens everything under the popup window by this fraction, where 0 is
        // none and 1 is fully black.
        layoutParams.dimAmount = 0.3f;
        wm.updateViewLayout(container, layoutParams);
    }

    /**
     * 消失弹出
     */
    public void dismiss() {
        if (this.popupWindow != null) this.popupWindow.dismiss();
    }

    /**
     * 配置弹框
     */
    public void configurePopup() {
        //需要为弹框设置布局
        if (contentView == null) {
            throw new IllegalStateException("需要为弹窗设置布局");
        }

        // A non-null background also adds the extra wrapper view that dimPopupBackground() has to
        // step over.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(DisplayUtils.dp2px(activity, 250));
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置键盘跟随弹框移动
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        //设置弹框的主体内容
        popupWindow.setContentView(contentView);
    }

    /**
     * 显示弹框
     */
    public void show() {
        this.configurePopup();
        // The anchor only supplies the window token here; with Gravity.LEFT and offsets 0,0 the
        // popup opens at the left edge of that window, at full height.
        popupWindow.showAtLocation(anchorView, Gravity.LEFT, 0, 0);
        dimPopupBackground(popupWindow);
    }
}
