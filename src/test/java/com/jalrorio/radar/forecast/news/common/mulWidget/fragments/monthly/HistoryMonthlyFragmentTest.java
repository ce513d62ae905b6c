package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        StandInWeather.idleUntil(() -> !fragment.mMonthlyCardView.days.isEmpty());

        assertEquals(View.VISIBLE, fragment.rootView.getVisibility());
        assertEquals(12, fragment.mMonthlyCardView.days.size());
        String summary = fragment.mBottomText.getText().toString();
        assertTrue(summary, Character.isUpperCase(summary.charAt(0)));
        assertNotNull(WeatherPrefs.getMonthlyData(0));
        assertFalse(WeatherPrefs.getMonthlyData(0).isEmpty());
    }

    /** A cached reply is drawn again without asking the server. */
    @Test
    public void cachedMonthsNeedNoServer() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        HistoryMonthlyFragment first = StandInWeather.host(new HistoryMonthlyFragment());
        StandInWeather.idleUntil(() -> !first.mMonthlyCardView.days.isEmpty());
        WeatherPrefs.setServerUrl("http://127.0.0.1:9");

        HistoryMonthlyFragment again = StandInWeather.host(new HistoryMonthlyFragment());
        StandInWeather.idleUntil(() -> !again.mMonthlyCardView.days.isEmpty());
        assertEquals(View.VISIBLE, again.rootView.getVisibility());
        assertEquals(first.mBottomText.getText().toString(), again.mBottomText.getText().toString());
    }
}
