/*
 * Robolectric tests that load a city, host HistoryMonthlyFragment through StandInWeather.host, and
 * wait with idleUntil until the card holds its months. The assertions read the fragment's
 * rootView, mMonthlyCardView and mBottomText fields directly. The monthly reply is cached in
 * WeatherPrefs, and the tests cover a fetch from the server, a reply preset in the cache, and a
 * second draw from the cache alone.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CityData;
import unnamed.StandInWeather;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class HistoryMonthlyFragmentTest {

    /**
     * Twelve months come from the climate stand-in, are cached for the city and drawn with a
     * summary that reads as whole sentences, also where it begins with the seasons.
     */
    @Test
    public void fetchesCachesAndShowsTwelveMonths() throws Exception {
        StandInWeather.load("Singapore", 1.35, 103.82);
        HistoryMonthlyFragment fragment = StandInWeather.host(new HistoryMonthlyFragment());
        // Months arrive asynchronously, so the test waits for the card's day list to fill before
        // asserting.
        StandInWeather.idleUntil(() -> !fragment.mMonthlyCardView.days.isEmpty());

        assertEquals(View.VISIBLE, fragment.rootView.getVisibility());
        assertEquals(12, fragment.mMonthlyCardView.days.size());
        String summary = fragment.mBottomText.getText().toString();
        // The first character must be upper case even when the summary begins with the seasons
        // sentence.
        assertTrue(summary, Character.isUpperCase(summary.charAt(0)));
        assertNotNull(WeatherPrefs.getMonthlyData(0));
        assertFalse(WeatherPrefs.getMonthlyData(0).isEmpty());
    }

    /** A coastal desert's summary names the dry year in a sentence of its own. */
    @Test
    public void dryYearGetsItsOwnSentence() throws Exception {
        CityData lima = StandInWeather.load("Lima", -12.05, -77.04);
        // The reply is stored before the fragment is hosted, so the fragment draws these values;
        // highs run from 19 to 27 and every month has at most one rain day.
        WeatherPrefs.setMonthlyData("{\"status\":\"ok\",\"data\":{"
                + "\"tmax_vmean_month\":[26,27,26,24,22,20,19,19,20,21,23,25],"
                + "\"tmin_vmean_month\":[19,20,19,17,16,15,15,14,15,16,17,18],"
                + "\"prcp_days_in_month\":[0,0,0,0,0,1,1,1,0,0,0,0]}}", lima.getCityId());
        HistoryMonthlyFragment fragment = StandInWeather.host(new HistoryMonthlyFragment());
        StandInWeather.idleUntil(() -> !fragment.mMonthlyCardView.days.isEmpty());

        Context context = RuntimeEnvironment.getApplication();
        // The expected summary joins the three sentences in this order with nothing in between.
        assertEquals(context.getString(R.string.four_seasons_diff_small)
                        + context.getString(R.string.temp_diff_small)
                        + context.getString(R.string.scarce_precipitation_year),
                fragment.mBottomText.getText().toString());
    }

    /** A cached reply is drawn again without asking the server. */
    @Test
    public void cachedMonthsNeedNoServer() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        HistoryMonthlyFragment first = StandInWeather.host(new HistoryMonthlyFragment());
        StandInWeather.idleUntil(() -> !first.mMonthlyCardView.days.isEmpty());
        // After this the server URL no longer points at the servers that gave the first reply, so
        // a matching summary in the second fragment must come from the cache.
        WeatherPrefs.setServerUrl("http://127.0.0.1:9");

        HistoryMonthlyFragment again = StandInWeather.host(new HistoryMonthlyFragment());
        StandInWeather.idleUntil(() -> !again.mMonthlyCardView.days.isEmpty());
        assertEquals(View.VISIBLE, again.rootView.getVisibility());
        assertEquals(first.mBottomText.getText().toString(), again.mBottomText.getText().toString());
    }
}
