/*
 * Helpers that run real app code against StandInServers and wait for its background work: load
 * fetches a forecast and polls for it, host attaches a fragment, and idleUntil pumps the main
 * looper until a condition holds. load is synchronized, so two callers cannot interleave on the
 * slot-0 prefs it waits on.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServers;

/**
 * For the weather-tab and detail tests: makes a city whose forecast and AQI reply came from the
 * stand-in servers the current city (slot 0), and parses it into WeatherData the way the app does.
 */
public final class StandInWeather {


    private StandInWeather() {
    }

    public static synchronized CityData load(String name, double lat, double lon) throws Exception {
        StandInServers.start();
        Application app = RuntimeEnvironment.getApplication();
        CityData city = new CityData();
        city.setCityName(name);
        city.setShownAddressName(name);
        city.setLongName(name);
        city.setLat(lat);
        city.setLon(lon);
        // onFailure leaves this null, so a failed fetch is reported by the assertNotNull below.
        final String[] json = new String[1];
        ReportSender.fetchAndReport(app, new WeatherCallback() {
            @Override
            public void onSuccess(String body) {
                json[0] = body;
            }

            @Override
            public void onFailure() {
            }
        }, city, 1, "0");
        // Polls at most 500 times at 10 ms, about 5 s, and stops early only when both the body and
        // the slot-0 AQI JSON are present.
        for (int i = 0; i < 500 && (json[0] == null || WeatherPrefs.getAqiDataJson(0) == null); i++) {
            Thread.sleep(10);
        }
        assertNotNull("no forecast from the stand-in", json[0]);
        city.setWeatherDataJson(json[0]);
        city.setWeatherDataSourceId(1);
        city.setLastUpdateTimeMills(System.currentTimeMillis());
        new CityStore().pushCityToFront(city);
        ReportSender.checkAndUpdate(app);
        // Runs the work that checkAndUpdate posted to the main looper before the city is returned.
        ShadowLooper.idleMainLooper();
        return city;
    }

    /** Shows the fragment in a bare activity and lets its work finish. */
    public static <T extends Fragment> T host(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** Runs the main looper until done holds, as background replies posted back to it arrive (at most 5 s). */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                // The sleep gives background threads time to post their replies; an interrupt
                // returns at once, so callers must check done themselves.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
