/*
 * Feeds a RecyclerView of novels with an optional header row at the top and an optional loading
 * row at the bottom, both supplied as ready-made views. Position math lives in viewPosForHeader,
 * viewPosForLoading and feedDataPos: getItemViewType uses the first two to pick the row kind, and
 * binding uses the third to turn a position into a list index. On each bind the header and loading
 * views are moved into a FrameLayout holder. Each novel row gets its data and the shared click
 * listener, with the story id set as the container's tag.
 */
package com.xb.topnews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.news.core.util.DisplayUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mytopnews.app.R;
import com.xb.topnews.net.bean.NovelBean;

import java.util.List;

public class NovelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; onCreateViewHolder switches on these to choose which holder to build.
     */
    public static final int VIEWTYPE_NOVEL = 1;
    public static final int VIEWTYPE_FOOTER = 100;
    public static final int VIEWTYPE_HEADER = 101;

    public List<NovelBean> mData;

    public View.OnClickListener mOnClickListener;

    public Context mContext;

    public View mHeaderView;

    public View mLoadingView;

    public FrameLayout mFooterContainer;

    public FrameLayout mHeaderContainer;

    public NovelListAdapter(Context context, List<NovelBean> data, View.OnClickListener listener) {
        this.mData = data;
        this.mContext = context;
        this.mOnClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is header, novels and footer.
        int size = 0;
        if (mLoadingView != null)
            size++;
        if (mHeaderView != null)
            size++;
        // Example: with a header view, a loading view and 4 novels, the count is 6 rows.
        return size += mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, viewPosForHeader returns -1, which no position matches, so the check
        // falls through.
        if (position == viewPosForHeader())
            return VIEWTYPE_HEADER;
        // With no loading view, its slot equals getItemCount, which is never a bound position, so
        // no footer row appears.
        if (position == viewPosForLoading())
            return VIEWTYPE_FOOTER;
        return VIEWTYPE_NOVEL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEWTYPE_HEADER) {
            ((ViewGroup) holder.itemView).removeAllViews();
            // A view can have only one parent, and addView throws if it already has one, so the
            // header is first detached from any earlier holder.
            ViewParent parent = mHeaderView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mHeaderView);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 15 dp left margin insets the header from the row's edge.
            layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 15.0F);
            ((ViewGroup) holder.itemView).addView(mHeaderView, layoutParams);
            return;
        }

        if (holder.getItemViewType() == VIEWTYPE_FOOTER) {
            ((ViewGroup) holder.itemView).removeAllViews();
            ViewParent parent = mLoadingView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mLoadingView);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup) holder.itemView).addView(mLoadingView, layoutParams);
            return;
        }

        // Index into mData with the header row skipped.
        int pos = feedDataPos(position);
        if (holder instanceof NovelListAdapter.NovelItemViewHolder) {
            NovelListAdapter.NovelItemViewHolder novelHolder = (NovelListAdapter.NovelItemViewHolder) holder;
            NewsAdapter.setImageUri(novelHolder.cover, mData.get(pos).getCover(), true, true, 0, 0);
            novelHolder.title.setText(mData.get(pos).getStoryName());
            novelHolder.summary.setText(mData.get(pos).getSummary());
            // Concatenation turns the number into text; an int passed straight to setText would be
            // read as a string resource id.
            novelHolder.hot.setText("" + mData.get(pos).getHot());
            // One listener is shared by all rows, so the tag on the clicked container is what
            // carries the story id.
            novelHolder.container.setTag(mData.get(pos).getStoryId());
            if (mOnClickListener != null) {
                novelHolder.container.setOnClickListener(mOnClickListener);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEWTYPE_NOVEL:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_recommend_item0, parent, false);
                return new NovelItemViewHolder(view);
            case VIEWTYPE_FOOTER:
                // Binding places the loading view into the bound holder's container.
                mFooterContainer = new FrameLayout(parent.getContext());
                mFooterContainer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(mFooterContainer) {
                };
            case VIEWTYPE_HEADER:
                // The container is built only when a header view is set; getItemViewType returns
                // this type only in that case.
                if (mHeaderView != null) {
                    mHeaderContainer = new FrameLayout(parent.getContext());
                    mHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                }
                return new RecyclerView.ViewHolder(mHeaderContainer) {};
            default:
                return null;
        }
    }

    /**
     * A non-null view adds one row after the novels in getItemCount and getItemViewType.
     */
    public void setFooterView(View footerView) {
        this.mLoadingView = footerView;
    }

    /**
     * A non-null view takes row 0 and shifts every novel down by one position.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }

    /**
     * Returns 0 when a header is set and -1 otherwise, so that no adapter position matches.
     */
    public int viewPosForHeader() {
        return mHeaderView != null ? 0 : -1;
    }

    /**
     * Example: with a header and 5 novels the loading row is at 6; without a header it is at 5.
     */
    private int viewPosForLoading() {
        // The slot right after the last novel.
        return (mHeaderView != null ? 1 : 0) + (mData != null ? mData.size() : 0);
    }

    // Maps an adapter position to an index into mData, skipping the header row.
    public int feedDataPos(int viewPos) {
        // With a header this is 1, without one it is 0. For example, adapter position 3 maps to
        // index 2 when a header is shown.
        int headerPos = viewPosForHeader() + 1;
        return viewPos - headerPos;
    }

    public class NovelItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;

        public SimpleDraweeView cover;

        public TextView title;

        public TextView summary;

        public TextView hot;

        public NovelItemViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.novel_container);
            cover = itemView.findViewById(R.id.novel_cover);
            title = itemView.findViewById(R.id.novel_title);
            summary = itemView.findViewById(R.id.novel_summary);
            hot = itemView.findViewById(R.id.novel_hot_tv);
        }
    }
}
