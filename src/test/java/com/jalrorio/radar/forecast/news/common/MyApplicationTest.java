/*
 * Robolectric tests of application start-up. By the time a test runs, the runner's application has
 * already started services. The tests drain those from the shadow application's started-service
 * queue. The first test checks that the keep-alive services were started and that LiveServiceO, on
 * create, posts foreground notification 113 on a low-importance channel. The second sets the
 * main-process flag, runs initMainProcess and advances the main looper to see a repeating tick
 * start HandleTimeService. startedServices consumes the queue, so each call sees only services
 * started since the previous call.
 */
package com.jalrorio.radar.forecast.news.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.mulWidget.HeartService;
import com.jalrorio.radar.forecast.news.common.mulWidget.daemon.Daemon;
import com.jalrorio.radar.forecast.news.common.mulWidget.daemon.HandleTimeService;
import com.jalrorio.radar.forecast.news.lib.applive.core.o.LiveServiceO;
import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Robolectric builds this application before the test method runs, so its start-up code has
     * already queued services by then.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent intent;
        // getNextStartedService removes and returns the oldest queued intent and gives null once
        // the queue is empty, so the loop leaves it empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /** Start-up keeps the widget alive: the keep-alive service with its permanent notification. */
    @Test
    public void startUpRunsKeepAliveWithPermanentNotification() {
        List<String> started = startedServices();
        assertTrue(started.toString(), started.contains(LiveServiceO.class.getName()));
        assertTrue(started.toString(), started.contains(HeartService.class.getName()));
        assertTrue(started.toString(), started.contains(Daemon.class.getName()));

        // Building the service separately runs its onCreate, where the foreground notification is
        // recorded; a service started through the application is only queued as an intent.
        LiveServiceO service = Robolectric.buildService(LiveServiceO.class).create().get();
        assertEquals(113, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("widget-permanent", notification.getChannelId());
        assertEquals(app.getString(R.string.widget_skin_notification),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("widget-permanent").getImportance());
    }

    /** The main process's minute ticker starts HandleTimeService every 60 s. */
    @Test
    public void minuteTickerStartsHandleTimeService() {
        // The flag is set by hand so initMainProcess takes its main-process path inside the test.
        app.isMainProcess = true;
        app.initMainProcess();
        // Drains whatever initMainProcess started at once, so the checks below see only services
        // started by the ticker.
        startedServices();

        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(startedServices().contains(HandleTimeService.class.getName()));
        // A second 60 s step must start the service again, which shows the tick repeats instead of
        // firing once; each check drains the queue it reads.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(startedServices().contains(HandleTimeService.class.getName()));
    }
}
