/*
 * Robolectric tests of HeartService: the foreground weather notification, and the receiver that
 * reacts to screen, alarm and call events. Each test creates and starts the service through
 * Robolectric, drives it with broadcasts sent on the application, and drains the main looper
 * before it checks anything. Alarm and call state carries over between broadcasts: a ringing alarm
 * or call holds back later screen-event work until ALARM_DONE arrives, or, for a call, until ten
 * seconds after it goes idle. Results are read back from WeatherPrefs and from the activities
 * started on the application.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.CityData;
import unnamed.CityStore;
import unnamed.StandInWeather;
import unnamed.WeatherAlertPopup;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class HeartServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a TextView's text by id from a layout inflated out of the notification.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The foreground notification shows the current city's weather from the forecast. */
    @Test
    public void startPostsTheWeatherNotification() throws Exception {
        StandInWeather.load("Lisbon", 38.72, -9.14);
        // Uses create followed by startCommand with flags 0 and start id 1, the point at which the
        // service posts its foreground notification.
        HeartService service = Robolectric.buildService(HeartService.class).create().startCommand(0, 1).get();

        // The id and channel are compared against fixed literals the service must use.
        assertEquals(19434, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("0x8881", notification.getChannelId());
        // contentView is a RemoteViews; applying it under a throwaway FrameLayout inflates real
        // views, so their texts can be read.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Lisbon", text(view, R.id.tv_address));
        // Expects the current temperature and day 0's converted daytime high, each with "°"
        // appended.
        assertEquals(WeatherData.getInstance().getCurrentConditions().getTemperature() + "°", text(view, R.id.tv_temp));
        assertEquals(WeatherData.getInstance().getDayForecast().getDay(0).getDayTime().getHighTemperatureConverted() + "°",
                text(view, R.id.tv_high));
    }

    /** Every tick restarts the service; its screen and alarm watcher stays registered once. */
    @Test
    public void repeatedStartsRegisterTheWatcherOnce() {
        ServiceController<HeartService> controller = Robolectric.buildService(HeartService.class).create();
        // Two start commands on one service instance, with ids 1 and 2, act as two ticks.
        controller.startCommand(0, 1).startCommand(0, 2);

        int registrations = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // Counts the matching receivers by identity among all those registered on the app; a
            // second registration of alarmReceiver would make the count 2.
            if (wrapper.broadcastReceiver == controller.get().heartBeater.alarmReceiver) registrations++;
        }
        assertEquals(1, registrations);
    }

    /**
     * Screen-on shows a newly loaded warning of the current city once, as a popup; a ringing alarm
     * that turns the screen on holds it back until the alarm is done.
     */
    @Test
    public void screenOnShowsANewWarningOnce() {
        CityData city = new CityData();
        city.setCityName("Lisbon");
        // Pushing Lisbon to the front makes it the current city.
        new CityStore().pushCityToFront(city);
        // Dropping the singleton makes a fresh WeatherData, which is then marked ready with a
        // loaded severe warning.
        WeatherData.instance = null;
        WeatherData.getInstance().setReady(true);
        WeatherData.getInstance().getWarning().setLoaded(true);
        WeatherData.getInstance().getWarning().setLevel(R.color.warning_level_severe);
        // This flag arms the popup; showing the popup clears it, as the last assertion checks.
        WeatherPrefs.setCheckShowWarningPop(true);
        Robolectric.buildService(HeartService.class).create().startCommand(0, 1);

        // The alarm rings first, so the screen-on that follows must not show the popup.
        app.sendBroadcast(new Intent("com.android.deskclock.ALARM_ALERT"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        // ALARM_DONE lifts the hold, so the next screen-on shows the popup.
        app.sendBroadcast(new Intent("com.android.deskclock.ALARM_DONE"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();

        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherAlertPopup.class.getName(), popup.getComponent().getClassName());
        assertFalse(WeatherPrefs.isCheckShowWarningPop());
    }

    /** A ringing alarm holds back the brief reports on screen-off until the clock says it is done. */
    @Test
    public void anAlarmHoldsBackTheReportsUntilItIsDone() {
        Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildService(HeartService.class).create().startCommand(0, 1);
        // An empty report date is the marker: a sent report sets it, so "" staying means nothing
        // was sent.
        WeatherPrefs.setReportCurrentDate("");

        app.sendBroadcast(new Intent("com.android.deskclock.ALARM_ALERT"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // The date is still "" because the ringing alarm held the report back.
        assertEquals("", WeatherPrefs.getReportCurrentDate());

        app.sendBroadcast(new Intent("com.android.deskclock.ALARM_DONE"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // Any non-empty date shows that a report went out once the alarm was done.
        assertNotEquals("", WeatherPrefs.getReportCurrentDate());
    }

    /** A ringing call holds back the reports too, until ten seconds after it ends. */
    @Test
    public void aCallHoldsBackTheReportsUntilTenSecondsAfterIt() {
        Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildService(HeartService.class).create().startCommand(0, 1);
        WeatherPrefs.setReportCurrentDate("");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // The call rings and then goes idle; the ten-second hold is counted from the idle state.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // Right after the call ends the hold still applies, so no report is sent.
        assertEquals("", WeatherPrefs.getReportCurrentDate());

        // Moves the main looper's clock ten seconds ahead, so the delayed release runs before the
        // next screen-off.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertNotEquals("", WeatherPrefs.getReportCurrentDate());
    }
}
