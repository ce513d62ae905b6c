/*
 * Robolectric tests for HandleTimeService. Some call onHandleIntent directly on the test thread;
 * others call checkTempChange or updateMonthlyClimate one at a time. The outcome is read from
 * shared state: CityStore's current city, WeatherPrefs timestamps and flags, the WeatherData
 * singleton, the shadow NotificationManager and the services the application recorded as started.
 * setUp makes the last weather check, the temperature-change flag and the location update look
 * recent or off, so a tick skips those steps unless a test moves them back. Tests that wait for a
 * server reply poll with up to 500 rounds of looper idling and 20 ms sleeps, about ten seconds.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.RemoteViews;

import com.jalrorio.radar.forecast.news.common.details.daily.DailyDetailActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.HeartService;
import com.jalrorio.radar.forecast.news.common.mulWidget.WidgetProvider;
import com.jalrorio.radar.forecast.news.common.mulWidget.data.UpdateWeatherDataService;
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
import java.util.List;

import standin.StandInServers;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.TimeChecker;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class HandleTimeServiceTest {

    /**
     * One hour in milliseconds, used to make forecasts stale and to bound how recent a timestamp
     * must be.
     */
    private static final long HOUR = 3600000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;
    private HandleTimeService service;

    @Before
    public void setUp() {
        StandInServers.start();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is only created here; its methods are called directly, so the work runs on
        // the test thread.
        service = Robolectric.buildService(HandleTimeService.class).create().get();
        // Clearing the static field keeps forecasts built by an earlier test from being reused.
        WeatherData.instance = null;
        // keep the hourly push and the evening check out of the tests that are not about them
        WeatherPrefs.setLastCheckWeatherTime(System.currentTimeMillis());
        WeatherPrefs.setShowTempChangeNotify(false);
        WeatherPrefs.setLatLongLastUpdate(System.currentTimeMillis());
        // This drops the services started while the service was created, so later reads see only
        // what the test triggers.
        shadowOf(app).clearStartedServices();
    }

    /**
     * Builds a city with all three names set and its coordinates, then pushes it to the front of
     * CityStore, where the tests read it as the current city; updated sets how old its forecast
     * looks.
     */
    private static CityData currentCity(double lat, double lon, long updated) {
        CityData city = new CityData();
        city.setCityName("Porto");
        city.setShownAddressName("Porto");
        city.setLongName("Porto");
        city.setLat(lat);
        city.setLon(lon);
        city.setLastUpdateTimeMills(updated);
        new CityStore().pushCityToFront(city);
        return city;
    }

    /**
     * Drains the started-service queue, so a second call returns only services started after the
     * first call.
     */
    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /** A ready forecast with two hours and two days, temperatures in Celsius. */
    private static void forecast(int hourNow, int hourNext, int highToday, int highTomorrow) {
        WeatherData data = WeatherData.getInstance();
        for (int temperature : new int[]{hourNow, hourNext}) {
            WeatherData.Hour hour = data.new Hour();
            hour.setTemperature(temperature);
            data.getHourForecast().addHour(hour);
        }
        for (int high : new int[]{highToday, highTomorrow}) {
            WeatherData.Day day = data.new Day();
            day.getDayTime().setHighTemperature(high);
            data.getDayForecast().addDay(day);
        }
        data.setReady(true);
    }

    /** A tick restarts HeartService, refreshes a stale forecast from the server and redraws the widgets. */
    @Test
    public void tickRefreshesAStaleForecastAndRedrawsTheWidget() throws Exception {
        // A forecast five hours old counts as stale, which sends the tick down the refresh path.
        long stale = System.currentTimeMillis() - 5 * HOUR;
        currentCity(41.15, -8.61, stale);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The widget is placed and drawn with the no-data layout, so finding R.id.widgetlayout
        // afterwards proves the tick redrew it.
        int widgetId = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.fore_notification_no_data);
        widgets.updateAppWidget(widgetId, new RemoteViews(app.getPackageName(), R.layout.fore_notification_no_data));
        shadowOf(app).clearStartedServices();

        service.onHandleIntent(new Intent(app, HandleTimeService.class));

        assertNotNull("the widget shows its weather layout", shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.widgetlayout));
        Intent refresh = null;
        List<String> started = new ArrayList<>();
        // The queue can be drained only once, so one pass collects the service names and keeps the
        // refresh intent.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(intent.getComponent().getClassName());
            if (intent.getComponent().getClassName().equals(UpdateWeatherDataService.class.getName())) refresh = intent;
        }
        assertTrue(started.toString(), started.contains(HeartService.class.getName()));
        assertNotNull(started.toString(), refresh);
        // Robolectric only records started services, so the refresh intent is replayed into a real
        // UpdateWeatherDataService here.
        Robolectric.buildService(UpdateWeatherDataService.class, refresh).create().startCommand(0, 1);
        // Polls until the cached time moves away from the stale timestamp; the next line then
        // requires it to fall within the last hour.
        for (int i = 0; i < 500 && WeatherPrefs.getCachedTime() == stale; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(System.currentTimeMillis() - WeatherPrefs.getCachedTime() < HOUR);
        assertFalse(new CityStore().getCurrentCity().getWeatherDataJson().isEmpty());
    }

    /** With a fresh forecast the tick relocates instead, and moves the located city when it moved. */
    @Test
    public void tickWithAFreshForecastRelocatesTheCurrentCity() {
        currentCity(41.15, -8.61, System.currentTimeMillis());
        // A zero location time makes relocation due, overriding the recent value set in setUp.
        WeatherPrefs.setLatLongLastUpdate(0);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.72);
        fix.setLongitude(-9.14);
        fix.setTime(System.currentTimeMillis());
        // The recorded fix at 38.72, -9.14 is far from the city's 41.15, -8.61 and timestamped
        // now, so it reads as a fresh, different position.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        service.onHandleIntent(new Intent(app, HandleTimeService.class));
        ShadowLooper.idleMainLooper();

        CityData city = new CityStore().getCurrentCity();
        assertEquals(38.72, city.getLat(), 1e-6);
        assertEquals(-9.14, city.getLon(), 1e-6);
        // Once the city has moved, the tick starts a weather refresh for it.
        assertTrue(startedServices().contains(UpdateWeatherDataService.class.getName()));
    }

    /** The weather-change push goes out after two hours without one, and not sooner. */
    @Test
    public void weatherChangePushWaitsTwoHours() throws Exception {
        currentCity(41.15, -8.61, System.currentTimeMillis());
        // The hourly temperatures jump from 12 to 19, while both days share a high of 20.
        forecast(12, 19, 20, 20);
        // A zero check time makes the hourly check due again.
        WeatherPrefs.setLastCheckWeatherTime(0);
        // The last push was one hour ago, under the two-hour gap, so this run must post nothing.
        WeatherPrefs.setLastWeatherPushTime(System.currentTimeMillis() - HOUR);
        // The push uses the current city's index as its notification id.
        int pushId = new CityStore().getCurrentIndex();

        service.onHandleIntent(new Intent(app, HandleTimeService.class));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(notifications).getNotification(pushId));
        // The check time is renewed even when no push is sent.
        assertTrue(System.currentTimeMillis() - WeatherPrefs.getLastCheckWeatherTime() < HOUR);

        WeatherPrefs.setLastCheckWeatherTime(0);
        // Now the last push lies two hours back, which meets the gap.
        WeatherPrefs.setLastWeatherPushTime(System.currentTimeMillis() - 2 * HOUR);
        service.onHandleIntent(new Intent(app, HandleTimeService.class));
        // the push follows the news reply, which may come back on another thread
        for (int i = 0; i < 500 && System.currentTimeMillis() - WeatherPrefs.getLastWeatherPushTime() > HOUR; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(shadowOf(notifications).getNotification(pushId));
    }

    /** An armed evening check posts the temperature-change push once tomorrow's high moves by 5°. */
    @Test
    public void temperatureChangePushOpensTheDailyDetail() {
        currentCity(41.15, -8.61, System.currentTimeMillis());
        // Tomorrow's high of 21 is 7 degrees above today's 14, which passes the 5-degree
        // threshold.
        forecast(20, 20, 14, 21);
        WeatherPrefs.setShowTempChangeNotify(true);
        WeatherPrefs.setSendTempChangeNotify(false);
        // This arms the check: the show flag is on, nothing has been sent, and the evening alert
        // time is zero.
        WeatherPrefs.setSendEveningAlertedTime(0);

        service.checkTempChange();

        Notification push = shadowOf(notifications).getNotification(TimeChecker.NOTIFICATION_ID);
        assertNotNull(push);
        // The shadow of the content PendingIntent gives back the intent that a tap would send.
        Intent open = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(DailyDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("temp_change_push", open.getStringExtra("extra_form"));
        // After posting, the send flag is set and the show flag cleared, so the same change is not
        // pushed twice.
        assertTrue(WeatherPrefs.isSendTempChangeNotify());
        assertFalse(WeatherPrefs.isShowTempChangeNotify());
    }

    /** A smaller change disarms the check without a push. */
    @Test
    public void smallTemperatureChangePostsNothing() {
        currentCity(41.15, -8.61, System.currentTimeMillis());
        // A rise from 14 to 18 is 4 degrees, below the threshold.
        forecast(20, 20, 14, 18);
        WeatherPrefs.setShowTempChangeNotify(true);
        WeatherPrefs.setSendTempChangeNotify(false);
        WeatherPrefs.setSendEveningAlertedTime(0);

        service.checkTempChange();

        assertNull(shadowOf(notifications).getNotification(TimeChecker.NOTIFICATION_ID));
        assertFalse(WeatherPrefs.isSendTempChangeNotify());
        // Even without a push the show flag is cleared, which disarms the check.
        assertFalse(WeatherPrefs.isShowTempChangeNotify());
    }

    /** Yesterday's push holds no longer: the first check of a new day finds a small change, a later one posts. */
    @Test
    public void yesterdaysPushLeavesTodaysLaterCheckArmed() {
        currentCity(41.15, -8.61, System.currentTimeMillis());
        forecast(20, 20, 14, 18);
        WeatherPrefs.setSendTempChangeNotify(true);
        // The first check starts with the send flag already set and the day's max time an hour
        // back, and it sees the 4-degree change.
        WeatherPrefs.setTodayMaxMills(System.currentTimeMillis() - HOUR);
        WeatherPrefs.setShowTempChangeNotify(true);
        WeatherPrefs.setSendEveningAlertedTime(0);
        service.checkTempChange();

        // Tomorrow moves to 21, a 7-degree rise, and the check is re-armed; a posted notification
        // shows the earlier send flag no longer blocks it.
        WeatherData.getInstance().getDayForecast().getDay(1).getDayTime().setHighTemperature(21);
        WeatherPrefs.setShowTempChangeNotify(true);
        service.checkTempChange();

        assertNotNull(shadowOf(notifications).getNotification(TimeChecker.NOTIFICATION_ID));
    }

    /** A city whose monthly climate is due gets it from the climate server, next due in a month. */
    @Test
    public void dueCityGetsItsMonthlyClimate() throws Exception {
        currentCity(41.15, -8.61, System.currentTimeMillis());
        // An update time of zero for slot 0 makes that city's climate due.
        WeatherPrefs.setMonthlyDataUpdateTime(0, 0);

        service.updateMonthlyClimate();

        JSONObject climate = new JSONObject(WeatherPrefs.getMonthlyData(0)).getJSONObject("data");
        // The stored reply holds one mean maximum temperature for each of the 12 months.
        assertEquals(12, climate.getJSONArray("tmax_vmean_month").length());
        // The next due time must lie more than 29 days ahead.
        assertTrue(WeatherPrefs.getMonthlyDataUpdateTime(0) > System.currentTimeMillis() + 29 * 24 * HOUR);
    }
}
