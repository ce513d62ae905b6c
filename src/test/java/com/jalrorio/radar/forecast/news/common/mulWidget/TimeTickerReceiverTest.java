/*
 * One Robolectric test: it calls TimeTickerReceiver.onReceive directly with a time-tick intent and
 * checks which service the receiver starts.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.mulWidget.daemon.HandleTimeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeTickerReceiverTest {

    /** A minute tick hands the work to HandleTimeService. */
    @Test
    public void tickStartsHandleTimeService() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing earlier recorded starts makes getNextStartedService return the start this tick
        // causes.
        shadowOf(app).clearStartedServices();

        new TimeTickerReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));

        // Only the first recorded start is checked, and only by class name.
        assertEquals(HandleTimeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
