/*
 * Runs the asynchronous region lookup against local HTTP servers. Each test passes a callback that
 * records which path ran and counts down a latch, waits up to ten seconds, and then asserts. The
 * first test uses StandInServers with a Taiwanese default locale; the second uses a server that
 * answers with no body. The default locale is captured when the test object is built and is
 * restored after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class RegionServiceTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The region lookup for a Taiwanese device saves zh/tw and the news API base it is given. */
    @Test
    public void fetchRegionInfoSavesLanguageRegionAndNewsBase() throws Exception {
        String base = StandInServers.start();
        Locale.setDefault(Locale.TAIWAN);
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback set a flag; the read comes after await
        // returns, which orders it after the countDown.
        final boolean[] fetched = new boolean[1];
        AppUtils.fetchRegionInfo(new RegionCallback() {
            @Override
            public void onRegionFetched() {
                fetched[0] = true;
                done.countDown();
            }

            @Override
            public void onRegionFetchFailed() {
                done.countDown();
            }
        });
        // A timeout fails the test here instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(fetched[0]);
        assertEquals("zh", WeatherPrefs.getLocationLanguage());
        assertEquals("tw", WeatherPrefs.getLocationRegion());
        assertEquals(base, WeatherPrefs.getRequestBaseUrl());
    }

    /** An empty reply from the region service ends in the failure callback. */
    @Test
    public void emptyReplyFails() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            // A length of -1 tells HttpServer that no body follows, so the reply is a 200 with
            // nothing in it.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        try {
            WeatherPrefs.setServerUrl("http://127.0.0.1:" + empty.getAddress().getPort());
            final CountDownLatch done = new CountDownLatch(1);
            final boolean[] failed = new boolean[1];
            AppUtils.fetchRegionInfo(new RegionCallback() {
                @Override
                public void onRegionFetched() {
                    done.countDown();
                }

                @Override
                public void onRegionFetchFailed() {
                    failed[0] = true;
                    done.countDown();
                }
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertTrue(failed[0]);
        } finally {
            // Stopped in finally with no delay, so the server goes away even when an assertion
            // fails.
            empty.stop(0);
        }
    }
}
