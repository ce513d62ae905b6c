/*
 * Drives SettingActivity through taps on its rows and checks the values read back from
 * WeatherPrefs, PreferenceStore and the activity's configuration. The public static click helper
 * is shared with the other settings tests. It must be used for every tap, because a debounced
 * listener drops a second tap until the looper has run. The language tests change the default
 * Locale and restore it in finally blocks, so later tests keep their locale.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import unnamed.AppFlags;
import unnamed.LanguageSwitcher;
import unnamed.PreferenceStore;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Clicks a row the way a tap does, then lets the debounced listener re-arm. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the main looper's pending tasks makes the next click count; without this,
        // consecutive clicks in one test could be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets each toggle one way and checks it, then flips each toggle the other way and checks
     * again, so both values are stored and neither is stuck.
     */
    @Test
    public void togglesStoreTheirValues() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity, R.id.setting_temp_f_textview);
        click(activity, R.id.setting_time_12h_textview);
        click(activity, R.id.setting_map_windy);
        click(activity, R.id.tv_close_moring_report_yes);
        click(activity, R.id.tv_close_night_report_yes);
        click(activity, R.id.tv_close_push_yes);
        assertFalse(WeatherPrefs.isUseCelsius(0));
        assertFalse(WeatherPrefs.get24HourFormat(0));
        assertTrue(WeatherPrefs.hasSetTime(0));
        // The windy map is stored as radar source 1; darksky, checked below, is 0.
        assertEquals(1, WeatherPrefs.getRadarSource());
        assertFalse(WeatherPrefs.isMorningSwitchOn());
        assertFalse(WeatherPrefs.isNightSwitchOn());
        assertTrue(WeatherPrefs.isPayUserClosePush());

        click(activity, R.id.setting_temp_c_textview);
        click(activity, R.id.setting_time_24h_textview);
        click(activity, R.id.setting_map_darksky);
        click(activity, R.id.tv_close_moring_report_no);
        click(activity, R.id.tv_close_night_report_no);
        click(activity, R.id.tv_close_push_no);
        assertTrue(WeatherPrefs.isUseCelsius(0));
        assertTrue(WeatherPrefs.get24HourFormat(0));
        assertEquals(0, WeatherPrefs.getRadarSource());
        assertTrue(WeatherPrefs.isMorningSwitchOn());
        assertTrue(WeatherPrefs.isNightSwitchOn());
        assertFalse(WeatherPrefs.isPayUserClosePush());
    }

    /** The stored index is the row's place in its list: refresh has no row 5, so 6 stores 4. */
    @Test
    public void unitListsStoreTheRowIndexAndHighlightIt() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity, R.id.setting_windspeed_unit_4_textview);
        click(activity, R.id.setting_pres_unit_6_textview);
        click(activity, R.id.setting_refresh_6_textview);
        // The stored values are zero-based: wind row 4 gives 3 and pressure row 6 gives 5. Refresh
        // row 6 gives 4, because its list has no row 5.
        assertEquals(3, WeatherPrefs.getWindSpeedUnit(0));
        assertEquals(5, WeatherPrefs.getPresUnit(0));
        assertEquals(4, WeatherPrefs.getRefreshInterval(0));
        TextView chosen = activity.findViewById(R.id.setting_refresh_6_textview);
        TextView other = activity.findViewById(R.id.setting_refresh_1_textview);
        assertEquals(Color.WHITE, chosen.getCurrentTextColor());
        // The chosen row is plain white; the others use white at alpha 0x66, about 40 % opacity.
        assertEquals(Color.parseColor("#66ffffff"), other.getCurrentTextColor());
    }

    @Test
    public void unitChoiceReachesTheWeatherValues() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // A new WeatherData object, not the singleton; the test needs only its converter, which
        // reads the unit stored at the time of the call.
        WeatherData.Day.DayTime dayTime = new WeatherData().getDayForecast().getDay(0).getDayTime();
        dayTime.setHighTemperature(20);
        click(activity, R.id.setting_temp_f_textview);
        // 20 °C becomes 20 × 9 / 5 + 32 = 68 °F once Fahrenheit is stored.
        assertEquals(68, dayTime.getHighTemperatureConverted());
    }

    @Test
    public void closingReturnsOkToTheMainScreen() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.finish();
        // The result must already be RESULT_OK when the activity is closed directly, not only
        // after a change is made.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // the toolbar's up arrow closes it as the back key does
        SettingActivity other = Robolectric.setupActivity(SettingActivity.class);
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(other).clickMenuItem(android.R.id.home));
        assertTrue(other.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity, R.id.setting_background_layout);
        assertEquals(SettingSetBackGroundActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.layout_help);
        // The help screen's class is named as a string and compared with the started component's
        // class name.
        assertEquals("com.jalrorio.radar.forecast.news.lib.widget.store.HowToAddWidgetActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageChoiceIsStoredAndApplied() {
        Locale before = Locale.getDefault();
        try {
            SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
            click(activity, R.id.ll_change_language);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // List position 1 is expected to store "de"; the clicked view is passed as null
            // because the handler uses only the position.
            dialog.getListView().performItemClick(null, 1, 1);
            assertEquals("de", PreferenceStore.getInstance().get(LanguageSwitcher.KEY_LANGUAGE, ""));
            assertEquals("de", activity.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void languageChosenBeforeTheStartStaysOn() {
        Locale before = Locale.getDefault();
        try {
            // The language is stored before the activity is created, so onCreate must apply it
            // without any tap.
            PreferenceStore.getInstance().put(LanguageSwitcher.KEY_LANGUAGE, "fr");
            SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
            assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void removeAdsStaysUnpaid() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity, R.id.ll_block_ad);
        assertFalse(AppFlags.isPremium);
        assertFalse(AppFlags.adBlockEnabled);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_block_ad).getVisibility());
        // Tapping the remove-ads row sets neither premium flag; the row stays visible and a toast
        // is shown.
        assertTrue(ShadowToast.shownToastCount() > 0);
    }
}
