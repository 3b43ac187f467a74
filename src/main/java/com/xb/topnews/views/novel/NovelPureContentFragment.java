/*
 * Shows a block of novel text with the reader's text size and colour applied. The content and
 * settings arrive as arguments, and settings can be swapped later through setNovelReadSetting;
 * they are reapplied whenever the fragment becomes visible. The listener given to
 * setOnClickListener is attached only in onViewCreated, so it must be set before the view is
 * created.
 */
package com.xb.topnews.views.novel;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.NovelReadSettingBean;
import com.xb.topnews.views.BaseFragment;

public class NovelPureContentFragment extends BaseFragment {
    public static final String NOVEL_CONTENT_EXRA = "extra.content";
    public static final String NOVEL_READ_CONFIG_EXRA = "intent.extra.novel_read_config";
    public TextView novelContentTv;
    public String mContent;

    public NovelReadSettingBean mNovelReadSetting;

    public View.OnClickListener mOnClickListener;

    public static NovelPureContentFragment newInstance(String novelContent, NovelReadSettingBean novelReadSetting) {
        NovelPureContentFragment fragment = new NovelPureContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NOVEL_CONTENT_EXRA, novelContent);
        bundle.putParcelable(NOVEL_READ_CONFIG_EXRA, novelReadSetting);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mContent = bundle.getString(NOVEL_CONTENT_EXRA);
            mNovelReadSetting = bundle.getParcelable(NOVEL_READ_CONFIG_EXRA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_pure_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        novelContentTv = view.findViewById(R.id.novel_content_tv);
        novelContentTv.setText(mContent);
        novelContentTv.setOnClickListener(mOnClickListener);

        showReadConfig();
    }

    /**
     * Can run before the view exists: with no TextView yet it does nothing, and onViewCreated
     * calls it again once the view is there.
     */
    private void showReadConfig() {
        if (mNovelReadSetting != null && novelContentTv != null) {
            // The bounds are exclusive, so a size equal to MIN_TEXT_SIZE or MAX_TEXT_SIZE is
            // ignored and the layout's size stays; accepted sizes are applied in sp.
            if (mNovelReadSetting.getTextSize() > NovelReadSettingBean.MIN_TEXT_SIZE && mNovelReadSetting.getTextSize() < NovelReadSettingBean.MAX_TEXT_SIZE)
                novelContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNovelReadSetting.getTextSize());
            if (!TextUtils.isEmpty(mNovelReadSetting.getTextColor())) {
                // Color.parseColor takes forms such as #RRGGBB and throws IllegalArgumentException
                // on an unknown format.
                novelContentTv.setTextColor(Color.parseColor(mNovelReadSetting.getTextColor()));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reapplies the current mNovelReadSetting each time this page becomes visible to the user.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showReadConfig();
        }
    }

    /**
     * Stores the setting even when no view exists yet, so onViewCreated can apply it later.
     */
    public void setNovelReadSetting(NovelReadSettingBean novelReadSetting) {
        mNovelReadSetting = novelReadSetting;
        showReadConfig();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
