/*
 * Robolectric tests for the hourly chart of HourlyDetailActivity. Each test calls
 * StandInWeather.load, launches the activity through a full lifecycle setup, and inspects the
 * items of activity.hourlyView.lineView. Chart items are matched to WeatherData's hour forecast by
 * index, so the chart must keep the forecast's hour order. The second test sets the time
 * preferences before loading, so that item times start with a two-digit 24-hour hour.
 */
package com.jalrorio.radar.forecast.news.common.details.hourly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.jalrorio.radar.forecast.news.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HourlyForecast;
import unnamed.StandInWeather;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;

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
        // setup() drives create, start and resume, so the chart is already filled when the
        // assertions run.
        HourlyDetailActivity activity = Robolectric.buildActivity(HourlyDetailActivity.class, intent).setup().get();

        NewHourlyLineView chart = activity.hourlyView.lineView;
        assertEquals(WeatherData.getInstance().getHourForecast().getHours().size(), chart.items.size());
        // Both start at the first item and are replaced only on a strict comparison, so ties keep
        // the earlier item; temperatures 12, 18, 9 give warmest 18 and coolest 9.
        HourlyForecast warmest = chart.items.get(0);
        HourlyForecast coolest = chart.items.get(0);
        for (HourlyForecast item : chart.items) {
            warmest = item.parseTemperature() > warmest.parseTemperature() ? item : warmest;
            coolest = item.parseTemperature() < coolest.parseTemperature() ? item : coolest;
        }
        // Screen y grows downward, so the warmest point must have the smaller y.
        assertTrue(warmest.getPointY() < coolest.getPointY());
        assertTrue(warmest.isHighest() && coolest.isLowest());
        // The chart's width is one fixed itemWidth per hour; 24 items at 60 px each give a width
        // of 1440.
        assertEquals(chart.itemWidth * chart.items.size(), chart.getLayoutParams().width);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The intent carries no extras, so back must start no other activity and only finish this
        // one.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /** Night hours (before 5 and from 22) get night icons, midday hours day icons. */
    @Test
    public void nightHoursShowNightIcons() throws Exception {
        // The 24-hour format makes the first two characters of getTime() an hour from 00 to 23,
        // which the parseInt below reads.
        WeatherPrefs.setHasSetTime(0, true);
        WeatherPrefs.set24HourFormat(true, 0);
        StandInWeather.load("Lyon", 45.76, 4.84);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HourlyDetailActivity.class);
        HourlyDetailActivity activity = Robolectric.buildActivity(HourlyDetailActivity.class, intent).setup().get();

        MainActivity icons = new MainActivity();
        int checked = 0;
        for (int i = 0; i < activity.hourlyView.lineView.items.size(); i++) {
            HourlyForecast item = activity.hourlyView.lineView.items.get(i);
            // Concatenating with "" turns whatever getWeatherIcon returns into the string form
            // that getIconIdByWeatherString takes.
            String code = "" + WeatherData.getInstance().getHourForecast().getHours().get(i).getWeatherIcon();
            int hour = Integer.parseInt(item.getTime().substring(0, 2));
            // Hours 5 to 10 and 16 to 21 fall in neither band and are not checked.
            if (hour < 5 || hour >= 22) {
                // The item's time is the assertion message, so a failure names the hour that got
                // the wrong icon.
                assertEquals(item.getTime(), icons.getIconIdByWeatherString(code, true), item.weatherCode);
                checked++;
            } else if (hour >= 11 && hour < 16) {
                assertEquals(item.getTime(), icons.getIconIdByWeatherString(code, false), item.weatherCode);
                checked++;
            }
        }
        // Requiring at least two checked hours keeps the test from passing when no hour lands in
        // either band.
        assertTrue(checked >= 2);
    }
}
