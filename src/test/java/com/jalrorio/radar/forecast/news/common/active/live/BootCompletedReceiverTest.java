/*
 * Checks that an ACTION_BOOT_COMPLETED broadcast sent through the application reaches the receiver
 * declared in the manifest and starts HeartService.
 */
package com.jalrorio.radar.forecast.news.common.active.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.mulWidget.HeartService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {

    /** The boot broadcast, through the manifest's receiver, starts HeartService again. */
    @Test
    public void bootStartsHeartService() {
        Application app = RuntimeEnvironment.getApplication();
        // Application start-up has already queued services; clearing them makes the first queued
        // service the one the broadcast caused.
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcast delivery is posted to the main looper, so the receiver has run only after the
        // looper is idled.
        ShadowLooper.idleMainLooper();

        assertEquals(HeartService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
