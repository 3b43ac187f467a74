/*
 * Pages through recommended novels from NewsApi; loadData ignores the paging key and uses
 * pageNumber instead. pageNumber changes only through the constructor or setPageNumber, so callers
 * advance it.
 */
package app.task.ui.novel;

import app.net.api.NewsApi;
import core.news.app.ui.base.BaseListPresenter;

import core.news.app.view.PagedView;

import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelListWrapper;

public class NovelListTask extends BaseListPresenter<PagedView<NovelListWrapper>, NovelListWrapper, NovelBean> {

    /**
     * loadData sends pageNumber + 1, so 0 fetches page 1.
     */
    public int pageNumber;


    public NovelListTask(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public void loadData(String pagingKey) {
        NewsApi.getRecommendNovelList(pageNumber + 1, this);
    }

    @Override
    public boolean isLastPage(NovelListWrapper data) {
        // Ten is taken as the page size: a reply of 9 items ends paging, and exactly 10 allows
        // another request.
        return data.getList() == null || data.getList().length < 10;
    }

    public void setPageNumber(int pageNumber){
        this.pageNumber = pageNumber;
    }
}
