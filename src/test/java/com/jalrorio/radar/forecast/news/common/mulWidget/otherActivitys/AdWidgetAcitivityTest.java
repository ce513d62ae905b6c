/*
 * Opens the widget configuration activity with an app-widget id and taps the Fahrenheit and
 * 12-hour rows. It checks that both settings are stored for widget 0, then presses OK. OK must
 * finish the activity with RESULT_OK and return the same widget id in the result intent.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import static com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys.SettingActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class AdWidgetAcitivityTest {

    @Test
    public void configureSetsFormatsAndReturnsTheWidgetId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdWidgetAcitivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42);
        AdWidgetAcitivity activity = Robolectric.buildActivity(AdWidgetAcitivity.class, intent).setup().get();
        click(activity, R.id.setting_temp_r_text);
        click(activity, R.id.setting_time_12_textview);
        assertFalse(WeatherPrefs.isUseCelsius(0));
        assertFalse(WeatherPrefs.get24HourFormat(0));
        // A 12-hour choice is stored as false for 24-hour format, together with a flag that the
        // time format was set explicitly.
        assertTrue(WeatherPrefs.hasSetTime(0));
        click(activity, R.id.ad_widet_ok);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 makes a missing extra fail, because no valid id equals it here.
        assertEquals(42, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
