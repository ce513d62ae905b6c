/*
 * Loads a Windy radar view for Paris, then fetches the same URL with OkHttp from the server that
 * StandInServers started. It checks that the page carries the provider, coordinates and zoom as
 * data attributes, so the URL the view builds and the page the server draws must agree.
 */
package com.jalvoro.radar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class RadarPageServiceTest {

    /** A provider view loads the radar server's page for its place, and the page is drawn for it. */
    @Test
    public void reloadLoadsTheRadarPageOfThePlace() throws Exception {
        String base = StandInServers.start();
        WindyRadarWebView view = new WindyRadarWebView(RuntimeEnvironment.getApplication());
        view.setLocation("Paris", 48.86, 2.35);
        view.reload();

        String url = shadowOf(view.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "/radar?provider=windy&lat=48.8600&lon=2.3500&zoom=7"));
        // This is a real HTTP fetch, unlike the WebView load, which Robolectric only records;
        // try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String page = response.body().string();
            assertTrue(page, page.contains("data-provider=\"windy\" data-lat=\"48.8600\" data-lon=\"2.3500\" data-zoom=\"7\""));
        }
    }
}
