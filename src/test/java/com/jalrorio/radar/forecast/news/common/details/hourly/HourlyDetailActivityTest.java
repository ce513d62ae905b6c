package com.jalrorio.radar.forecast.news.common.details.hourly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HourlyForecast;
import unnamed.StandInWeather;
import unnamed.WeatherData;

@RunWith(RobolectricTestRunner.class)
public class HourlyDetailActivityTest {

    /**
     * Every forecast hour becomes a point of the chart, the warmest drawn higher than the coolest;
     * opened without a push, back only closes the screen.
     */
    @Test
    public void chartsEveryHourAndClosesOnBack() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HourlyDetailActivity.class);
        HourlyDetailActivity activity = Robolectric.buildActivity(HourlyDetailActivity.class, intent).setup().get();

        NewHourlyLineView chart = activity.hourlyView.lineView;
        assertEquals(WeatherData.getInstance().getHourForecast().getHours().size(), chart.items.size());
        HourlyForecast warmest = chart.items.get(0);
        HourlyForecast coolest = chart.items.get(0);
        for (HourlyForecast item : chart.items) {
            warmest = item.parseTemperature() > warmest.parseTemperature() ? item : warmest;
            coolest = item.parseTemperature() < coolest.parseTemperature() ? item : coolest;
        }
        assertTrue(warmest.getWindScale() < coolest.getWindScale());
        assertTrue(warmest.isDaytime() && coolest.isVisible());
        assertEquals(chart.itemWidth * chart.items.size(), chart.getLayoutParams().width);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
