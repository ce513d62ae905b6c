/*
 * Robolectric tests that start the Daemon service and inspect what it leaves in place. The first
 * checks for a receiver that answers the minute-tick broadcast by starting HeartService. The
 * second checks, on API levels below 24, the repeating alarms read back from the shadow
 * AlarmManager.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.daemon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalrorio.radar.forecast.news.common.mulWidget.HeartService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaemonTest {

    /** Once the daemon runs, every minute tick starts HeartService through its tick receiver. */
    @Test
    public void minuteTickRestartsHeartService() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(Daemon.class).create().startCommand(0, 1);
        // This drops the services that create and startCommand started, so the next recorded start
        // must come from the tick.
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The broadcast reaches its receiver only when the main looper runs.
        ShadowLooper.idleMainLooper();

        assertEquals(HeartService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** Below API 24 a start command sets all five repeating alarms that bring the daemon back. */
    @Test
    public void startCommandBelowApi24KeepsEveryRepeatingAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked only around the start, and the finally block restores it even if the
        // start throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            Robolectric.buildService(Daemon.class).create().startCommand(0, 1);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        List<Long> intervals = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            intervals.add(alarm.getIntervalMs());
        }
        // The intervals are sorted so the check does not depend on the order the alarms were
        // scheduled.
        Collections.sort(intervals);
        // In minutes these are 1, 3, 7, 10 and 60.
        assertEquals(Arrays.asList(60000L, 180000L, 420000L, 600000L, 3600000L), intervals);
    }
}
