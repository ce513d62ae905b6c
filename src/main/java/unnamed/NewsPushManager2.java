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
 * Process-wide holder for pushed news, the ids of pending windows, the notification icon and the
 * push listener.
 */
public class NewsPushManager2 {

    public static NewsPushManager2 instance;
    public final Map<String, News> newsCache = new HashMap<>();
    public final List<String> pendingIds = new ArrayList<>();
    public int notificationIcon = R.drawable.app_icon;
    public NewsPushListener pushListener;

    /**
     * Creates the shared instance on first call. The inner null check stops two threads that both
     * passed the outer check from each creating one.
     */
    public static NewsPushManager2 getInstance() {
        if (instance == null) {
            synchronized (NewsPushManager2.class) {
                if (instance == null) {
                    instance = new NewsPushManager2();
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

    /**
     * Returns null when nothing is cached under the id.
     */
    public News getNews(String id) {
        synchronized (newsCache) {
            return newsCache.get(id);
        }
    }

    /**
     * On success, picks one item at random, caches it, clears pending windows and then starts
     * NewsPushActivity. A null or empty list, or an error, shows nothing.
     */
    public void requestPush(Context context) {
        NewsManager.getInstance().getNews(context, new IGetNewsListener() {
            @Override
            public void onGetNewsSuccess(List<News> list) {
                News news;
                if (list != null && list.size() > 0) {
                    try {
                        Random random = new Random();
                        int index = random.nextInt(list.size());
                        if (index < list.size()) {
                            news = list.get(index);
                        } else if (list.get(0) != null) {
                            news = list.get(0);
                        } else {
                            news = null;
                        }
                        // A null element at the picked index means nothing is shown.
                        if (news != null) {
                            // The entry is cached before the intent is sent, so it already exists
                            // when NewsPushActivity starts.
                            NewsPushManager2.this.cacheNews("news_push_window", news);
                            NewsPushManager2.this.flushPending(context);
                            Intent intent = new Intent(context, NewsPushActivity.class);
                            FloatWindowHelper.sendIntent(context, intent);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onGetNewsError() {
            }
        }, 3);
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

    /**
     * An id that is already queued is ignored, so each id is reported only once when flushed.
     */
    public void addPendingId(String id) {
        synchronized (this.pendingIds) {
            if (!this.pendingIds.contains(id)) {
                this.pendingIds.add(id);
            }
        }
    }

    public void removePendingId(String id) {
        synchronized (this.pendingIds) {
            this.pendingIds.remove(id);
        }
    }

    /**
     * Reports each queued id through onWindowDisappear and then empties the list. Holding the lock
     * keeps adds out during the loop, so no id is cleared without being reported.
     */
    public final void flushPending(Context context) {
        synchronized (pendingIds) {
            for (String id : pendingIds) {
                FloatWindowHelper.onWindowDisappear(context, id);
            }
            pendingIds.clear();
        }
    }

    public void onTick(int rotation) {
    }
}
