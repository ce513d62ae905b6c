package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.StandInWeather;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class HistoryMonthlyFragmentTest {

    /** Twelve months come from the climate stand-in, are cached for the city and drawn with a summary. */
    @Test
    public void fetchesCachesAndShowsTwelveMonths() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        HistoryMonthlyFragment fragment = StandInWeather.host(new HistoryMonthlyFragment());
        StandInWeather.idleUntil(() -> fragment.mMonthlyCardView.days != null);

        assertEquals(View.VISIBLE, fragment.rootView.getVisibility());
        assertEquals(12, fragment.mMonthlyCardView.days.size());
        assertFalse(fragment.mBottomText.getText().toString().isEmpty());
        assertNotNull(WeatherPrefs.getMonthlyData(0));
        assertFalse(WeatherPrefs.getMonthlyData(0).isEmpty());
    }
}
