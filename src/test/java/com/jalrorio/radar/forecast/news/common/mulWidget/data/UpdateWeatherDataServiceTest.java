/*
 * Runs UpdateWeatherDataService from start until it stops itself, for one auto-located city in
 * Celsius at index 0 of CityStore. Each test then reads the stored city, the WeatherData singleton
 * and notification id 1. localHour moves the default time zone so the run falls in the morning, at
 * noon or in the evening. tearDown restores the zone saved when the test instance was built.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.pro.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import standin.StandInServers;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;

/**
 * The refresh: source 1 with source 0 as fallback, stored in the current city, parsed into
 * WeatherData, with the morning or evening notification.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateWeatherDataServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default zone is captured when the test instance is built, before localHour changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        SPUtils.getInstance().clear(true);
        StandInServers.start();
        WeatherPrefs.setUseCelsius(0, true);
        // The city list is static, so it is cleared by hand to drop cities left by earlier tests.
        CityStore.cityList.clear();
        CityData city = new CityData();
        city.setCityName("Lyon");
        city.setShownAddressName("Lyon");
        city.setAutoLocated(true);
        city.setLat(45.76);
        city.setLon(4.84);
        new CityStore().pushCityToFront(city);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Moves the default time zone so that the local hour is now the given one. */
    private static void localHour(int hour) {
        // The offset always falls in -12..11: for hour 8 at 14 UTC, (8-14)%24 is -6; adding 36
        // gives 30, modulo 24 gives 6, and subtracting 12 gives -6. Adding 36 first keeps Java's
        // negative remainder from leaking through.
        int offset = ((hour - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 + 36) % 24 - 12;
        // The format always writes a sign and two digits, giving for example "GMT-06:00" or
        // "GMT+11:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    /** Starts the service and waits until it stops itself. */
    private void refresh() throws Exception {
        UpdateWeatherDataService service = Robolectric.buildService(UpdateWeatherDataService.class).create().get();
        // The command is sent with a null intent, as it would be on a plain start.
        service.onStartCommand(null, 0, 1);
        long end = System.currentTimeMillis() + 10_000;
        // Each pass idles the main looper so posted callbacks run; the assertion fails the test if
        // stopSelf has not come within ten seconds.
        while (!shadowOf(service).isStoppedBySelf()) {
            assertTrue("the refresh did not end", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs whatever was posted just before the stop.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The JSON forecast is stored in slot 0, parsed, and told in the morning notification. */
    @Test
    public void refreshStoresParsesAndNotifiesInTheMorning() throws Exception {
        localHour(8);
        refresh();
        CityData city = new CityStore().getCity(0);
        // Source id 1 marks a forecast stored from the JSON source.
        assertEquals(1, city.getWeatherDataSourceId());
        assertTrue(city.getLastUpdateTimeMills() > 0);
        JSONObject current = new JSONObject(city.getWeatherDataJson()).getJSONObject("cc");
        WeatherData data = WeatherData.getInstance();
        assertTrue(data.isReady());
        assertEquals(current.getInt("t"), data.getCurrentConditions().getTemperature());
        // These counts match the reply StandInServers serves for the JSON source.
        assertEquals(21, data.getHourForecast().getHours().size());
        assertEquals(10, data.getDayForecast().getDays().size());

        Notification notification = notification();
        assertNotNull(notification);
        assertEquals(R.layout.notification_morning, notification.contentView.getLayoutId());
        View view = notification.contentView.apply(app, null);
        assertEquals("Lyon", text(view, R.id.text_noti_city));
        assertEquals(current.getInt("t") + "°", text(view, R.id.text_noti_current_temp));
        assertTrue(WeatherPrefs.isMorningAlerted());
    }

    /** In the evening it tells tomorrow's range, once a day. */
    @Test
    public void eveningNotificationTellsTomorrowOnce() throws Exception {
        localHour(19);
        refresh();
        Notification notification = notification();
        assertEquals(R.layout.notification_evening, notification.contentView.getLayoutId());
        WeatherData.Day tomorrow = WeatherData.getInstance().getDayForecast().getDay(1);
        assertEquals(tomorrow.getDayTime().getHighTemperatureConverted() + "°/"
                        + tomorrow.getDayTime().getLowTemperatureConverted() + "°",
                text(notification.contentView.apply(app, null), R.id.text_noti_high_low_temp));
        // A second refresh the same evening must leave the very same Notification object in place,
        // showing nothing new was posted.
        refresh();
        assertSame(notification, notification());
    }

    /** When source 1 fails, the XML of source 0 is stored and parsed instead. */
    @Test
    public void failedJsonFallsBackToXml() throws Exception {
        // xmlOnly returns an HttpServer, which is stopped in the finally block even when the
        // refresh fails.
        HttpServer xmlOnly = StandInServers.xmlOnly();
        try {
            localHour(12);
            refresh();
        } finally {
            xmlOnly.stop(0);
        }
        CityData city = new CityStore().getCity(0);
        assertEquals(0, city.getWeatherDataSourceId());
        assertTrue(city.getWeatherDataJson().contains("<forecast>"));
        assertTrue(WeatherData.getInstance().isReady());
        // The XML reply parses to 9 days, where the JSON reply gave 10.
        assertEquals(9, WeatherData.getInstance().getDayForecast().getDays().size());
        // At noon the refresh posts no notification.
        assertNull(notification());
    }

    /** When both sources fail, the city keeps what it had. */
    @Test
    public void failedFetchLeavesTheCity() throws Exception {
        String before = new CityStore().getCity(0).toJson();
        int port;
        // Binding port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so both sources fail to connect.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        WeatherPrefs.setServerUrl("http://127.0.0.1:" + port);
        localHour(8);
        refresh();
        // The whole serialized city is compared, so any field the failed refresh touched would
        // show up.
        assertEquals(before, new CityStore().getCity(0).toJson());
        assertNull(notification());
    }
}
