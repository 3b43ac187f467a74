package app.task.ui.novel;

import app.net.api.NewsApi;

public class NovelPageTask extends NovelListTask {
    public int pageRow;
    public int pageColumn;

    public NovelPageTask(int pageNumber,int pageRow,int pageColumn){
        super(pageNumber);
        this.pageRow = pageRow;
        this.pageColumn = pageColumn;
    }

    @Override
    public void loadData(String pagingKey) {
        // Page numbers sent to the server start at 1, so pageNumber 0 asks for page 1 with the
        // given grid size.
        NewsApi.getGenderNovelList(pageNumber + 1,pageRow,pageColumn, this);
    }

    /**
     * Changing the grid restarts paging from the first page.
     */
    public void reset(int pageRow,int pageColumn){
        this.pageRow = pageRow;
        this.pageColumn = pageColumn;
        this.setPageNumber(0);
    }
}
