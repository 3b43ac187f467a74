package app.task.ui.novel;

import app.net.api.NewsApi;

public class NovelPageTask extends NovelListTask {
    public int categoryId;
    public int male;

    public NovelPageTask(int pageNumber,int categoryId,int male){
        super(pageNumber);
        this.categoryId = categoryId;
        this.male = male;
    }

    @Override
    public void loadData(String pagingKey) {
        // Page numbers sent to the server start at 1, so pageNumber 0 asks for page 1 of the
        // given category.
        NewsApi.getGenderNovelList(pageNumber + 1,categoryId,male, this);
    }

    /**
     * Changing the category restarts paging from the first page.
     */
    public void reset(int categoryId,int male){
        this.categoryId = categoryId;
        this.male = male;
        this.setPageNumber(0);
    }
}
