/*
 * Tests BriefReportMainActivity, the short weather brief, both as ReportScheduler opens it and
 * when opened directly with no city stored. scheduled fixes the local weekday and hour by
 * replacing the default time zone, turns both report switches on and clears the report date. It
 * then runs the scheduler until it starts the brief and builds that activity from the scheduler's
 * intent. Assertions compare the views with the forecast held by WeatherData, before and after
 * reveal runs 2500 ms of main-looper time. The default zone is saved before each test and restored
 * after it, because setClock changes it for the whole process.
 */
package com.jalrorio.radar.forecast.news.common.briefreport;

import static com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys.SettingActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.common.briefreport.widget.BriefReportTrendView;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.pro.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import standin.StandInServers;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.ReportScheduler;
import unnamed.WeatherApiClient;
import unnamed.WeatherData;
import unnamed.StandInWeather;
import unnamed.WeatherPrefs;

/**
 * The brief as ReportScheduler opens it, for a city whose forecast came from the weather
 * stand-in. The clock's weekday and hour are set through the default time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class BriefReportMainActivityTest {
    TimeZone zone;
    Application app;

    @Before
    public void storeCity() throws Exception {
        // Saved before any test can move the clock, so restoreClock can put the original zone
        // back.
        zone = TimeZone.getDefault();
        app = RuntimeEnvironment.getApplication();
        // Every test starts with Lyon loaded at these coordinates; the scheduled tests then expect
        // "Lyon" as the shown location.
        StandInWeather.load("Lyon", 45.76, 4.84);
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /** Moves the local clock to the next given weekday and hour. */
    static void setClock(int dayOfWeek, int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // Steps forward one hour at a time, reading UTC, for up to eight days so that every
        // weekday and hour occurs. At the first match it sets a fixed-offset zone of h hours, so
        // local time now reads that weekday and hour, with the minutes unchanged. Example: now is
        // Tuesday 10:00 UTC and Wednesday 8 is wanted, giving h = 22, since 10:00 + 22 h is
        // Wednesday 08:00. The largest h, 191, gives 687,600,000 ms, which still fits in an int.
        for (int h = 0; h < 24 * 8; h++) {
            utc.setTimeInMillis(now + h * 3600_000L);
            if (utc.get(Calendar.DAY_OF_WEEK) == dayOfWeek && utc.get(Calendar.HOUR_OF_DAY) == hour) {
                TimeZone.setDefault(new SimpleTimeZone(h * 3600_000, "brief"));
                return;
            }
        }
    }

    /** Runs the scheduler as the screen-off receiver does until it opens the brief. */
    BriefReportMainActivity scheduled(int dayOfWeek, int hour) {
        setClock(dayOfWeek, hour);
        // Both switches are on, so the scheduler may open whichever report the chosen hour
        // selects, morning or night.
        WeatherPrefs.setMorningSwitchOn(true);
        WeatherPrefs.setNightSwitchOn(true);
        WeatherPrefs.setReportCurrentDate("");
        ReportScheduler scheduler = new ReportScheduler();
        // Runs up to three scheduling rounds and drains every started activity after each round.
        // Other activities are skipped, and the first intent for BriefReportMainActivity is built
        // through setup(). If none appears in three rounds, the test fails with AssertionError.
        for (int i = 0; i < 3; i++) {
            scheduler.scheduleReports(app);
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (BriefReportMainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                    return Robolectric.buildActivity(BriefReportMainActivity.class, intent).setup().get();
                }
            }
        }
        throw new AssertionError("the brief was not opened");
    }

    static void reveal() {
        // Running 2500 ms of main-looper time executes the delayed reveal; before it, parts of the
        // brief stay hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    static String text(BriefReportMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void weekdayMorningShowsTodayAfterTheDelay() {
        BriefReportMainActivity activity = scheduled(Calendar.WEDNESDAY, 8);
        WeatherData.Day today = WeatherData.getInstance().getDayForecast().getDay(0);
        // At 8 on a weekday the brief is for today, so dayType is 1 and every field comes from
        // forecast day 0.
        assertEquals(1, activity.dayType);
        assertEquals(app.getString(R.string.report_today_weather), text(activity, R.id.report_type_tv));
        assertEquals("Lyon", text(activity, R.id.report_location_tv));
        assertEquals(today.getDayTime().getTxtShort(), text(activity, R.id.report_message_tv));
        // The rain text is the day's getWeatherIcon value followed by "%", so the assertion builds
        // it the same way.
        assertEquals(today.getWeatherIcon() + "%", text(activity, R.id.report_rainfall_prob_tv));
        assertEquals("" + today.getDayTime().getHighTemperatureConverted(), text(activity, R.id.report_temp_high));
        View temps = activity.findViewById(R.id.report_temp_layout);
        assertEquals(View.GONE, temps.getVisibility());
        reveal();
        assertEquals(View.VISIBLE, temps.getVisibility());
    }

    @Test
    public void fridayEveningShowsTheWeekend() {
        // Friday at 20 gives the weekend brief, dayType 2. Before the reveal, the first row reads
        // as tomorrow and shows "/" in place of its temperatures.
        BriefReportMainActivity activity = scheduled(Calendar.FRIDAY, 20);
        assertEquals(2, activity.dayType);
        assertEquals(app.getString(R.string.report_weekend_weather), text(activity, R.id.report_type_tv));
        assertEquals(app.getString(R.string.alert_tomorrow), text(activity, R.id.report_day_1_date));
        assertEquals("/", text(activity, R.id.report_day_1_temp));
        WeatherData.Day saturday = null;
        // Picks the first forecast day whose timestamp falls on a Saturday in the moved default
        // zone; after the reveal, the first weekend row must carry its weekday and high°/low°.
        for (WeatherData.Day day : WeatherData.getInstance().getDayForecast().getDays()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(day.getTimestamp());
            if (saturday == null && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                saturday = day;
            }
        }
        assertEquals(saturday.getWeekText(), text(activity, R.id.report_day_1_week));
        reveal();
        assertEquals(saturday.getDayTime().getHighTemperatureConverted() + "°/"
                + saturday.getDayTime().getLowTemperatureConverted() + "°", text(activity, R.id.report_day_1_temp));
    }

    @Test
    public void sundayEveningDrawsTheWeekTrend() {
        // Sunday at 20 gives dayType 7, the week trend. The chart has its data before the reveal
        // but creates its animator only afterwards, and the reveal also hides the progress view.
        BriefReportMainActivity activity = scheduled(Calendar.SUNDAY, 20);
        assertEquals(7, activity.dayType);
        BriefReportTrendView trend = activity.findViewById(R.id.report_day_trend_img);
        assertTrue(trend.dataReady);
        assertEquals(null, trend.animator);
        reveal();
        assertNotNull(trend.animator);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.report_progress).getVisibility());
    }

    /** Without a Saturday and Sunday the weekend falls back to one day, and a later refresh keeps it. */
    @Test
    public void weekendWithoutWeekendDaysFallsBackToOneDay() {
        BriefReportMainActivity activity = scheduled(Calendar.FRIDAY, 20);
        WeatherData data = WeatherData.getInstance();
        // Keeping only the first day leaves the forecast with no Saturday or Sunday. Rendering
        // twice checks that the fall back to dayType 1 holds on a later refresh, and not only on
        // the first render.
        ArrayList<WeatherData.Day> days = new ArrayList<>(data.getDayForecast().getDays().subList(0, 1));
        data.getDayForecast().setDays(days);
        activity.renderByDayType(data);
        activity.renderByDayType(data);
        assertEquals(1, activity.dayType);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.report_message_tv).getVisibility());
    }

    /**
     * Opens the evening brief with no city stored and no weather parsed; it locates the phone,
     * fetches the forecast and reveals it.
     */
    BriefReportMainActivity openWithoutACity() throws Exception {
        // Empties the stored city, the city list and the WeatherData singleton, so the activity
        // has no city and no parsed weather to show.
        WeatherPrefs.setCityData("");
        CityStore.cityList = new ArrayList<>();
        WeatherData.instance = null;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix at 48.85, 2.35 becomes the last known location; the test later finds that
        // latitude stored on city 0.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        setClock(Calendar.WEDNESDAY, 20);
        // Started directly with REPORT_KEY 1 at Wednesday 20, bypassing the scheduler.
        Intent intent = new Intent(app, BriefReportMainActivity.class).putExtra(BriefReportMainActivity.REPORT_KEY, 1);
        BriefReportMainActivity activity = Robolectric.buildActivity(BriefReportMainActivity.class, intent).setup().get();
        // Sleeps 10 ms in real time and idles the main looper each round, for at most 2000 rounds
        // or about 20 s. It stops once reportData has an update time above zero and the client's
        // dispatcher has no running calls. The real sleep is needed because those calls run off
        // the main looper.
        for (int i = 0; i < 2000 && (activity.reportData.getLastUpdateTimeMills() <= 0
                || WeatherApiClient.client.dispatcher().runningCallsCount() > 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs callbacks posted by the last call to finish; then the reveal shows
        // the temperatures.
        shadowOf(Looper.getMainLooper()).idle();
        reveal();
        return activity;
    }

    @Test
    public void withoutACityItLocatesThenFetchesAndShowsTheTemperatures() throws Exception {
        BriefReportMainActivity activity = openWithoutACity();
        CityData stored = new CityStore().getCity(0);
        assertEquals(48.85, stored.getLat(), 0.001);
        // When the first request succeeds, the city is stored with source id 1.
        assertEquals(1, stored.getWeatherDataSourceId());
        assertEquals(stored.getCityName(), text(activity, R.id.report_location_tv));
        // The evening brief shows forecast day 1, tomorrow, rather than today.
        WeatherData.Day tomorrow = WeatherData.getInstance().getDayForecast().getDay(1);
        assertEquals(tomorrow.getDayTime().getTxtShort(), text(activity, R.id.report_message_tv));
        assertEquals("" + tomorrow.getDayTime().getHighTemperatureConverted(), text(activity, R.id.report_temp_high));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.report_temp_layout).getVisibility());
    }

    /** When source 1 fails, the XML of source 0 is parsed and shown. */
    @Test
    public void withoutACityTheXmlFallbackIsShown() throws Exception {
        // The server xmlOnly returns is stopped in the finally block whatever the outcome, so it
        // cannot affect later tests.
        HttpServer xmlOnly = StandInServers.xmlOnly();
        try {
            BriefReportMainActivity activity = openWithoutACity();
            assertEquals(0, new CityStore().getCity(0).getWeatherDataSourceId());
            assertTrue(WeatherData.getInstance().isReady());
            WeatherData.Day tomorrow = WeatherData.getInstance().getDayForecast().getDay(1);
            assertEquals(tomorrow.getDayTime().getTxtShort(), text(activity, R.id.report_message_tv));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.report_temp_layout).getVisibility());
        } finally {
            xmlOnly.stop(0);
        }
    }

    @Test
    public void subscribeCheckSwitchesThatReport() {
        BriefReportMainActivity activity = scheduled(Calendar.SUNDAY, 20);
        // On the Sunday evening brief, the check toggles only the night switch and leaves the
        // morning switch on; a second click turns the night switch back on.
        click(activity, R.id.report_checkedTv);
        assertFalse(WeatherPrefs.isNightSwitchOn());
        assertTrue(WeatherPrefs.isMorningSwitchOn());
        click(activity, R.id.report_checkedTv);
        assertTrue(WeatherPrefs.isNightSwitchOn());
    }

    @Test
    public void homeKeyAndCloseFinishIt() {
        BriefReportMainActivity activity = scheduled(Calendar.WEDNESDAY, 8);
        // Only the reason "homekey" finishes the brief; "recentapps" leaves it open. Each
        // broadcast is delivered by idling the main looper.
        app.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        app.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A second brief is scheduled, because the first is already finishing, to check that the
        // close button finishes it.
        activity = scheduled(Calendar.WEDNESDAY, 8);
        click(activity, R.id.report_close_tv);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreDetailOpensTheMainScreen() {
        BriefReportMainActivity activity = scheduled(Calendar.WEDNESDAY, 8);
        click(activity, R.id.report_more_detail_tv);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentManagerActivity.class.getName(), intent.getComponent().getClassName());
        // More detail opens the main screen with REPORT_KEY 0 and finishes the brief.
        assertEquals(0, intent.getIntExtra(BriefReportMainActivity.REPORT_KEY, -1));
        assertTrue(activity.isFinishing());
    }
}
