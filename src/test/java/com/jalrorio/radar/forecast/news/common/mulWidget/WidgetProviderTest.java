/*
 * Robolectric tests that place WidgetProvider widgets on a shadow AppWidgetManager, redraw them
 * through WidgetUpdater, and compare the drawn views with other sources: the WeatherData
 * singleton, the activity that gets started, and AppState's widget count. Before each test the
 * setup method clears the preferences, starts StandInServers and loads one city, so every test
 * reads the same parsed forecast. A test must create its widget before calling widgetView, because
 * that helper redraws the widgets and reads the view back in one step.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.jalrorio.radar.forecast.news.MainActivity;
import com.jalrorio.radar.forecast.news.pro.R;
import com.jalvoro.radar.RadarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import unnamed.AppState;
import unnamed.CityData;
import unnamed.WeatherData;
import unnamed.WeatherUtils;
import unnamed.StandInWeather;
import unnamed.WidgetUpdater;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetProviderTest {

    private Application app;
    /**
     * createWidget registers a widget on this shadow, and getViewFor returns the view last drawn
     * for that id.
     */
    private ShadowAppWidgetManager widgets;
    private CityData city;

    /** Lyon's forecast from the weather stand-in, parsed the way the app parses it. */
    @Before
    public void forecastForLyon() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Utils.init gives the utility library the application before SPUtils is used; clear(true)
        // wipes preferences that earlier tests left behind.
        Utils.init(app);
        SPUtils.getInstance().clear(true);
        StandInServers.start();
        // These coordinates show up again in the radar intent's data that
        // radarTapOpensRadarForCity asserts.
        city = StandInWeather.load("Lyon", 45.76, 4.84);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /**
     * No looper idling happens between the refresh and the read, so callers rely on refreshWidgets
     * drawing the views within the call.
     */
    private View widgetView(int id) {
        WidgetUpdater.refreshWidgets(app);
        return widgets.getViewFor(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int colour(View root, int id) {
        // The drawable must be a BitmapDrawable or the cast fails.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
        // Only the top-left pixel is sampled, so two images count as equal when that one pixel
        // matches.
        return bitmap.getPixel(0, 0);
    }

    /** The widget shows the city, its high/low, condition, temperature and the icon of its code. */
    @Test
    public void refreshFillsWidgetForCurrentCity() {
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_fw_type1);
        View root = widgetView(id);
        WeatherData data = WeatherData.getInstance();
        WeatherData.Day today = data.getDayForecast().getDay(0);

        assertEquals("Lyon", text(root, R.id.address));
        assertEquals(today.getDayTime().getHighTemperatureConverted() + "°", text(root, R.id.high));
        assertEquals(today.getDayTime().getLowTemperatureConverted() + "°", text(root, R.id.low));
        assertEquals(data.getCurrentConditions().getWeatherText(), text(root, R.id.condition));

        // Slots whose drawable is at most 5 pixels wide count as empty; the test expects one drawn
        // slot for each character of the temperature text, so "12°" fills three slots.
        int shown = 0;
        for (int slot : new int[]{R.id.temp1_image, R.id.temp2_image, R.id.temp3_image, R.id.temp4_image}) {
            if (((ImageView) root.findViewById(slot)).getDrawable().getIntrinsicWidth() > 5) {
                shown++;
            }
        }
        // The hourly entry is picked by the hours since the last update, not entry 0, matching the
        // widget's choice of the current hour.
        String temperature = data.getHourForecast().getHour(WeatherUtils.getHoursSinceUpdate()).getDisplayTemperature() + "°";
        assertEquals(temperature.length(), shown);

        // Two hours since the update gives now plus 7,200,000 ms, which decides day or night for
        // the expected icon.
        long time = System.currentTimeMillis() + WeatherUtils.getHoursSinceUpdate() * 3600_000L;
        int icon = new MainActivity().getIconIdByWeatherString("" + data.getCurrentConditions().getWeatherIcon(),
                WeatherUtils.isNightTime(time));
        assertEquals(BitmapFactory.decodeResource(app.getResources(), icon).getPixel(0, 0), colour(root, R.id.todayimage));
    }

    /** A tap on the forecast block switches between the hourly and the daily block. */
    @Test
    public void tapOnForecastSwitchesHourAndDay() {
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_fw_type1);
        View root = widgetView(id);
        // A freshly drawn widget starts on the daily block with the hourly block hidden.
        assertEquals(View.GONE, root.findViewById(R.id.hourforest_main_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dayforest_main_layout).getVisibility());

        root.findViewById(R.id.forest_layout).performClick();
        // Idling lets the click's intent reach the provider and the redraw finish; the view is
        // then read again so the assertions see the redrawn state.
        ShadowLooper.idleMainLooper();
        root = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, root.findViewById(R.id.hourforest_main_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.dayforest_main_layout).getVisibility());
        // The first hourly cell shows hour index 1, not index 0.
        assertEquals(WeatherData.getInstance().getHourForecast().getHour(1).getDisplayTime(), text(root, R.id.hour1_name));
    }

    /** The radar tap reaches MyReceiver, which opens the radar on the current city. */
    @Test
    public void radarTapOpensRadarForCity() {
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_fw_type1);
        widgetView(id).findViewById(R.id.iv_radar_view).performClick();
        ShadowLooper.idleMainLooper();
        Intent radar = shadowOf(app).getNextStartedActivity();
        assertEquals(RadarActivity.class.getName(), radar.getComponent().getClassName());
        // The data joins the latitude and longitude passed to load with a trailing 7, separated by
        // semicolons.
        assertEquals("45.76;4.84;7", radar.getData().toString());
    }

    /** Updates keep the widget count at the number of widgets placed; deleting lowers it. */
    @Test
    public void widgetCountFollowsPlacedWidgets() {
        int first = widgets.createWidget(WidgetProvider.class, R.layout.widget_fw_type1);
        widgets.createWidget(WidgetProvider.class, R.layout.widget_fw_type1);
        // onUpdate receives only one id, yet the count must be 2, so the provider must count every
        // placed widget rather than the ids it was given.
        new WidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), new int[]{first});
        assertEquals(2, AppState.getInstance().getWidgetCount());

        new WidgetProvider().onDeleted(app, new int[]{first});
        assertEquals(1, AppState.getInstance().getWidgetCount());
    }
}
