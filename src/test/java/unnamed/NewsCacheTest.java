/*
 * Tests NewsCache's per-window store and its fetch. The first test treats window keys as plain map
 * keys: remove drops one key and clear(Context) drops all. The second test passes a listener that
 * only the request refers to, and forces garbage collection while pumping the main looper. If the
 * listener were held weakly it would be collected and the test would fail on a null result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.news.model.entity.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class NewsCacheTest {

    /**
     * The field is static and volatile so the value the callback writes is seen by the polling
     * loop. It is reset to null before the fetch.
     */
    static volatile List<News> fetched;

    @Test
    public void newsIsKeptPerWindowUntilRemovedOrCleared() {
        News alert = new News();
        News aqi = new News();
        NewsCache.getInstance().putNews("alert_pop_window", alert);
        NewsCache.getInstance().putNews("aqi_pop_window", aqi);

        assertSame(alert, NewsCache.getInstance().getNews("alert_pop_window"));
        NewsCache.getInstance().removeNews("alert_pop_window");
        assertNull(NewsCache.getInstance().getNews("alert_pop_window"));
        assertSame(aqi, NewsCache.getInstance().getNews("aqi_pop_window"));

        NewsCache.clear(RuntimeEnvironment.getApplication());
        assertNull(NewsCache.getInstance().getNews("aqi_pop_window"));
    }

    /** The listener is held by nothing but the request, yet it hears the answer. */
    @Test
    public void fetchNewsAnswersAListenerNothingElseHolds() throws Exception {
        SPUtils.getInstance().clear();
        StandInServers.start();
        fetched = null;
        NewsCache.getInstance().fetchNews(RuntimeEnvironment.getApplication(),
                new NewsCallbackAdapter() {
                    @Override
                    public void onGetNewsSuccess(List<News> newsList) {
                        fetched = newsList;
                    }
                });
        // The loop runs up to 500 rounds of 20 ms, and System.gc() each round gives a weakly held
        // listener the chance to be collected before the answer arrives.
        for (int i = 0; i < 500 && fetched == null; i++) {
            System.gc();
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(3, fetched.size());
    }
}
