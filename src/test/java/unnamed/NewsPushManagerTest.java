/*
 * Follows a pushed news item. pushNews fetches from the servers, caches one News under
 * "news_push_window" and starts NewsPushActivity, which the test finds by pumping the main looper.
 * Building that activity removes the cache entry and shows the title. A tap starts
 * FragmentManagerActivity with the article URL and title as extras. Without a cached entry the
 * activity finishes during setup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.news.model.entity.News;
import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class NewsPushManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The push caches one of the stand-in's news and opens its popup, whose tap opens the article. */
    @Test
    public void pushShowsOneNewsInThePopupAndItsTapOpensTheArticle() throws Exception {
        // Preferences are cleared before pushing so the push starts from empty preferences.
        SPUtils.getInstance().clear();
        StandInServers.start();
        NewsPushManager.getInstance().pushNews(app);
        Intent popup = null;
        // The loop runs up to 500 rounds of 20 ms and idles the main looper before each check.
        for (int i = 0; i < 500 && popup == null; i++) {
            ShadowLooper.idleMainLooper();
            popup = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(NewsPushActivity.class.getName(), popup.getComponent().getClassName());
        News news = NewsCache.getInstance().getNews("news_push_window");
        assertNotNull(news);

        NewsPushActivity activity = Robolectric.buildActivity(NewsPushActivity.class, popup).setup().get();
        // The entry is read and removed while the activity is set up, so it is gone once setup
        // returns.
        assertNull(NewsCache.getInstance().getNews("news_push_window"));
        TextView title = activity.findViewById(R.id.include_pop_news_layout_title);
        assertEquals(news.title, title.getText().toString());
        activity.findViewById(R.id.include_pop_news_layout_container).performClick();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentManagerActivity.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison with FROM_NEWS.
        assertEquals(FragmentManagerActivity.FROM_NEWS, open.getIntExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, -1));
        assertEquals(news.article_url, open.getStringExtra(NewsPushManager.EXTRA_NEWS_URL));
        assertEquals(news.title, open.getStringExtra(NewsPushManager.EXTRA_NEWS_TITLE));
    }

    @Test
    public void popupWithoutCachedNewsCloses() {
        NewsPushActivity activity = Robolectric.buildActivity(NewsPushActivity.class).setup().get();
        // isFinishing is already true after setup, so the activity ended itself during startup.
        assertEquals(true, activity.isFinishing());
    }
}
