/*
 * Keeps one StandInServer per JVM in a static field, created lazily inside the synchronized start
 * and never stopped, so all tests share it. Every start call writes the server's base URL back
 * into WeatherPrefs, because tests clear preferences between runs. await joins background replies
 * with the main looper. xmlOnly puts a second HttpServer in front that passes only /forecast.xml
 * through to the shared server and answers 503 to everything else.
 */
package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.WeatherPrefs;

/**
 * For tests: starts the stand-in servers once per test JVM and points the app at them through
 * the server setting. Call it in each test (or @Before), after Robolectric has made the
 * application, since the setting lives in the app's preferences.
 */
public final class StandInServers {

    private static StandInServer server;

    private StandInServers() {
    }

    /** Returns the servers' base url, e.g. "http://127.0.0.1:41234". */
    public static synchronized String start() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port, so the base URL changes from run to
                // run.
                server = StandInServer.start(0);
            } catch (IOException e) {
                // Wrapped in an unchecked exception so that callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // Written on every call rather than only on creation, because each test's cleared
        // preferences would otherwise lose the setting.
        WeatherPrefs.setServerUrl(server.getBaseUrl());
        return server.getBaseUrl();
    }

    /**
     * Waits up to 60 s (a cold sandbox loads the http classes slowly) for the latch, running the
     * main looper meanwhile so that replies the app posts to the main thread arrive; fails the
     * test on a time-out.
     */
    public static void await(CountDownLatch latch) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        // Waits in 20 ms slices and idles the main looper between them; the assert fails once 60 s
        // have passed.
        while (!latch.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no reply in 60 s", System.currentTimeMillis() < end);
        }
        // A final idle runs whatever was posted just before the latch opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A weather server whose source 1 fails (503) and whose source 0 answers the stand-in's XML;
     * the app is pointed at it. The caller stops it.
     */
    public static HttpServer xmlOnly() throws IOException {
        String standIn = start();
        HttpServer xmlOnly = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        xmlOnly.createContext("/", exchange -> {
            // Any other path gets 503 with an empty body.
            byte[] body = new byte[0];
            int code = 503;
            if (exchange.getRequestURI().getPath().equals("/forecast.xml")) {
                // Forwards the path and query to the shared server and copies back its body with
                // status 200.
                try (InputStream in = new URL(standIn + exchange.getRequestURI()).openStream()) {
                    body = in.readAllBytes();
                    code = 200;
                }
            }
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        xmlOnly.start();
        // Overrides the setting that start just wrote, so the app now talks to this server and not
        // to the shared one directly.
        WeatherPrefs.setServerUrl("http://127.0.0.1:" + xmlOnly.getAddress().getPort());
        return xmlOnly;
    }
}
