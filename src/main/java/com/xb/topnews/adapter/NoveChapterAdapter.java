/*
 * Binds a novel's chapters into a RecyclerView whose rows are bare TextViews. Each row shows a
 * title and turns accent coloured when its chapter index equals the read chapter. A tap passes
 * that index to the listener. A null wrapper or list gives zero rows.
 */
package com.xb.topnews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.NovelChapter;
import com.xb.topnews.net.bean.NovelChapterWrapper;

/**
 * A novel's chapter titles, the read chapter in the accent colour; a tap hands on its chapter index.
 */
public class NoveChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ChapterSelectListener {
        void selectChapter(int chapter);
    }

    private final Context mContext;
    private final NovelChapter[] mChapters;
    private int mReadChapter;
    private final ChapterSelectListener mListener;

    public NoveChapterAdapter(Context context, NovelChapterWrapper wrapper, int readChapter, ChapterSelectListener listener) {
        mContext = context;
        mChapters = wrapper != null ? wrapper.getList() : null;
        mReadChapter = readChapter;
        mListener = listener;
    }

    /**
     * Affects only rows bound after this call; rows already on screen keep their colour until they
     * are rebound.
     */
    public void setReadChapter(int readChapter) {
        mReadChapter = readChapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, since onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.novel_chapter_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Colour and click use the chapter's own index, not the row position: row 0 holding index
        // 5 is accented when the read chapter is 5.
        final int chapter = mChapters[position].getChapterIndex();
        TextView titleTv = (TextView) holder.itemView;
        titleTv.setText(mChapters[position].getTitle());
        titleTv.setTextColor(ContextCompat.getColor(mContext, chapter == mReadChapter ? R.color.accent : R.color.black));
        // Every bind sets a fresh listener, so a recycled row reports the chapter it now shows.
        titleTv.setOnClickListener(v -> mListener.selectChapter(chapter));
    }

    @Override
    public int getItemCount() {
        return mChapters == null ? 0 : mChapters.length;
    }
}
