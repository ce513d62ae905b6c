package com.jalrorio.radar.forecast.news.common.mulWidget.daemon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.mulWidget.HeartService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DaemonTest {

    /** Once the daemon runs, every minute tick starts HeartService through its tick receiver. */
    @Test
    public void minuteTickRestartsHeartService() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(Daemon.class).create().startCommand(0, 1);
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();

        assertEquals(HeartService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
