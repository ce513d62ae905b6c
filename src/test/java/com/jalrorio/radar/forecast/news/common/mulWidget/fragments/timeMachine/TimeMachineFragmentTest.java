/*
 * Checks the time-machine card through Robolectric. StandInWeather sets up Lyon and hosts the
 * fragment, and WeatherPrefs fixes the unit and the server address. The first test picks a date in
 * the card's date picker and waits on the main looper until day rows replace the loading view. The
 * second test points the fetch at an unreachable address and waits for the error text. Both tests
 * poll with StandInWeather.idleUntil, because the fetch finishes asynchronously and replaces the
 * children of daysContainer.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.timeMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.StandInWeather;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class TimeMachineFragmentTest {

    /** A date picked on the card brings seven days from the time-machine stand-in, the date in the middle. */
    @Test
    public void pickedDateShowsSevenDaysAroundIt() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        // Fixes widget 0 to Celsius, so the expected high below can be built from the raw
        // getHighTemp value, cast to int and followed by a degree sign.
        WeatherPrefs.setUseCelsius(0, true);
        TimeMachineFragment fragment = StandInWeather.host(new TimeMachineFragment());
        assertEquals(View.VISIBLE, fragment.rootView.getVisibility());

        // A tap on the card's root view opens a DatePickerDialog; ShadowDialog hands back the
        // latest dialog shown.
        fragment.rootView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(2024, Calendar.JULY, 14);
        // Calls the dialog's positive-button handler directly, as a press on OK would, so the
        // picked date goes to the fragment.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        StandInWeather.idleUntil(() -> fragment.daysContainer.getChildAt(0) instanceof DayItemView);

        assertEquals(7, fragment.daysContainer.getChildCount());
        // With seven rows, index 3 has three days before it and three after, so it is the middle
        // row that must hold the picked date.
        DayItemView middle = (DayItemView) fragment.daysContainer.getChildAt(3);
        assertEquals((int) fragment.dayDataList.get(3).getHighTemp() + "°", middle.highTempView.getText().toString());
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(fragment.dayDataList.get(3).getTime());
        // Formats with the default time zone, the same zone the picker's Calendar used, so the
        // millisecond time maps back to the same calendar day.
        assertEquals("2024/07/14", new SimpleDateFormat("yyyy/MM/dd").format(picked.getTime()));
        assertEquals("2024/07/14", fragment.dateString.getText().toString());
        // A successful fetch leaves a non-empty time-machine session id stored under the city
        // name.
        assertFalse(WeatherPrefs.getTimeMachineSid("Lyon").isEmpty());
    }

    /** With the server out of reach the card swaps its loading view for the error view. */
    @Test
    public void unreachableServerShowsError() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        TimeMachineFragment fragment = StandInWeather.host(new TimeMachineFragment());
        // The address changes only after the card is hosted; the explicit fetch below is the one
        // that must fail.
        WeatherPrefs.setServerUrl("http://127.0.0.1:9");

        fragment.fetchWeather(System.currentTimeMillis(), "Lyon");
        String error = fragment.getString(R.string.time_machine_error);
        StandInWeather.idleUntil(() -> fragment.daysContainer.getChildAt(0) instanceof TextView
                && error.contentEquals(((TextView) fragment.daysContainer.getChildAt(0)).getText()));

        // Exactly one child remains: the error TextView replaces any loading view or day rows,
        // rather than being added beside them.
        assertEquals(1, fragment.daysContainer.getChildCount());
        assertEquals(error, ((TextView) fragment.daysContainer.getChildAt(0)).getText().toString());
    }
}
