/*
 * Checks the two ways into RadarActivity: the weather tab's RadarPreFragment and the widget tap
 * handled by MyReceiver. setUp clears preferences, empties CityStore.cityList and points the app
 * at StandInServers, and currentCity stores a single city as index 0. loadedUrl builds
 * RadarActivity from a started intent and returns what its provider web view loaded, so that the
 * two entry points can be compared by URL.
 */
package com.jalvoro.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.MyReceiver;
import com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather.RadarPreFragment;
import com.jalrorio.radar.forecast.news.pro.R;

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

@RunWith(RobolectricTestRunner.class)
public class RadarActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        CityStore.cityList = new ArrayList<>();
        StandInServers.start();
    }

    private String loadedUrl(Intent intent) {
        RadarActivity activity = Robolectric.buildActivity(RadarActivity.class, intent).setup().get();
        return shadowOf(((AbsRadarWebView) activity.radarView.radarView).webView).getLastLoadedUrl();
    }

    private void currentCity(String name, double lat, double lon) {
        CityData city = new CityData();
        city.setCityName(name);
        // Sets both the city name and the shown address name to the same value.
        city.setShownAddressName(name);
        city.setLat(lat);
        city.setLon(lon);
        new CityStore().addCity(city);
        new CityStore().setCurrentIndex(0);
    }

    /** The weather tab's preview loads the current city's radar; a tap on its text opens the radar screen there. */
    @Test
    public void previewTapOpensTheRadarOfTheCity() {
        currentCity("Paris", 48.86, 2.35);
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        RadarPreFragment fragment = new RadarPreFragment();
        // commitNow attaches the fragment synchronously, so its root view exists before loadData
        // runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadData();
        String previewUrl = shadowOf(((AbsRadarWebView) fragment.mAmberRadarView.radarView).webView).getLastLoadedUrl();
        assertTrue(previewUrl, previewUrl.contains("provider=darksky&lat=48.8600&lon=2.3500"));

        fragment.rootView.findViewById(R.id.tv_radar_forecast_text).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        // The same URL shows that the radar screen opens at the preview's place and with its
        // provider.
        assertEquals(previewUrl, loadedUrl(started));
    }

    /** The widget's radar tap opens the radar for the current city, or 39;107 without one. */
    @Test
    public void widgetTapOpensTheRadarOfTheCurrentCity() {
        // With no city stored, the receiver still starts RadarActivity, with the fixed data
        // "39;107;7".
        new MyReceiver().onReceive(app, new Intent());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RadarActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("39;107;7", started.getDataString());

        currentCity("New York", 40.71, -74.01);
        new MyReceiver().onReceive(app, new Intent());
        started = shadowOf(app).getNextStartedActivity();
        // The data has the form lat;lon;zoom, as written here: 40.71, -74.01 and 7, which the
        // activity turns into lat=40.7100&lon=-74.0100&zoom=7.
        assertEquals("40.71;-74.01;7", started.getDataString());
        String url = loadedUrl(started);
        assertTrue(url, url.contains("lat=40.7100&lon=-74.0100&zoom=7"));
    }
}
