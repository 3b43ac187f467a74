/*
 * Builds one section of a novel recommendation page: a category title, a "more" link, and a body
 * of novels whose layout depends on the category's show type. The constructor stores the data and
 * the listener before it calls initViews, which inflates the frame and fills it from those two
 * fields. Every body view is appended to the same inner container LinearLayout. Clicks are not
 * handled here but are passed to the single NovelSelectionListener: a category for the "more"
 * link, or a novel with the detail flag set to true.
 */
package com.xb.topnews.views.novel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mytopnews.app.R;
import com.xb.topnews.adapter.NewsAdapter;
import com.xb.topnews.adapter.NovelRecommendRecAdapter;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelCategory;
import com.xb.topnews.net.bean.NovelsWithCategory;

import app.news.core.util.DisplayUtils;

public class NovelRecommendContainer extends RelativeLayout {

    /**
     * A null value leaves only the inflated header, with no body and the layout's default title.
     */
    public NovelsWithCategory novelsWithCategory;
    /**
     * It is called without a null check, so it must be non-null before any click arrives.
     */
    public NovelSelectionListener listener;
    /**
     * Comes from the inflated layout; each of the three body builders adds its views here.
     */
    public LinearLayout container;
    public TextView categoryTv;

    public NovelRecommendContainer(Context context, NovelsWithCategory novelsWithCategory, NovelSelectionListener listener) {
        super(context);

        this.novelsWithCategory = novelsWithCategory;
        this.listener = listener;

        // Must run after both fields are assigned, because initViews reads them at once.
        initViews();
    }

    public final void initViews() {
        // Passing this as the root attaches the layout's children directly to this view, so the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.novel_recommend_container, this);
        container = findViewById(R.id.container);
        categoryTv = findViewById(R.id.category_tv);
        findViewById(R.id.recently_viewed_more_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a category the link has nothing to open.
                if (novelsWithCategory != null && novelsWithCategory.getCategory() != null) {
                    // The category's getMale() value is passed as the gender argument.
                    listener.categorySelected(novelsWithCategory.getCategory().getMale(), novelsWithCategory.getCategory());
                }
            }
        });

        if (novelsWithCategory != null) {
            if (novelsWithCategory.getCategory() != null && !TextUtils.isEmpty(novelsWithCategory.getCategory().getCategoryName())) {
                categoryTv.setText(novelsWithCategory.getCategory().getCategoryName());
            }
            // A null or empty list adds no body, so the section shows only its header.
            if (novelsWithCategory.getList() != null && novelsWithCategory.getList().length >= 1) {
                if (novelsWithCategory.getCategory() != null) {
                    // For example, show type 1 builds a horizontal RecyclerView, 2 builds a
                    // two-column grid, and 0 or 3 falls back to stacked rows, as does a missing
                    // category.
                    switch (novelsWithCategory.getCategory().getShowType()) {
                        case 1:
                            addRecommendRecyclerView();
                            break;

                        case 2:
                            addGridRecommendView();
                            break;

                        default:
                            addNovelItemViews();
                            break;
                    }
                } else {
                    addNovelItemViews();
                }
            }
        }
    }

    public final void addNovelItemViews() {
        for (final NovelBean novel : novelsWithCategory.getList()) {
            // It is inflated with no parent, so the row gets its layout params from
            // container.addView below.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.novel_recommend_item0, null);
            SimpleDraweeView cover = v.findViewById(R.id.novel_cover);
            TextView title = v.findViewById(R.id.novel_title);
            TextView summary = v.findViewById(R.id.novel_summary);
            TextView hotTv = v.findViewById(R.id.novel_hot_tv);

            NewsAdapter.setImageUri(cover, novel.getCover(), true,
                    true, 0, 0);
            title.setText(novel.getStoryName());
            summary.setText(novel.getSummary());
            // This turns the hot value into a String, so setText shows it as text instead of
            // treating a number as a resource id.
            hotTv.setText(novel.getHot() + "");

            // Each row's listener captures its own final novel, so a tap reports the novel shown
            // in that row.
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // true opens the detail screen.
                    listener.NovelSelected(novel, true);
                }
            });
            container.addView(v);
        }
    }

    public final void addRecommendRecyclerView() {
        RecyclerView rv = new RecyclerView(getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the novels side by side in one scrolling row.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(llm);
        rv.setAdapter(new NovelRecommendRecAdapter(getContext(), novelsWithCategory.getList(), listener, NovelRecommendRecAdapter.NovelSource.RECOMMEND));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 8dp margin is converted to pixels for the current screen density.
        lp.leftMargin = DisplayUtils.dp2px(getContext(), 8.0F);
        container.addView(rv, lp);
    }

    public final void addGridRecommendView() {
        // This subclass measures every row at full height, so the grid grows with the page and
        // does not scroll inside it.
        GridView gridView = new NovelRecommendGridView(getContext());
        // For example, 5 novels fill 3 rows, and the last row has a single cell.
        gridView.setNumColumns(2);
        gridView.setHorizontalSpacing(DisplayUtils.dp2px(getContext(), 7.0F));
        gridView.setBackgroundColor(getContext().getResources().getColor(R.color.gray_page_background));
        gridView.setAdapter(new NovelGridAdapter(getContext(), novelsWithCategory.getList()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The index into the list works because the adapter binds cell pos from the same
                // array; getItem returns null, so it can't be used to find the novel.
                listener.NovelSelected(novelsWithCategory.getList()[pos], true);
            }
        });
        container.addView(gridView);
    }

    public interface NovelSelectionListener {
        void NovelSelected(NovelBean novel, boolean openDetail);
        void categorySelected(int gender, NovelCategory category);
    }

    /**
     * An inner class, so each instance keeps a reference to its container; it reads cells straight
     * from the array it is given.
     */
    public class NovelGridAdapter extends BaseAdapter {
        public NovelBean[] novels;
        public Context context;

        public NovelGridAdapter(Context context, NovelBean[] novels) {
            this.context = context;
            this.novels = novels;
        }

        @Override
        public int getCount() {
            // A null array yields an empty grid instead of an exception.
            return novels == null ? 0 : novels.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new view is inflated only when none is recycled. The holder is kept in the tag, so
            // a reused view skips the findViewById lookups.
            if (convertView == null) {
                // The parent is passed with attachToRoot false, so the item's XML layout params
                // apply but the grid still adds the view itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.novel_recommend_grid_item, parent, false);
                holder = new ViewHolder();
                holder.cover = convertView.findViewById(R.id.novel_cover);
                holder.title = convertView.findViewById(R.id.novel_title);
                holder.summary = convertView.findViewById(R.id.novel_summary);
                holder.hotTv = convertView.findViewById(R.id.novel_hot_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // All four fields are rebound on every call, so a recycled view never shows the
            // previous novel's data.
            NewsAdapter.setImageUri(holder.cover, novels[position].getCover(), true,
                    true, 0, 0);
            holder.title.setText(novels[position].getStoryName());
            holder.summary.setText(novels[position].getSummary());
            holder.hotTv.setText(novels[position].getHot() + "");
            return convertView;
        }

        public class ViewHolder {
            public SimpleDraweeView cover;
            public TextView title;
            public TextView summary;
            public TextView hotTv;
        }
    }
}
