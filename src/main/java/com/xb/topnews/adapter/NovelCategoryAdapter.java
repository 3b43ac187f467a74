/*
 * Shows novel categories as a list of text labels, drawing the label whose id matches the current
 * selection in white on one background and the rest in black on another. A tap on an unselected
 * label is passed to the listener. The adapter does not change its own selection, so the caller
 * must set the new one through setSelectedNovelCategory and rebind the rows for the highlight to
 * move.
 */
package com.xb.topnews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.NovelCategory;

import java.util.List;

public class NovelCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;

    public List<NovelCategory> mData;

    /**
     * Compared by category id on every bind and every click, so it must be non-null before the
     * first row is bound.
     */
    public NovelCategory mSelectedNovelCategory;

    public NovelCategoryAdapter.CategorySelectListener mCallback;

    public NovelCategoryAdapter(Context context, List<NovelCategory> data, NovelCategory selectedCategory, CategorySelectListener mCallback) {
        this.mContext = context;
        this.mData = data;
        this.mSelectedNovelCategory = selectedCategory;
        this.mCallback = mCallback;
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty, giving zero rows instead of an exception.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NovelCategoryAdapter.CategoryViewHolder categoryViewHolder = (NovelCategoryAdapter.CategoryViewHolder) holder;
        categoryViewHolder.categoryText.setText(mData.get(position).getCategoryName());

        // Both branches set color and background, so a recycled row never keeps the look of the
        // category it showed before.
        if (mSelectedNovelCategory.getCategoryId() == mData.get(position).getCategoryId()) {
            categoryViewHolder.categoryText.setTextColor(mContext.getResources().getColor(R.color.white));
            categoryViewHolder.categoryText.setBackgroundResource(R.drawable.novel_category_tv_bg2);
        } else {
            categoryViewHolder.categoryText.setTextColor(mContext.getResources().getColor(R.color.black));
            categoryViewHolder.categoryText.setBackgroundResource(R.drawable.novel_category_tv_bg1);
        }

        categoryViewHolder.categoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the category that is already selected does nothing. For example, with
                // the selection at id 3, tapping the row with id 3 skips the callback.
                if (mSelectedNovelCategory.getCategoryId() != mData.get(position).getCategoryId()) {
                    if (mCallback != null) {
                        mCallback.selectCategory(mData.get(position));
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.novel_category_item, parent, false);
        return new NovelCategoryAdapter.CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryText;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.category_tv);
        }
    }

    /**
     * Receives the tapped category; the shown code calls it only for a category whose id differs
     * from the current selection.
     */
    public interface CategorySelectListener {
        void selectCategory(NovelCategory selectedCategory);
    }

    public void setSelectedNovelCategory(NovelCategory selectedNovelCategory) {
        this.mSelectedNovelCategory = selectedNovelCategory;
    }
}
