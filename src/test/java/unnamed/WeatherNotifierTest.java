/*
 * Checks the notifier that compares the first two forecast hours of the current city: which
 * changes count, the level it gives them, the notification and popup it builds, and where a tap on
 * the notification leads. setUp clears prefs, the city list, and the popup and weather singletons.
 * It then makes one city current and marks a fresh WeatherData ready, so every test starts from
 * the same state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.common.details.hourly.HourlyDetailActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WeatherNotifierTest {

    private Application app;
    private WeatherData data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        CityStore.cityList = new ArrayList<>();
        PopupManager.instance = null;
        WeatherData.instance = null;
        CityData city = new CityData();
        city.setCityName("Lyon");
        city.setLastUpdateTimeMills(System.currentTimeMillis());
        new CityStore().addCity(city);
        new CityStore().setCurrentIndex(0);
        data = WeatherData.getInstance();
        data.setReady(true);
    }

    /**
     * Replaces the hours with exactly two, the current one and the next; only the next gets "Rain"
     * as short text, which is what the popup shows.
     */
    private void hours(String code1, int temp1, String code2, int temp2) {
        data.getHourForecast().getHours().clear();
        // Hour is an inner class, so it is created through the WeatherData instance.
        WeatherData.Hour now = data.new Hour();
        now.setDescription(code1);
        now.setTemperature(temp1);
        WeatherData.Hour next = data.new Hour();
        next.setDescription(code2);
        next.setTxtShort("Rain");
        next.setTemperature(temp2);
        data.getHourForecast().getHours().add(now);
        data.getHourForecast().getHours().add(next);
    }

    /**
     * Rain next hour posts the weather-change notification; its tap opens the hourly detail and
     * its dismissal closes the weather-condition popup.
     */
    @Test
    public void conditionChangeIsNotifiedAndItsTapOpensTheHourlyDetail() throws Exception {
        // Channels must exist before posting, and the notification's channel id is checked below.
        NotifyChannel.createChannels(app);
        hours("110", 20, "121", 20);
        WeatherNotifier notifier = new WeatherNotifier(app);
        // 110 to 121 at the same temperature counts as a change.
        assertTrue(notifier.notifyIfChanged());
        PushMessage push = notifier.buildPush();
        notifier.showNotification(app, push);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // showNotification posts under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("0x8886", notification.getChannelId());

        PopupManager.getInstance().showPopupIfAllowed(app, PopupManager.PopupType.WEATHER_CONDITION, push);
        WeatherPopupActivity popup = Robolectric.buildActivity(WeatherPopupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Lyon - " + app.getString(R.string.push_weather_title), popup.titleView.getText().toString());
        assertEquals("Rain", popup.descriptionView.getText().toString());

        // Sending the content intent and idling the main looper runs the tap path, which starts
        // the hourly detail, cancels notification 0 and finishes the popup.
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent hourly = shadowOf(app).getNextStartedActivity();
        assertEquals(HourlyDetailActivity.class.getName(), hourly.getComponent().getClassName());
        assertEquals("weather_condition_push", hourly.getStringExtra("extra_form"));
        assertNull(shadowOf(manager).getNotification(0));
        assertTrue(popup.isFinishing());
    }

    /** Only a change into a listed condition (thunder is level 3), or a swing of 5 degrees or more, is news. */
    @Test
    public void onlyListedConditionsOrBigSwingsAreChanges() {
        WeatherNotifier notifier = new WeatherNotifier(app);
        hours("110", 20, "120", 24);
        // 120 is not a listed condition, and 20 to 24 is a swing of 4, so nothing is reported.
        assertFalse(notifier.notifyIfChanged());
        hours("110", 20, "240", 20);
        assertTrue(notifier.notifyIfChanged());
        assertEquals(3, notifier.weatherType);
        // 20 to 15 is exactly 5 down, which counts and gives level 1; 20 to 25 below gives level
        // 4.
        hours("110", 20, "110", 15);
        assertTrue(notifier.notifyIfChanged());
        assertEquals(1, notifier.weatherType);
        hours("110", 20, "110", 25);
        assertTrue(notifier.notifyIfChanged());
        assertEquals(4, notifier.weatherType);
    }
}
