/*
 * Tests AmberRadarView, the radar preview, and the provider web views it wraps. preview() builds a
 * view whose RadarStatusListener appends "loading", "loaded" or "error <code>" to events, so the
 * tests can compare the exact order of callbacks. Page events are produced by calling the
 * installed WebViewClient directly, because Robolectric's WebView only records loads; the loading,
 * retry and thumb layers are checked after each event. The config's radarType picks the provider
 * class and is set back to "darksky" after every test, because the AppConfigManager instance
 * outlives a single test.
 */
package com.jalvoro.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServers;
import unnamed.AppConfigManager;
import unnamed.RadarStatusListener;

@RunWith(RobolectricTestRunner.class)
public class AmberRadarViewTest {

    /**
     * Filled only by the listener in preview(); JUnit makes a new test object for each test, so
     * the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void resetConfig() {
        // Restores the default provider so that a test which switched it does not change the views
        // built by later tests.
        AppConfigManager.getInstance().getConfig().radarType = "darksky";
    }

    private AmberRadarView preview() {
        AmberRadarView view = new AmberRadarView(RuntimeEnvironment.getApplication());
        view.setRadarCallBack(new RadarStatusListener() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onLoading() {
                events.add("loading");
            }

            @Override
            public void onError(int errorCode) {
                events.add("error " + errorCode);
            }
        });
        return view;
    }

    /** The preview loads its place, shows loading, then hides every overlay once loaded. */
    @Test
    public void previewLoadsThePlaceAndReportsLoaded() {
        String base = StandInServers.start();
        AmberRadarView view = preview();
        view.setLocation("Paris", 48.86, 2.35);
        WebView webView = ((AbsRadarWebView) view.radarView).webView;
        String url = shadowOf(webView).getLastLoadedUrl();
        // The page comes from the base URL that StandInServers.start returned, and the coordinates
        // are written with four decimals: 48.86 appears as 48.8600.
        assertTrue(url, url.startsWith(base + "/radar?provider=darksky&lat=48.8600&lon=2.3500"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Calls the client in the order a real page load would, started before finished, and
        // checks the layers after each step.
        client.onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, view.mLayersLoading.getVisibility());
        assertEquals(View.GONE, view.mLayersRetry.getVisibility());
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, view.mLayersLoading.getVisibility());
        assertEquals(View.GONE, view.mLayersThumb.getVisibility());
        assertEquals("[loading, loaded]", events.toString());
    }

    /** A failed page shows retry and is not reported loaded; retry loads the page again. */
    @Test
    public void errorShowsRetryAndRetryReloads() {
        StandInServers.start();
        AmberRadarView view = preview();
        view.setLocation("Paris", 48.86, 2.35);
        WebView webView = ((AbsRadarWebView) view.radarView).webView;
        String url = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        // ERROR_HOST_LOOKUP is -2, which shows up in the recorded event "error -2".
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", url);
        // A finish that follows an error must not report "loaded" and must leave the retry layer
        // showing.
        client.onPageFinished(webView, url);
        assertEquals(View.VISIBLE, view.mLayersRetry.getVisibility());
        assertEquals(View.GONE, view.mLayersLoading.getVisibility());
        assertEquals("[loading, error -2]", events.toString());

        // Loading a blank page first means the URL check below proves that retry loaded the place
        // again.
        webView.loadUrl("about:blank");
        view.mBtnRetry.performClick();
        assertEquals(View.GONE, view.mLayersRetry.getVisibility());
        assertEquals(View.VISIBLE, view.mLayersLoading.getVisibility());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    /** In the web view, the reload button loads the place again and the refresh control reloads the page. */
    @Test
    public void reloadControlsOfTheWebView() {
        StandInServers.start();
        DarkSkyRadarWebView radar = new DarkSkyRadarWebView(RuntimeEnvironment.getApplication());
        radar.setLocation("Paris", 48.86, 2.35);
        String url = shadowOf(radar.webView).getLastLoadedUrl();
        radar.webView.loadUrl("about:blank");
        // btn_radar_reload loads the place URL again, while iv_radar_reload calls WebView.reload,
        // which the shadow counts separately.
        radar.findViewById(R.id.btn_radar_reload).performClick();
        assertEquals(url, shadowOf(radar.webView).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        radar.findViewById(R.id.iv_radar_reload).performClick();
        assertEquals(1, shadowOf(radar.webView).getReloadInvocations());
    }

    /** radarType picks the provider; "noradar" and isThumb=1 show the animated image instead. */
    @Test
    public void providerComesFromTheConfigAndThumbShowsTheImage() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfigManager.getInstance().getConfig().radarType = "windy";
        // A new view is built after each change, because the provider is chosen when the view is
        // constructed.
        assertTrue(new AmberRadarView(app).radarView instanceof WindyRadarWebView);
        AppConfigManager.getInstance().getConfig().radarType = "ventu";
        assertTrue(new AmberRadarView(app).radarView instanceof VentuSkyRadarWebView);

        AppConfigManager.getInstance().getConfig().radarType = "noradar";
        AmberRadarView noRadar = new AmberRadarView(app);
        // With "noradar" no web view is made, and the image view shows an AnimationDrawable
        // instead.
        assertNull(noRadar.radarView);
        assertTrue(noRadar.radarImageView.getBackground() instanceof AnimationDrawable);

        AppConfigManager.getInstance().getConfig().radarType = "darksky";
        AmberRadarView thumb = new AmberRadarView(app,
                Robolectric.buildAttributeSet().addAttribute(R.attr.isThumb, "1").build());
        assertNull(thumb.radarView);
        assertTrue(thumb.radarImageView.getBackground() instanceof AnimationDrawable);
    }
}
