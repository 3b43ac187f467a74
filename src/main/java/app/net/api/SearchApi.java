/*
 * Sends keyword searches to the search host: a paged article search that asks for 10 results per
 * page, and a suggestion lookup. Both decode their result from the response's "data" key and
 * report it through the callback.
 */
package app.net.api;

import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import app.http.request.core.call.HttpCall;

import com.xb.topnews.net.bean.SearchArticleWrapper;
import com.xb.topnews.net.bean.SearchSuggest;

/**
 * 搜索接口
 */

public class SearchApi {
    public static HttpCall searchArticles(final String keyword, final int page, final int contentType, final Callback<SearchArticleWrapper> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://search.service.example/api/search/article");
        requestBuilder.put("query", keyword);
        // The page size is fixed at 10. The caller only picks the page number, which is passed
        // through unchanged.
        requestBuilder.put("size", 10);
        requestBuilder.put("page", page);
        // Only a positive type narrows the search; 0 or less leaves item_type out.
        if (contentType > 0) requestBuilder.put("item_type", contentType);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(SearchArticleWrapper.class, new String[]{"data"}), callback);
    }

    /**
     * Sends just the query and decodes an array of SearchSuggest from "data".
     */
    public static HttpCall searchSuggest(final String keyword, final Callback<SearchSuggest[]> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://search.service.example/api/search/suggest");
        requestBuilder.put("query", keyword);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(SearchSuggest[].class, new String[]{"data"}), callback);
    }
}
