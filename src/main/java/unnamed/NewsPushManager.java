/*
 * Process-wide singleton that shows a pushed news item in a floating window. checkAndPush counts
 * calls while the brief flag in WeatherPrefs is set. When the count equals the stored total,
 * pushNews fetches news, caches a random item for NewsPushActivity, closes pending windows and
 * starts that activity. resetDailyState sets the flag again, draws a new total and resets the
 * count. The news cache is synchronized on the map, the pending id list on the instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.news.NewsManager;
import com.jalrorio.radar.forecast.news.news.callback.IGetNewsListener;
import com.jalrorio.radar.forecast.news.news.callback.NewsPushListener;
import com.jalrorio.radar.forecast.news.news.model.entity.News;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Process-wide holder for pushed news (the id to news cache behind NewsCache), the ids of pending
 * windows, the notification icon and the push listener.
 */
public class NewsPushManager {

    public static NewsPushManager instance = null;
    public static String EXTRA_NEWS_URL = "extra_news_url";
    public static String EXTRA_NEWS_TITLE = "extra_news_title";
    /**
     * Ids of floating windows to close on the next push; addPending keeps it free of duplicates.
     */
    public static List<String> pendingNews = new ArrayList<>();
    public final Map<String, News> newsCache = new HashMap<>();
    public int notificationIcon = R.drawable.app_icon;
    public NewsPushListener pushListener;

    public static NewsPushManager getInstance() {
        if (instance == null) {
            // Checked again under the class lock so threads racing past the first check create a
            // single instance.
            synchronized (NewsPushManager.class) {
                if (instance == null) {
                    instance = new NewsPushManager();
                }
            }
        }
        return instance;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public void setNotificationIcon(int res) {
        notificationIcon = res;
    }

    public NewsPushListener getPushListener() {
        return pushListener;
    }

    public void setPushListener(NewsPushListener listener) {
        pushListener = listener;
    }

    public News getNews(String id) {
        synchronized (newsCache) {
            return newsCache.get(id);
        }
    }

    public final void cacheNews(String id, News news) {
        synchronized (newsCache) {
            newsCache.put(id, news);
        }
    }

    public void removeNews(String id) {
        synchronized (this.newsCache) {
            this.newsCache.remove(id);
        }
    }

    public void removePending(String id) {
        synchronized (this) {
            pendingNews.remove(id);
        }
    }

    public void addPending(String id) {
        synchronized (this) {
            // Adding an id that is already pending does nothing.
            if (!pendingNews.contains(id)) {
                pendingNews.add(id);
            }
        }
    }

    public final void pushNews(final Context context) {
        NewsManager.getInstance().getNews(context, new IGetNewsListener() {
            @Override public void onGetNewsSuccess(List<News> newsList) {
                // A null or empty result shows nothing.
                if (newsList != null && newsList.size() > 0) {
                    News randNews;
                    try {
                        // nextInt(size) returns 0 to size-1, e.g. 0 to 4 for five items; if the
                        // element drawn is null, randNews is null and nothing is shown.
                        int position = new Random().nextInt(newsList.size());
                        if (position < newsList.size()) {
                            randNews = newsList.get(position);
                        } else if (newsList.get(0) != null) {
                            randNews = newsList.get(0);
                        } else {
                            randNews = null;
                        }
                        if (randNews != null) {
                            // The item is cached under "news_push_window" before NewsPushActivity
                            // is started, so it already exists when NewsPushActivity starts.
                            NewsCache.getInstance()
                                    .putNews("news_push_window", randNews);
                            // Windows still open from earlier pushes are closed and their ids
                            // cleared before the new activity is sent through FloatWindowHelper.
                            dismissPendingWindows(context);
                            Intent intent = new Intent(context, NewsPushActivity.class);
                            FloatWindowHelper.sendIntent(context, intent);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        // An index error is printed, and the push is dropped.
                        e.printStackTrace();
                    }

                }
            }

            // Fetch errors are ignored; no window appears.
            @Override public void onGetNewsError() {

            }
        }, 3);
    }

    public final void dismissPendingWindows(Context context) {
        synchronized (this) {
            // Each id goes to onWindowDisappear and the list is then cleared, both under the
            // instance lock, so a concurrent addPending waits until both finish.
            for (String id : pendingNews) {
                FloatWindowHelper.onWindowDisappear(context, id);
            }
            pendingNews.clear();
        }
    }

    public void resetDailyState(Context context) {

        // Order is flag, new target, then counter, opening a fresh cycle for checkAndPush.
        WeatherPrefs.setBriefIsShow(true);
        WeatherPrefs.randomizeUnlockTotalCount();
        WeatherPrefs.resetUnlockCount();
    }


    public void checkAndPush(Context context) {
        // Nothing happens while the brief flag is cleared, so at most one push occurs per
        // resetDailyState.
        if (WeatherPrefs.isBriefShow()) {
            // The counter is compared before incrementing; with a target of 3 and a counter
            // starting at 0, the fourth call pushes.
            if (WeatherPrefs.getUnlockCount() == WeatherPrefs.getUnlockTotalCount()) {
                pushNews(context);
                WeatherPrefs.setBriefIsShow(false);
                WeatherPrefs.resetUnlockCount();
            }
            // Runs in both branches, so after a push the counter is left one above the reset value
            // while the flag is off.
            WeatherPrefs.incrementUnlockCount();
        }
    }

    public void onTick(int rotation) {
    }
}
