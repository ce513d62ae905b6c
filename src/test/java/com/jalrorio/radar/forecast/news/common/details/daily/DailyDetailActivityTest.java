/*
 * Opens DailyDetailActivity with extra_form "temp_change_push" on the Lyon forecast. It checks
 * that dailyView has one row per forecast day and that the first row reads "high° / low°" from the
 * converted temperatures. Pressing back must then start FragmentManagerActivity.
 */
package com.jalrorio.radar.forecast.news.common.details.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StandInWeather;
import unnamed.WeatherData;

@RunWith(RobolectricTestRunner.class)
public class DailyDetailActivityTest {

    /** One row per forecast day with its temperatures; back from the push opens the main screen. */
    @Test
    public void listsDaysAndReturnsToMainFromPush() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyDetailActivity.class)
                .putExtra("extra_form", "temp_change_push");
        DailyDetailActivity activity = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup().get();

        WeatherData.Day first = WeatherData.getInstance().getDayForecast().getDay(0);
        // The row count must equal the number of forecast days, so no day is dropped or repeated.
        assertEquals(WeatherData.getInstance().getDayForecast().getDays().size(), activity.dailyView.getChildCount());
        assertEquals(first.getDayTime().getHighTemperatureConverted() + "° / " + first.getDayTime().getLowTemperatureConverted() + "°",
                ((TextView) activity.dailyView.getChildAt(0).findViewById(R.id.daily_item_temp)).getText().toString());

        // Back pressed after a push start opens the main screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(FragmentManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
