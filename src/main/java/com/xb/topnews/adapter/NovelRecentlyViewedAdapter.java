/*
 * Lists recently viewed novels from an array. Each row shows the cover, the title and a
 * read-position line built from a string resource with the chapter filled in. Tapping a row opens
 * NovelDetailActivity for that novel's story id, and passes along the channel given at
 * construction.
 */
package com.xb.topnews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mytopnews.app.R;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.views.novel.NovelDetailActivity;

public class NovelRecentlyViewedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by index on bind and on click; a null array gives zero rows.
     */
    public NovelBean[] mData;

    public Context mContext;

    public Channel mChannel;

    public NovelRecentlyViewedAdapter(Context context, NovelBean[] data, Channel channel) {
        this.mData = data;
        this.mContext = context;
        this.mChannel = channel;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecentlyViewedViewHolder) {
            RecentlyViewedViewHolder recentlyViewedViewHolder = (RecentlyViewedViewHolder) holder;
            NewsAdapter.setImageUri(recentlyViewedViewHolder.cover, mData[position].getCover(), true, true, 0, 0);
            recentlyViewedViewHolder.title.setText(mData[position].getStoryName());
            // The chapter value fills the placeholder in the novel_read_postion resource.
            recentlyViewedViewHolder.readChapter.setText(mContext.getResources().getString(R.string.novel_read_postion, mData[position].getReadChapter()));
            recentlyViewedViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time selects the novel, so the array must
                    // still hold the same entry at that index when the row is tapped.
                    mContext.startActivity(NovelDetailActivity.createIntent(mContext, mData[position].getStoryId(),
                            null, mChannel));
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_recentlyviewed_item, parent, false);
        return new RecentlyViewedViewHolder(view);
    }

    public class RecentlyViewedViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;

        public SimpleDraweeView cover;

        public TextView title;

        public TextView readChapter;

        public RecentlyViewedViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.novel_container);
            cover = itemView.findViewById(R.id.novel_cover);
            title = itemView.findViewById(R.id.novel_title);
            readChapter = itemView.findViewById(R.id.novel_read_chapte_tv);
        }
    }
}
