/*
 * A thin singleton front for NewsPushManager's news cache. put, get and remove pass the id
 * straight through, and fetchNews hands off to NewsManager. clear empties the manager's map
 * directly while holding that map's lock.
 */
package unnamed;

import android.content.Context;

import com.jalrorio.radar.forecast.news.news.NewsManager;
import com.jalrorio.radar.forecast.news.news.callback.IGetNewsListener;
import com.jalrorio.radar.forecast.news.news.model.entity.News;

/**
 * News kept for the popups under their window ids ("news_push_window", "alert_pop_window",
 * "aqi_pop_window"), held by NewsPushManager, and the fetch that fills it.
 */
public class NewsCache {

    public static NewsCache instance;

    /**
     * Created lazily under the class lock, but the public field can still be replaced from
     * outside.
     */
    public static synchronized NewsCache getInstance() {
        if (instance == null) {
            instance = new NewsCache();
        }
        return instance;
    }

    public void putNews(String id, News news) {
        NewsPushManager.getInstance().cacheNews(id, news);
    }

    public News getNews(String id) {
        return NewsPushManager.getInstance().getNews(id);
    }

    public void removeNews(String id) {
        NewsPushManager.getInstance().removeNews(id);
    }

    /**
     * Fetches news for the listener, which the request holds until it answers, since callers keep
     * no other reference to it.
     */
    public void fetchNews(Context context, IGetNewsListener listener) {
        NewsManager.getInstance().getNews(context, listener);
    }

    /** Drops every cached news item. */
    public static void clear(Context context) {
        NewsPushManager manager = NewsPushManager.getInstance();
        // Locks on the map object itself, so clearing waits for any other code holding that same
        // lock.
        synchronized (manager.newsCache) {
            manager.newsCache.clear();
        }
    }
}
