package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrorio.radar.forecast.news.pro.R;
import com.jalvoro.radar.RadarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(45.76, next.getDoubleExtra(RadarActivity.EXTRA_LAT, 0), 1e-9);
    }
}
