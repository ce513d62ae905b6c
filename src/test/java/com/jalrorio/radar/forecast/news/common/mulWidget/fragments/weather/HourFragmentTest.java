/*
 * Hosts the hourly card for Lyon. It checks the width of the trend bitmap against the number of
 * hours in the WeatherData singleton, then follows a tap to HourlyDetailActivity.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;

import com.jalrorio.radar.forecast.news.common.details.hourly.HourlyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DensityUtil;
import unnamed.StandInWeather;
import unnamed.WeatherData;

@RunWith(RobolectricTestRunner.class)
public class HourFragmentTest {

    /** The trend is one 38 dp column per coming hour, at most 24; a tap opens the hourly detail. */
    @Test
    public void drawsOneColumnPerHourAndOpensDetail() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        HourFragment fragment = StandInWeather.host(new HourFragment());

        // The trend draws no more than 24 hours, even when the forecast holds more.
        int hours = Math.min(24, WeatherData.getInstance().getHourForecast().getHours().size());
        BitmapDrawable trend = (BitmapDrawable) fragment.trendImage.getDrawable();
        // The width is 38 dp per column plus 8 dp. With 24 hours at a density of 1 this is 24 × 38
        // + 8 = 920 px.
        assertEquals(DensityUtil.dp2px(38) * hours + DensityUtil.dp2px(8), trend.getBitmap().getWidth());

        fragment.trendImage.performClick();
        assertEquals(HourlyDetailActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
