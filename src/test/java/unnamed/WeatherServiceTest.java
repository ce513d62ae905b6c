/*
 * Fetches forecasts from the StandInServers weather server through ReportSender for cities built
 * on the spot, and parses each reply as the app does. fetch puts the city in front so it is the
 * current one, waits through StandInServers.await, then passes the body and source id to
 * showByType. The tests check readiness and sizes for both sources, and a latitude dependence for
 * the JSON one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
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
public class WeatherServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the id and coordinates are set; showByType receives the id.
     */
    private static CityData city(int id, double lat, double lon) {
        CityData city = new CityData();
        city.setCityId(id);
        city.setLat(lat);
        city.setLon(lon);
        return city;
    }

    /** Fetches the current city's forecast from the weather server and parses it as the app does. */
    private WeatherData fetch(CityData city, int source) throws Exception {
        new CityStore().pushCityToFront(city);
        final String[] body = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        ReportSender.fetchAndReport(context, new WeatherCallback() {
            @Override
            public void onSuccess(String reply) {
                body[0] = reply;
                done.countDown();
            }

            @Override
            public void onFailure() {
                // Counting down on failure ends the wait; the null body then fails the
                // assertNotNull.
                done.countDown();
            }
        }, city, source, "0");
        StandInServers.await(done);
        assertNotNull(body[0]);
        ReportSender.showByType(context, source, body[0], city.getCityId());
        // getInstance gives the shared object, so the first test copies the tropics high into an
        // int before the second fetch parses over it.
        return WeatherData.getInstance();
    }

    /** Source 1 (JSON) gives hours and ten days, warmer in the tropics than near the pole. */
    @Test
    public void jsonForecastIsParsedAndDependsOnThePlace() throws Exception {
        StandInServers.start();
        WeatherData tropics = fetch(city(1, 1.35, 103.82), 1);
        assertTrue(tropics.isReady());
        assertEquals(21, tropics.getHourForecast().getHours().size());
        assertEquals(10, tropics.getDayForecast().getDays().size());
        int tropicsHigh = tropics.getDayForecast().getDays().get(0).getDayTime().getHighTemperature();

        WeatherData north = fetch(city(2, 69.65, 18.96), 1);
        assertTrue(north.isReady());
        int northHigh = north.getDayForecast().getDays().get(0).getDayTime().getHighTemperature();
        assertTrue(tropicsHigh + " vs " + northHigh, tropicsHigh > northHigh);
    }

    /** Source 0 (XML) gives the nine days with their dates. */
    @Test
    public void xmlForecastIsParsed() throws Exception {
        StandInServers.start();
        WeatherData data = fetch(city(3, 48.86, 2.35), 0);
        assertTrue(data.isReady());
        assertEquals(9, data.getDayForecast().getDays().size());
        // Day names are dates in yyyy-MM-dd form.
        assertTrue(data.getDayForecast().getDays().get(0).getDayName().matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
