/*
 * Keeps one News per content id and one User per id in concurrent maps of a single shared
 * instance. A later put for the same id replaces the earlier copy, and the getters return null for
 * ids never put.
 */
package com.xb.topnews;

import com.xb.topnews.net.bean.News;
import com.xb.topnews.net.bean.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest copy of each News and User that the app's screens loaded, by id, so that a screen
 * showing older copies can take on their state (e.g. a deleted news) when it resumes.
 */
public class DataCenter {
    private static final DataCenter INSTANCE = new DataCenter();

    private final Map<Long, News> news = new ConcurrentHashMap<>();
    private final Map<Long, User> users = new ConcurrentHashMap<>();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public News getNews(long contentId) {
        return news.get(contentId);
    }

    public User getUser(long id) {
        return users.get(id);
    }

    public void put(News item) {
        // A null item throws here, because its id is read first.
        news.put(item.getContentId(), item);
    }

    public void put(User user) {
        users.put(user.getId(), user);
    }
}
