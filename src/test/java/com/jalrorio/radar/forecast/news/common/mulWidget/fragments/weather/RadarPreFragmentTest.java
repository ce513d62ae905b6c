/*
 * Checks the radar preview card. One test follows the tap on the detail link to RadarActivity and
 * checks the latitude passed in the intent. The other test picks a map provider in
 * SettingActivity, then reads the URL that the preview's web view loaded through previewUrl. The
 * stored choice must also survive clearing the AppConfigManager singleton, so it has to come from
 * storage and not from memory.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys.SettingActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys.SettingActivityTest;
import com.jalrorio.radar.forecast.news.pro.R;
import com.jalvoro.radar.AbsRadarWebView;
import com.jalvoro.radar.RadarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfigManager;
import unnamed.StandInWeather;

@RunWith(RobolectricTestRunner.class)
public class RadarPreFragmentTest {

    /** A tap on the preview's link opens the radar screen for the current city. */
    @Test
    public void tapOpensRadarForCity() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        RadarPreFragment fragment = StandInWeather.host(new RadarPreFragment());

        fragment.rootView.findViewById(R.id.tv_radar_detail).performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(RadarActivity.class.getName(), next.getComponent().getClassName());
        // Compares the latitude extra within 1e-9; the default of 0 makes a missing extra fail the
        // assertion.
        assertEquals(45.76, next.getDoubleExtra(RadarActivity.EXTRA_LAT, 0), 1e-9);
    }

    /**
     * Hosts a new fragment on every call, so each URL reflects the settings stored at that moment
     * and not those of an earlier card.
     */
    private static String previewUrl() {
        RadarPreFragment fragment = StandInWeather.host(new RadarPreFragment());
        // the weather tab loads each card
        fragment.loadData();
        // Robolectric's WebView shadow records the last URL passed to the web view inside the
        // card's radar view.
        return shadowOf(((AbsRadarWebView) fragment.mAmberRadarView.radarView).webView).getLastLoadedUrl();
    }

    /** The radar map chosen in the settings is the provider the preview loads, also after a restart. */
    @Test
    public void previewLoadsTheRadarMapChosenInSettings() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // The static click helper idles the main looper after the tap, so the choice is stored
        // before the preview is built.
        SettingActivityTest.click(settings, R.id.setting_map_windy);
        String url = previewUrl();
        // The coordinates appear with four decimals, so 45.76 becomes 45.7600 and 4.84 becomes
        // 4.8400.
        assertTrue(url, url.contains("/radar?provider=windy&lat=45.7600&lon=4.8400"));
        // a new process reads the stored choice
        AppConfigManager.instance = null;
        url = previewUrl();
        assertTrue(url, url.contains("provider=windy"));

        // The same SettingActivity stays open, so switching back checks that a later choice
        // replaces the earlier one.
        SettingActivityTest.click(settings, R.id.setting_map_darksky);
        url = previewUrl();
        assertTrue(url, url.contains("/radar?provider=darksky&lat=45.7600&lon=4.8400"));
    }
}
