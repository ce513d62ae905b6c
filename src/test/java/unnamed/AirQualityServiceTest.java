/*
 * Drives AirQualityApi against replies from StandInServers. fetch builds a city from an id and
 * coordinates, waits on a latch that either callback releases, and returns the parsed AirQuality.
 * The first test checks the AQI against its pollutant indices and checks that the raw reply is
 * stored per city id. The second test reads that stored reply back, removes one density, and sends
 * it through queryAsync to reach the error callback. Both tests start the servers first because
 * fetch depends on them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class AirQualityServiceTest {

    private AirQuality fetch(int id, double lat, double lon) throws Exception {
        CityData city = new CityData();
        city.setCityId(id);
        city.setLat(lat);
        city.setLon(lon);
        // The one-element array carries the listener's result out of the anonymous class. The
        // latch counts down on success or error, so an error leaves result[0] null and the
        // assertion below fails instead of the test hanging.
        final AirQuality[] result = new AirQuality[1];
        final CountDownLatch done = new CountDownLatch(1);
        AirQualityApi.fetchAirQuality(RuntimeEnvironment.getApplication(), city, new AirQualityApi.AirQualityListener() {
            @Override
            public void onSuccess(AirQuality data) {
                result[0] = data;
                done.countDown();
            }

            @Override
            public void onError(String error) {
                done.countDown();
            }
        });
        StandInServers.await(done);
        assertNotNull(result[0]);
        return result[0];
    }

    /** A city gets an AQI that is its worst pollutant's index, dirtier in Delhi than mid-Pacific. */
    @Test
    public void fetchAirQualityGivesAqiAndSixPollutantsOfThePlace() throws Exception {
        StandInServers.start();
        AirQuality delhi = fetch(7, 28.61, 77.21);
        assertEquals("Delhi", delhi.name);
        PollutantReadings index = delhi.detailAqi;
        // The AQI must equal the largest of the six indices. For example, indices pm25 160 and
        // pm10 120 with the rest lower give an AQI of 160. The tolerance is zero, so the float
        // must match exactly.
        float worst = Math.max(Math.max(index.pm25, index.pm10), Math.max(Math.max(index.o3, index.no2),
                Math.max(index.so2, index.co)));
        assertEquals(worst, delhi.aqi, 0f);
        assertTrue(delhi.detailDensity.pm25 > 0 && delhi.detailDensity.pm10 > delhi.detailDensity.pm25 && delhi.detailDensity.co > 0);
        // The raw reply is kept under city id 7, which the second test reads back.
        assertNotNull(WeatherPrefs.getAqiDataJson(7));

        // The failure message prints both values, so a failed comparison shows the two readings.
        AirQuality ocean = fetch(8, -20.0, -140.0);
        assertTrue(delhi.aqi + " vs " + ocean.aqi, delhi.aqi > ocean.aqi);
    }

    /** A stored reply whose densities lack one pollutant is reported as an error. */
    @Test
    public void replyLackingAPollutantGivesAnError() throws Exception {
        StandInServers.start();
        // A real fetch runs here only to leave a well-formed reply stored for city 7.
        fetch(7, 28.61, 77.21);
        JSONObject reply = new JSONObject(WeatherPrefs.getAqiDataJson(7));
        // Only so2 is removed from data.detail_density, so the error can come only from the
        // missing density.
        reply.getJSONObject("data").getJSONObject("detail_density").remove("so2");
        final String[] error = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        AirQualityApi.queryAsync(RuntimeEnvironment.getApplication(), reply.toString(), new AirQualityApi.AirQualityListener() {
            @Override
            public void onSuccess(AirQuality data) {
                done.countDown();
            }

            @Override
            public void onError(String message) {
                error[0] = message;
                done.countDown();
            }
        });
        // The latch is awaited directly here with a ten-second cap; false means neither callback
        // arrived.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(error[0]);
    }
}
