/*
 * Runs ThemeHeartService through onCreate and one onStartCommand, then checks three things. The
 * service goes to the foreground with notification id 113, stops itself, and queues
 * ThemeHeartServiceInner. The inner service is then built from that exact queued intent and must
 * leave the foreground and stop itself too.
 */
package com.jalrorio.radar.forecast.news.common.active.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeHeartServiceTest {

    /**
     * The stand-by keep-alive comes up in the foreground with its hidden inner half, and stops
     * itself while the app state is enabled.
     */
    @Test
    public void stopsItselfWhileTheAppStateIsEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears services queued at application start-up, so the next queued intent is the one
        // ThemeHeartService sends.
        shadowOf(app).clearStartedServices();

        // startCommand(0, 1) calls onStartCommand once with flags 0 and start id 1, after
        // onCreate.
        ThemeHeartService service = Robolectric.buildService(ThemeHeartService.class).create().startCommand(0, 1).get();

        assertEquals(113, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent inner = shadowOf(app).getNextStartedService();
        assertEquals(ThemeHeartService.ThemeHeartServiceInner.class.getName(), inner.getComponent().getClassName());
        // Building the inner service from the queued intent, rather than a new one, runs it with
        // exactly the extras its outer half sent.
        ThemeHeartService.ThemeHeartServiceInner innerService =
                Robolectric.buildService(ThemeHeartService.ThemeHeartServiceInner.class, inner).create().startCommand(0, 1).get();
        assertTrue(shadowOf(innerService).isForegroundStopped());
        assertTrue(shadowOf(innerService).isStoppedBySelf());
    }
}
