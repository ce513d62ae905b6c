/*
 * Drives the main weather tab inside FragmentManagerActivity, launched as if from a widget, and
 * finds the WeatherFragment among the attached fragments. The tests cover the city name and
 * temperature shown, and a pull-to-refresh that must store a newer update time. They also cover a
 * slight touch that must not cancel a running refresh, and the no-network overlay. The last test
 * checks that a stored background colour tints both the tab and the current-detail activity.
 * Several tests wait on the main looper, because location, fetch and overlay work finish
 * asynchronously.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;

import com.jalrorio.radar.forecast.news.common.details.current.CurrentDetailActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys.SettingActivityTest;
import com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys.SettingSetBackGroundActivity;
import com.jalrorio.radar.forecast.news.pro.R;
import com.jalrorio.radar.forecast.news.view.RefreshableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.CityStore;
import unnamed.StandInWeather;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {

    /**
     * Builds the activity through its whole lifecycle, then idles the main looper so that posted
     * fragment transactions have attached the tab before the search. If no WeatherFragment is
     * found it throws AssertionError, which fails the test.
     */
    private WeatherFragment openWeatherTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentManagerActivity.class)
                .putExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, FragmentManagerActivity.FROM_WIDGET);
        FragmentManagerActivity activity = Robolectric.buildActivity(FragmentManagerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WeatherFragment) {
                return (WeatherFragment) fragment;
            }
        }
        throw new AssertionError("no weather tab");
    }

    /** From the main screen the tab shows the city's weather in its cards, with no status overlay. */
    @Test
    public void mainScreenShowsWeatherOfCity() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        WeatherFragment tab = openWeatherTab();

        assertEquals("Lyon", ((TextView) tab.rootView.findViewById(R.id.toolbar_city_name)).getText().toString());
        assertEquals("" + WeatherData.getInstance().getCurrentConditions().getTemperature(),
                ((TextView) tab.rootView.findViewById(R.id.text_temp)).getText().toString());
        // The status text sits inside an overlay, and it is the parent's visibility that shows or
        // hides the whole overlay.
        assertEquals(View.GONE, ((View) tab.statusTip.getParent()).getVisibility());
    }

    /** Pulling down locates the city again, fetches its forecast and stores it with a new update time. */
    @Test
    public void pullToRefreshFetchesAgain() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        // Gives the GPS provider a fresh fix at Lyon's coordinates and enables it, so the refresh
        // can locate the city again.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.76);
        fix.setLongitude(4.84);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        WeatherFragment tab = openWeatherTab();
        long before = new CityStore().getCurrentCity().getLastUpdateTimeMills();
        // The 5 ms pause makes sure any new update time is strictly later than the one just read,
        // even on a coarse clock.
        Thread.sleep(5);

        // Calls the refresh listener directly, in place of a simulated pull gesture.
        tab.refreshableView.refreshListener.onRefresh();
        // Waits until the stored city carries a later update time, which marks the end of the
        // asynchronous location and fetch.
        StandInWeather.idleUntil(() -> new CityStore().getCurrentCity().getLastUpdateTimeMills() > before);
        assertTrue(new CityStore().getCurrentCity().getLastUpdateTimeMills() > before);
        assertNotNull(new CityStore().getCurrentCity().getWeatherDataJson());
    }

    /** A light touch on the list while a released pull refreshes leaves the refresh running. */
    @Test
    public void lightTouchKeepsRefreshRunning() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        WeatherFragment tab = openWeatherTab();
        RefreshableView pull = tab.refreshableView;
        // Puts the view into its refreshing state first; the touch that follows must leave that
        // state as it is.
        pull.startRefreshing();
        int refreshing = pull.refreshState;

        // ACTION_DOWN at y 0 and then ACTION_MOVE at y 1 gives a drag of one pixel, the light
        // touch under test.
        pull.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        pull.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 1, 0));
        assertEquals(refreshing, pull.refreshState);
    }

    /** Without network and with no weather yet, the overlay says so and offers a retry. */
    @Test
    public void noNetworkShowsStatusOverlay() {
        // utilcodex keeps the first test's application, so both are taken offline, and that one
        // is put back online for the tests after this one.
        ConnectivityManager kept = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the kept application's network info so the finally block can restore it.
        NetworkInfo online = kept.getActiveNetworkInfo();
        for (Context app : new Context[]{RuntimeEnvironment.getApplication(), Utils.getApp()}) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        try {
            // An empty city list, a WeatherData not ready and the initial-animation flag together
            // put the tab in its first-start state, with no weather to show.
            new CityStore().saveCities(new ArrayList<>());
            WeatherData.getInstance().setReady(false);
            WeatherPrefs.setShowInitializedAnimation(true);
            WeatherFragment tab = openWeatherTab();
            View overlay = (View) tab.statusTip.getParent();
            // The overlay is shown asynchronously, so the test waits for it before checking its
            // text and the retry button.
            StandInWeather.idleUntil(() -> overlay.getVisibility() == View.VISIBLE);

            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals(tab.getString(R.string.network_unavailable), tab.statusTip.getText().toString());
            assertEquals(View.VISIBLE, tab.retryButton.getVisibility());
        } finally {
            // Runs even when an assertion fails, so the shared application never stays offline.
            shadowOf(kept).setActiveNetworkInfo(online);
        }
    }

    /** A colour picked for the background tints a newly opened main screen and detail screen. */
    @Test
    public void pickedColourTintsNewScreens() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        // Stores the colour before the settings screen opens, so colour mode and OK save that
        // colour without a picker.
        WeatherPrefs.setBackgroundColor("#ff112233");
        SettingSetBackGroundActivity settings = Robolectric.setupActivity(SettingSetBackGroundActivity.class);
        SettingActivityTest.click(settings, R.id.setting_set_background_layout_color);
        SettingActivityTest.click(settings, R.id.setting_set_background_item_ok);

        ImageView main = openWeatherTab().backgroundImg;
        // The detail activity is built after the choice is saved and must read the same stored
        // colour.
        ImageView detail = Robolectric.setupActivity(CurrentDetailActivity.class).findViewById(R.id.img_background);
        for (ImageView background : new ImageView[]{main, detail}) {
            assertNotNull(background.getDrawable());
            // PorterDuffColorFilter is compared by value here, so both colour and SRC_ATOP mode
            // must match.
            assertEquals(new PorterDuffColorFilter(Color.parseColor("#ff112233"), PorterDuff.Mode.SRC_ATOP),
                    background.getColorFilter());
        }
    }
}
