/*
 * Runs two ResponseParser passes over the same JSON. One pass reads the array at the given path
 * and the other reads the token at a sibling path. Both results go into a fresh ListWrapper.
 */
package app.client.core.net.http;

import app.user.api.net.ResponseParser;
import app.user.api.net.ResultParser;

import com.google.gson.JsonElement;
import com.xb.topnews.net.bean.ListWrapper;

/**
 * Decodes the array at the path into a ListWrapper, with the next page's "page_token" found
 * beside the array.
 */
public class ListParser<T> implements ResultParser<ListWrapper<T>> {
    private final Class<T[]> cls;
    private final String[] path;

    public ListParser(Class<T[]> cls, String[] path) {
        this.cls = cls;
        this.path = path;
    }

    @Override
    public ListWrapper<T> parse(JsonElement json) {
        // Cloned so the caller's path array stays unchanged. Only the last segment is swapped, so
        // {"data","items"} becomes {"data","page_token"}. The path needs at least one element, or
        // the index is -1 and the assignment throws.
        String[] tokenPath = path.clone();
        tokenPath[path.length - 1] = "page_token";
        ListWrapper<T> wrapper = new ListWrapper<>();
        // A new ResponseParser is made per call; cls is an array class, so the list decodes as
        // T[].
        wrapper.setList(new ResponseParser<>(cls, path).parse(json));
        wrapper.setPageToken(new ResponseParser<>(String.class, tokenPath).parse(json));
        return wrapper;
    }
}
