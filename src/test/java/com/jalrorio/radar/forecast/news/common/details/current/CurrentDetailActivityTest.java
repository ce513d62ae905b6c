/*
 * Tests CurrentDetailActivity on the forecast that StandInWeather.load gives for Lyon. The first
 * test opens it through start with "aqi_push" and waits until the AQI card shows. It then compares
 * the card title with AqiCalculator's level name for the stored aqi, checks that the sun and moon
 * cards are filled, and checks that back opens FragmentManagerActivity with FROM_ADD_WIDGET. The
 * second test moves the default zone so local time is near noon, sets today's sunrise six hours
 * ago and sunset thirty minutes ahead, and checks the sun's raw angle lies above 0 and at most
 * 1000.
 */
package com.jalrorio.radar.forecast.news.common.details.current;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AqiCalculator;
import unnamed.StandInWeather;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class CurrentDetailActivityTest {

    /**
     * Opened from the AQI push: the AQI card shows the level of the stand-in's reply, the sun card
     * today's sunrise and sunset, the moon card today's phase; back opens the main screen.
     */
    @Test
    public void showsAqiSunAndMoonAndReturnsToMainFromPush() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        CurrentDetailActivity.start(RuntimeEnvironment.getApplication(), "aqi_push");
        // start only queues an intent, so the activity is built from that intent to keep the
        // extras start put on it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CurrentDetailActivity activity = Robolectric.buildActivity(CurrentDetailActivity.class, started).setup().get();
        // The AQI card is read only after it has become visible.
        StandInWeather.idleUntil(() -> activity.aqiCardView.getVisibility() == View.VISIBLE);

        // The value is data.aqi in the AQI JSON stored for index 0; it must be positive for a
        // level to be shown.
        int aqi = new JSONObject(WeatherPrefs.getAqiDataJson(0)).getJSONObject("data").getInt("aqi");
        assertTrue(aqi > 0);
        assertEquals(View.VISIBLE, activity.aqiCardView.getVisibility());
        assertEquals(activity.getString(AqiCalculator.getLevelName(aqi)), activity.aqiCardView.titleView.getText().toString());

        SunCanvasView sun = activity.sunView.sunCanvas;
        assertNotEquals("--", sun.sunriseText);
        assertTrue(sun.daytimeText.endsWith("h"));
        assertFalse(activity.moonView.mTodayDesc.getText().toString().isEmpty());
        assertFalse(activity.moonView.mNextFullDate.getText().toString().isEmpty());

        // Back after a push start must open the main screen and finish this activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentManagerActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(FragmentManagerActivity.FROM_ADD_WIDGET, main.getIntExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, -1));
        assertTrue(activity.isFinishing());
    }

    /** Half an hour before today's sunset the sun card shows the sun still on its arc. */
    @Test
    public void sunStaysOnArcBeforeSunset() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // a zone where it is now about noon, so the test day runs from dawn to past noon
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00",
                12 - (int) (now / 3600000L % 24))));
        try {
            WeatherData.Day today = WeatherData.getInstance().getDayForecast().getDays().get(0);
            // Date, sunrise and sunset are formatted in the new default zone. Sunrise falls at
            // 06:xx and sunset about half an hour after 12:xx, both on today's date.
            today.setDayName(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now)));
            SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.US);
            today.setSunrise(hours.format(new Date(now - 6 * 3600000L)));
            today.setSunset(hours.format(new Date(now + 30 * 60000L)));
            CurrentDetailActivity activity = Robolectric.buildActivity(CurrentDetailActivity.class).setup().get();

            float share = activity.sunView.sunCanvas.sunInfo.getAngleRaw();
            // The raw angle must be above 0 and at most 1000 for the sun to count as still on its
            // arc.
            assertTrue("" + share, share > 0 && share <= 1000);
        } finally {
            // Restores the zone even when an assertion fails, so later tests see the original
            // clock.
            TimeZone.setDefault(zone);
        }
    }
}
