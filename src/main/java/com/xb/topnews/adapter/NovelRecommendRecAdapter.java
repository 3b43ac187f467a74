/*
 * Shows recommended novels as cover and title cards from an array and reports taps to a
 * NovelSelectionListener. The source given at construction decides the boolean passed with each
 * tapped novel: false for RECENTLY_VIEWED and true for any other value.
 */
package com.xb.topnews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mytopnews.app.R;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.views.novel.NovelRecommendContainer;

public class NovelRecommendRecAdapter extends RecyclerView.Adapter<NovelRecommendRecAdapter.RecommendViewHolder> {

    public NovelBean[] mData;

    public Context mContext;

    public NovelRecommendContainer.NovelSelectionListener mNovelSelectedEventCallBack;

    /**
     * Must be non-null, since each tap calls equals on it.
     */
    public NovelSource mNovelSource;

    public NovelRecommendRecAdapter(Context context, NovelBean[] data, NovelRecommendContainer.NovelSelectionListener callBack, NovelSource novelSource) {
        this.mContext = context;
        this.mData = data;
        this.mNovelSelectedEventCallBack = callBack;
        this.mNovelSource = novelSource;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.length;
    }

    /**
     * Replaces the array only. No change notification is sent here, so the rows show the new array
     * once the caller notifies the adapter.
     */
    public void setData(NovelBean[] data) {
        this.mData = data;
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder recommendViewHolder, final int position) {
        recommendViewHolder.title.setText(mData[position].getStoryName());
        NewsAdapter.setImageUri(recommendViewHolder.cover, mData[position].getCover(), true, true, 0, 0);
        recommendViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a RECOMMEND source sends true with the tapped novel, while
                // RECENTLY_VIEWED sends false.
                if (mNovelSource.equals(NovelSource.RECENTLY_VIEWED)) {
                    mNovelSelectedEventCallBack.NovelSelected(mData[position], false);
                } else {
                    mNovelSelectedEventCallBack.NovelSelected(mData[position], true);
                }
            }
        });
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor context rather than the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.novel_recommend_rec_item, parent, false);
        return new RecommendViewHolder(view);
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;

        public TextView title;

        public SimpleDraweeView cover;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.novel_container);
            title = itemView.findViewById(R.id.novel_title);
            cover = itemView.findViewById(R.id.novel_cover);
        }
    }

    /**
     * Chooses the flag sent with each tapped novel.
     */
    public enum NovelSource {
        RECENTLY_VIEWED, RECOMMEND
    }
}
