/*
 * Robolectric tests of the weather-warning path. ReportSender.showByType turns a forecast that
 * carries a warning into a notification, whose tap opens the main screen, and WeatherWarnActivity
 * shows the warning held in WeatherData. setUp clears the preferences, swaps in an empty static
 * CityStore.cityList and drops the WeatherData singleton, so each test starts with no cities and
 * no weather. The activity reads its warning from WeatherData.getInstance() when it is built, so
 * the warning must be set first.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.pro.R;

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
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.ReportSender;
import unnamed.WeatherApiClient;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class WeatherWarnActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        CityStore.cityList = new ArrayList<>();
        WeatherData.instance = null;
    }

    /**
     * Assumes the view's background is a ColorDrawable and reads its colour for comparison.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * A stand-in forecast carrying a warning for the current city posts the warning notification;
     * its tap opens the main screen for that warning, and the warning screen shows it.
     */
    @Test
    public void forecastWarningIsNotifiedAndShown() throws Exception {
        StandInServers.start();
        CityData city = new CityData();
        city.setCityName("Warned");
        String json = null;
        // The stand-in warns on days of severe weather somewhere: take the first such place.
        for (int lat = -60; lat <= 70 && json == null; lat += 10) {
            for (int lon = -180; lon < 180 && json == null; lon += 20) {
                city.setLat(lat);
                city.setLon(lon);
                String url = new WeatherApiClient().getUrl(app, city, "0");
                // try-with-resources closes each response after its body is read.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    String body = response.body().string();
                    json = body.contains("\"warning\"") ? body : null;
                }
            }
        }
        assertNotNull("no stand-in place has a warning today", json);
        // The city is the only one stored and is made current at index 0, so the warning belongs
        // to the current city.
        new CityStore().addCity(city);
        new CityStore().setCurrentIndex(0);

        ReportSender.showByType(app, 1, json, 0);
        // The warning is read after showByType, so it is the one parsed from json.
        WeatherData.WeatherWarning warning = WeatherData.getInstance().getWarning();
        assertTrue(WeatherPrefs.isCheckShowWarningPop());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the notification by the fixed id the warning notification is posted under.
        Notification notification = shadowOf(manager).getNotification(25378);
        assertEquals("Warned - Weather alert", shadowOf(notification).getContentTitle().toString());

        // Sending the content PendingIntent and idling starts FragmentManagerActivity with the
        // weather_warn extras, the same ones FragmentManagerActivityTest compares with a stored
        // city.
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentManagerActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("weather_warn", false));
        assertEquals("Warned", main.getStringExtra("weather_warn_city"));

        // Built with no intent extras, so every field shown must come from WeatherData's warning.
        WeatherWarnActivity activity = Robolectric.setupActivity(WeatherWarnActivity.class);
        assertEquals(warning.getType(), activity.mExplanation.getText().toString());
        assertEquals(warning.getStartTime(), activity.mStartTime.getText().toString());
        assertEquals(warning.getEndTime(), activity.mEndTime.getText().toString());
        assertEquals(warning.getContent(), activity.mContent.getText().toString());
        // The level is a colour resource id, so the expected background comes from getColor.
        assertEquals(app.getColor(warning.getLevel()), color(activity.mDetailText));
    }

    /** The content starts at two lines and toggles with "More"/"Less"; an unknown level falls back to orange. */
    @Test
    public void contentTogglesAndColourFollowsTheLevel() {
        WeatherData.WeatherWarning warning = WeatherData.getInstance().getWarning();
        warning.setType("Storm");
        warning.setContent("Line one\nLine two\nLine three\nLine four");
        warning.setLevel(R.color.warning_level_severe);
        WeatherWarnActivity activity = Robolectric.setupActivity(WeatherWarnActivity.class);
        // In the collapsed state the content area is exactly two lines of text tall.
        assertEquals(activity.mContent.getLineHeight() * 2, activity.mContentRoot.getLayoutParams().height);
        assertEquals(app.getColor(R.color.warning_level_severe), color(activity.mLinearContent));

        // A tap on the "More" row expands the content, and a tap on the content collapses it
        // again.
        activity.mMoreRoot.performClick();
        assertTrue(activity.expanded);
        assertEquals(app.getString(R.string.warning_weather_pack_up), activity.mMore.getText().toString());
        activity.mContent.performClick();
        assertEquals(app.getString(R.string.warning_weather_more), activity.mMore.getText().toString());

        // Level 0 names no colour resource, so the literal below is the fallback colour; empty
        // content hides the content block.
        warning.setLevel(0);
        warning.setContent("");
        // A new activity is built because the screen reads the changed warning only when it is
        // created.
        activity = Robolectric.setupActivity(WeatherWarnActivity.class);
        assertEquals(-1465344, color(activity.mDetailText));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_warn_content).getVisibility());
    }
}
