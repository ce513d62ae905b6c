/*
 * Requests a forecast for a date from StandInServers, feeds the JSON reply to WeatherForecast.load
 * under the name London, and checks the seven daily series and the saved sid. The request is
 * waited on through a latch. load is treated as synchronous, since complete is asserted straight
 * after it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class TimeMachineServiceTest {

    /** The seven days around a date load, with records beyond the means, and the sid is kept. */
    @Test
    public void requestForecastLoadsSevenDaysAndKeepsTheSid() throws Exception {
        StandInServers.start();
        Context context = RuntimeEnvironment.getApplication();
        final String[] reply = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        ForecastUtils.requestForecast(context, 51.51, -0.13, 1_700_000_000_000L, "", new ForecastCallback() {
            @Override
            public void onSuccess(String json) {
                reply[0] = json;
                done.countDown();
            }

            @Override
            public int onError(int code) {
                // Counting down on error also ends the wait, and the null reply then fails the
                // assertNotNull.
                done.countDown();
                return code;
            }
        });
        StandInServers.await(done);
        assertNotNull(reply[0]);

        WeatherForecast forecast = new WeatherForecast();
        final boolean[] complete = new boolean[1];
        forecast.load(context, reply[0], "London", new WeatherForecast.LoadListener() {
            @Override
            public int onError(int id) {
                return id;
            }

            @Override
            public void onComplete() {
                complete[0] = true;
            }
        });
        assertTrue(complete[0]);
        assertEquals(7, forecast.tempMaxVmean.size());
        // Index 3 is the middle of the seven days; there the extremes must lie strictly beyond the
        // means.
        assertTrue(forecast.tempMaxVmax.get(3) > forecast.tempMaxVmean.get(3));
        assertTrue(forecast.tempMinVmin.get(3) < forecast.tempMinVmean.get(3));
        // The sid is stored under the same name that was passed to load.
        assertFalse(WeatherPrefs.getTimeMachineSid("London").isEmpty());
    }
}
