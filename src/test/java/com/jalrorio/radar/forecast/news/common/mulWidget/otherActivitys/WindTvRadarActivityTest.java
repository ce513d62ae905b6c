/*
 * Checks the radar screen and the radar thumb under Robolectric. setUp clears preferences, empties
 * CityStore.cityList, points the app at StandInServers and stores Tokyo as the only city and the
 * current one, so every test starts from one known place. The radar source in WeatherPrefs picks
 * the web view class: DarkSky by default and Windy for source 1. The tests read the loaded URL,
 * the parent and the destroy and pause flags through the WebView shadows. The thumb test counts
 * callback clicks and reads started intents from the application shadow.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.radar.AmberRadarThumbView;
import com.jalvoro.radar.AbsRadarWebView;
import com.jalvoro.radar.DarkSkyRadarWebView;
import com.jalvoro.radar.WindyRadarWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.StandInServers;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.RadarCallBack;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class WindTvRadarActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Preferences are cleared first so that a radar source or city set by an earlier test
        // cannot carry over; StandInServers.start then writes its server setting into the emptied
        // preferences.
        SPUtils.getInstance().clear();
        // Resetting the static list directly makes addCity put Tokyo at index 0, which
        // setCurrentIndex(0) then selects.
        CityStore.cityList = new ArrayList<>();
        StandInServers.start();
        CityData city = new CityData();
        city.setCityName("Tokyo");
        city.setLat(35.68);
        city.setLon(139.69);
        new CityStore().addCity(city);
        new CityStore().setCurrentIndex(0);
    }

    /** The screen shows the radar of the chosen source for the current city. */
    @Test
    public void showsTheRadarOfTheCurrentCity() {
        WindTvRadarActivity activity = Robolectric.setupActivity(WindTvRadarActivity.class);
        AbsRadarWebView radar = (AbsRadarWebView) activity.mAmberRadarView.radarWebView;
        assertTrue(radar instanceof DarkSkyRadarWebView);
        String url = shadowOf(radar.webView).getLastLoadedUrl();
        // Coordinates are written with four decimals, so 35.68 appears as 35.6800 and 139.69 as
        // 139.6900.
        assertTrue(url, url.contains("provider=darksky&lat=35.6800&lon=139.6900"));

        // The source is read when the activity is created, so a fresh activity has to be set up
        // before the Windy class can be seen.
        WeatherPrefs.setRadarSource(1);
        activity = Robolectric.setupActivity(WindTvRadarActivity.class);
        assertTrue(activity.mAmberRadarView.radarWebView instanceof WindyRadarWebView);
    }

    /** A changed source replaces the radar: the old one is taken out and its page destroyed. */
    @Test
    public void refreshAfterASourceChangeReplacesTheRadar() {
        WindTvRadarActivity activity = Robolectric.setupActivity(WindTvRadarActivity.class);
        AbsRadarWebView old = (AbsRadarWebView) activity.mAmberRadarView.radarWebView;

        WeatherPrefs.setRadarSource(1);
        // refreshRadar reads the source again on the existing activity, so it can swap the radar
        // without a new activity.
        activity.mAmberRadarView.refreshRadar();
        assertTrue(activity.mAmberRadarView.radarWebView instanceof WindyRadarWebView);
        // A null parent shows that the old radar was removed from the view tree; the destroy flag
        // shows that its page was released too.
        assertNull(old.getParent());
        assertTrue(shadowOf(old.webView).wasDestroyCalled());
    }

    /** Pausing the radar pauses its page and loads nothing. */
    @Test
    public void pauseRadarPausesThePage() {
        WindTvRadarActivity activity = Robolectric.setupActivity(WindTvRadarActivity.class);
        AbsRadarWebView radar = (AbsRadarWebView) activity.mAmberRadarView.radarWebView;
        // A known page is loaded first, so that any load during pauseRadar would change the last
        // URL and fail the check below.
        radar.webView.loadUrl("about:blank");

        activity.mAmberRadarView.pauseRadar();
        assertTrue(shadowOf(radar.webView).wasOnPauseCalled());
        assertEquals("about:blank", shadowOf(radar.webView).getLastLoadedUrl());
    }

    /** A thumb tap opens the radar screen unless the callback intercepts it; the tap is reported. */
    @Test
    public void thumbTapOpensTheRadarScreenUnlessIntercepted() {
        // One-element arrays let the anonymous callback read and update values that the test
        // changes between taps.
        final boolean[] intercept = {false};
        final int[] clicks = {0};
        AmberRadarThumbView thumb = new AmberRadarThumbView(app);
        thumb.setRadarCallBack(new RadarCallBack() {
            public void onRadarClick() {
                clicks[0]++;
            }

            public void onRadarUpdate(int heightPx) {
            }

            public void onLoadSuccess(int heightPx) {
            }

            public boolean interceptClick() {
                return intercept[0];
            }

            public void onLoadFailed(int heightPx) {
            }
        });
        thumb.performClick();
        // getNextStartedActivity consumes the intent, so the null check after the second tap sees
        // only what that tap started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WindTvRadarActivity.class.getName(), started.getComponent().getClassName());

        intercept[0] = true;
        thumb.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Both taps are counted: onRadarClick is reported whether or not interceptClick returns
        // true.
        assertEquals(2, clicks[0]);
    }
}
