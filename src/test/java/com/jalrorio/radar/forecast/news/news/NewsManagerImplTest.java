/*
 * Drives NewsManager.getNews against StandInServers and checks the listener's answers and the
 * WeatherPrefs values the manager writes: request base URL, location language and token. Result
 * records the callbacks, and await runs the main looper, where replies are delivered, then waits a
 * little longer so that a duplicate answer would be counted. The tests build on one another: a
 * first call fetches a token, and later calls either reuse it, renew it after its stored time is
 * reset to 0, or fail when the server address or the token is refused.
 */
package com.jalrorio.radar.forecast.news.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.news.callback.IGetNewsListener;
import com.jalrorio.radar.forecast.news.news.model.entity.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Locale;

import standin.StandInServers;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class NewsManagerImplTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String base;

    /** Counts the listener's answers. */
    static class Result implements IGetNewsListener {
        /**
         * Volatile, so that values set by the callbacks are visible to the polling loop in await.
         */
        volatile List<News> news;
        volatile int successes;
        volatile int errors;

        @Override
        public void onGetNewsSuccess(List<News> newsList) {
            news = newsList;
            successes++;
        }

        @Override
        public void onGetNewsError() {
            errors++;
        }

        /** Runs the main looper until an answer came, then a little longer to catch a second one. */
        Result await() throws InterruptedException {
            // Up to 500 rounds of 20 ms, about 10 s, and the loop stops as soon as any answer has
            // been counted.
            for (int i = 0; i < 500 && successes + errors == 0; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // The extra 200 ms and a final idle let a second callback arrive, so the exact counts
            // asserted by the tests also catch double reporting.
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
            return this;
        }
    }

    @Before
    public void setUp() {
        // utilcodex keeps the preferences of an earlier test in memory.
        SPUtils.getInstance().clear();
        base = StandInServers.start();
    }

    @Test
    public void firstRequestLooksUpRegionAndTokenThenLoadsThreeItems() throws Exception {
        Result result = new Result();
        // Without a count argument the request yields three items, as asserted below.
        NewsManager.getInstance().getNews(app, result);
        result.await();

        assertEquals(1, result.successes);
        assertEquals(3, result.news.size());
        assertFalse(result.news.get(0).title.isEmpty());
        // After the first request, the stored request base URL equals the base URL that start
        // returned.
        assertEquals(base, WeatherPrefs.getRequestBaseUrl());
        assertEquals(Locale.getDefault().getLanguage(), WeatherPrefs.getLocationLanguage());
        assertFalse(WeatherPrefs.getToken().isEmpty());
    }

    @Test
    public void storedTokenIsUsedUntilItExpires() throws Exception {
        Result first = new Result();
        NewsManager.getInstance().getNews(app, first);
        first.await();
        String token = WeatherPrefs.getToken();

        Result second = new Result();
        // The third argument asks for five items, and the already stored token is sent unchanged.
        NewsManager.getInstance().getNews(app, second, 5);
        second.await();
        assertEquals(5, second.news.size());
        assertEquals(token, WeatherPrefs.getToken());

        // With the token time set to 0, the stored token counts as expired, so the next call must
        // fetch a new token, and the server issues a different one.
        WeatherPrefs.setLastTokenTime(0L);
        Thread.sleep(5);
        Result third = new Result();
        NewsManager.getInstance().getNews(app, third);
        third.await();
        assertEquals(1, third.successes);
        assertNotEquals(token, WeatherPrefs.getToken());
    }

    @Test
    public void unreachableServerGivesOneError() throws Exception {
        WeatherPrefs.setServerUrl("http://127.0.0.1:9");
        Result result = new Result();
        NewsManager.getInstance().getNews(app, result);
        result.await();
        assertEquals(0, result.successes);
        assertEquals(1, result.errors);
    }

    @Test
    public void refusedTokenGivesOneError() throws Exception {
        Result first = new Result();
        NewsManager.getInstance().getNews(app, first);
        first.await();
        // The token is replaced after a successful call, so its time is still fresh and it gets
        // sent as is; the server refuses it, and the manager leaves the stored value untouched.
        WeatherPrefs.setToken("forged");

        Result result = new Result();
        NewsManager.getInstance().getNews(app, result);
        result.await();
        assertEquals(0, result.successes);
        assertEquals(1, result.errors);
        assertEquals("forged", WeatherPrefs.getToken());
    }
}
