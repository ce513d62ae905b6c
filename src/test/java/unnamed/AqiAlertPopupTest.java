/*
 * Follows the AQI alert from a reading to the detail screen. ReportSender.loadAqiNews works
 * asynchronously, so the test pumps the main looper and polls for a started activity. setUp clears
 * preferences, the city list and the popup manager instance, so each run starts with no saved
 * level. The test builds the popup from the captured intent, taps it, and checks that the
 * notification is gone. A second run with a higher saved level must start nothing and only update
 * the saved level.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.common.details.current.CurrentDetailActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class AqiAlertPopupTest {

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SPUtils.getInstance().clear();
        CityStore.cityList = new ArrayList<>();
        PopupManager.instance = null;
    }

    /** Runs the main looper until ReportSender's asynchronous AQI check (and news fetch) has started an activity. */
    private Intent awaitPopup() throws InterruptedException {
        // The loop runs up to 400 rounds of 50 ms, about 20 seconds, and idles the main looper
        // each round so posted callbacks run. Null means no activity started in that time.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * An AQI reply from the stand-in above level 2 and above the saved level raises the AQI
     * notification and popup; the popup tells the level, and a tap opens the current detail.
     */
    @Test
    public void risenAqiShowsThePopup() throws Exception {
        String base = StandInServers.start();
        CityData city = new CityData();
        int aqi = 0;
        // The reading depends on the servers' data, so the places are tried in order and the first
        // with an AQI above 100 is kept. The coordinates are set before the break so the city
        // matches that reading.
        String[][] polluted = {{"28.61", "77.21"}, {"30.04", "31.24"}, {"19.08", "72.88"}, {"6.52", "3.38"}};
        for (String[] place : polluted) {
            // The reply is read directly with OkHttp to learn the AQI the app will see, without
            // using the app's parser.
            try (Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url(base + "/query.php?lat=" + place[0] + "&lng=" + place[1]).build()).execute()) {
                aqi = new JSONObject(response.body().string()).getJSONObject("data").getInt("aqi");
            }
            city.setLat(Double.parseDouble(place[0]));
            city.setLon(Double.parseDouble(place[1]));
            if (aqi > 100) {
                break;
            }
        }
        // An AQI of 101 or more is level 3 or higher under AqiCalculator's bands, which clears the
        // level-2 threshold.
        assertEquals("no polluted stand-in place above AQI 100 today", true, aqi > 100);
        city.setCityName("Smog");
        // The city is stored and made current at index 0, the index whose saved AQI level is read
        // below.
        new CityStore().addCity(city);
        new CityStore().setCurrentIndex(0);

        ReportSender.loadAqiNews(app, city, "Smog");
        Intent started = awaitPopup();
        assertEquals(AqiAlertPopup.class.getName(), started.getComponent().getClassName());
        assertNotNull(shadowOf(manager).getNotification(29474));
        assertEquals(AqiCalculator.getLevel(aqi), WeatherPrefs.getAqiLevel(0));

        AqiAlertPopup popup = Robolectric.buildActivity(AqiAlertPopup.class, started).setup().get();
        assertEquals("Smog - " + app.getString(R.string.aqi_alert_title), popup.titleText.getText().toString());
        assertEquals(app.getString(AqiCalculator.getLevelDescription(aqi)), popup.descText.getText().toString());
        // Tapping the content container must open the current detail with the "aqi_push" extra and
        // cancel the notification.
        popup.findView(R.id.pop_alert_content_layout_container).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CurrentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("aqi_push", detail.getStringExtra("extra_current_form"));
        assertNull(shadowOf(manager).getNotification(29474));

        // Not risen above the saved level: no alert, and the saved level follows the reading.
        WeatherPrefs.setAqiLevel(0, 6);
        ReportSender.loadAqiNews(app, city, "Smog");
        for (int i = 0; i < 400 && WeatherPrefs.getAqiLevel(0) == 6; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(AqiCalculator.getLevel(aqi), WeatherPrefs.getAqiLevel(0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
