/*
 * Shows a novel's chapter list and passes chapter picks up to its host. newInstance stores the
 * novel and the chapter wrapper as Parcelable arguments, and onCreate reads them back.
 * onViewCreated builds a NoveChapterAdapter from them and the novel's read chapter, with this
 * fragment as its listener. A pick arrives in selectChapter and goes to the ChapterCallback set
 * through setCallBackForData. setReadChapter lets the host push a newer read position and
 * refreshes the list.
 */
package com.xb.topnews.views.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mytopnews.app.R;
import com.xb.topnews.adapter.NoveChapterAdapter;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelChapterWrapper;
import com.xb.topnews.views.BaseFragment;

public class NovelChapterFragment extends BaseFragment implements NoveChapterAdapter.ChapterSelectListener {
    public static final String NOVEL_NOVELBEAN = "extra.novelbean";
    public static final String CHAPTER_LIST_EXRA = "extra.novel_chapter_list";
    public static final int NOVEL_READ_CODE = 1;
    public NovelBean mNovelBean;
    public NovelChapterWrapper mNovelChapterWrapper;
    public RecyclerView chapterRecyclerView;
    public NoveChapterAdapter mAdapter;
    public ChapterCallback mForChapterCallBack;

    /**
     * NovelDetailActivity implements this and opens the reader at the chapter it is given.
     */
    public interface ChapterCallback {
        void toReadActivity(int chapter);
    }

    public static NovelChapterFragment newInstance(NovelBean novelBean, NovelChapterWrapper novelChapterWrapper) {
        NovelChapterFragment fragment = new NovelChapterFragment();
        Bundle args = new Bundle();
        args.putParcelable(NOVEL_NOVELBEAN, novelBean);
        args.putParcelable(CHAPTER_LIST_EXRA, novelChapterWrapper);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mNovelBean = bundle.getParcelable(NOVEL_NOVELBEAN);
            mNovelChapterWrapper = bundle.getParcelable(CHAPTER_LIST_EXRA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_chapter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chapterRecyclerView = view.findViewById(R.id.chapter_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        chapterRecyclerView.setLayoutManager(layoutManager);
        // The novel comes from the arguments, so newInstance must have been given a non-null
        // novel. Its current read chapter goes to the adapter together with the chapter list.
        mAdapter = new NoveChapterAdapter(getContext(), mNovelChapterWrapper, mNovelBean.getReadChapter(), this);
        chapterRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void selectChapter(int chapter) {
        // With no callback set, the pick is dropped. The callback lives only in this field and is
        // not stored in the arguments.
        if (mForChapterCallBack != null) {
            mForChapterCallBack.toReadActivity(chapter);
        }
    }

    public void setCallBackForData(ChapterCallback callBackForData) {
        this.mForChapterCallBack = callBackForData;
    }

    public void setReadChapter(int chapter) {
        // Values of 0 or below are ignored. The value is written to the novel first and the
        // adapter is refreshed from it. Before the view exists mAdapter is null, so only the novel
        // keeps the value, and onViewCreated later passes it to the new adapter.
        if (chapter > 0 && mNovelBean != null) {
            mNovelBean.setReadChapter(chapter);
            if (mAdapter != null) {
                mAdapter.setReadChapter(mNovelBean.getReadChapter());
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
