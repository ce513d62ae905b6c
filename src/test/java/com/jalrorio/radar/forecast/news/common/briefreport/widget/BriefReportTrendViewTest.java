/*
 * Checks BriefReportTrendView's data fields and its drawn pixels using native graphics. setData
 * fills the item count, the temperature range, the rain percentages and the weekday labels.
 * startAnimation, run for 1600 ms of main-looper time, brings columnProgress up to the item count.
 * Drawing into a 700 by 700 bitmap must then put the warmest day's white dot at chartTop and the
 * red high line and blue low line in the sixth column. week and forecast build WeatherData from
 * consecutive day strings, and Celsius is set so converted temperatures equal the raw ones.
 */
package com.jalrorio.radar.forecast.news.common.briefreport.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PathMeasure;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import unnamed.WeatherData;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BriefReportTrendViewTest {

    /** Nine forecast days; the chart takes the first seven, rain from each day's own rain field. */
    static WeatherData week() {
        WeatherData data = new WeatherData();
        // Example: highs 10 + i for i from 0 to 6 give 10 to 16, so maxTemp is 16. Lows 2 + i % 3
        // give 2, 3 and 4, so minTemp is 2. setWeatherIcon(10 * i) on the day gives 0 to 60, the
        // asserted percentages, while every day's precipitation probability is 3. Days 7 and 8,
        // with highs 17 and 18, must not count, which shows the chart stops at seven.
        for (int i = 0; i < 9; i++) {
            WeatherData.Day day = data.new Day();
            day.setDate("2026-12-" + (14 + i));
            day.getDayTime().setHighTemperature(10 + i);
            day.getDayTime().setLowTemperature(2 + i % 3);
            day.getDayTime().setWeatherIcon(1 + i);
            day.setWeatherIcon(10 * i);
            day.setPrecipitationProbability(3);
            data.getDayForecast().addDay(day);
        }
        return data;
    }

    /** Seven forecast days with the given highs and lows. */
    static WeatherData forecast(int[] highs, int[] lows) {
        WeatherData data = new WeatherData();
        for (int i = 0; i < highs.length; i++) {
            WeatherData.Day day = data.new Day();
            day.setDate("2026-12-" + (14 + i));
            day.getDayTime().setHighTemperature(highs[i]);
            day.getDayTime().setLowTemperature(lows[i]);
            day.getDayTime().setWeatherIcon(1);
            data.getDayForecast().addDay(day);
        }
        return data;
    }

    /** Lays the view out at 700 by 700 px, runs its animation to the end and draws it. */
    static Bitmap drawn(BriefReportTrendView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 700);
        // 1600 ms of looper time lets the animation finish, leaving columnProgress at 7, one unit
        // per column.
        view.startAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Bitmap bitmap = Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsTheWeekAfterItsAnimation() {
        // Celsius is set with first argument 0, so converted temperatures equal the set values and
        // maxTemp is 16, not a converted figure.
        WeatherPrefs.setUseCelsius(0, true);
        BriefReportTrendView view = new BriefReportTrendView(RuntimeEnvironment.getApplication());
        view.setData(week());
        assertEquals(7, view.itemCount);
        assertEquals(16, view.maxTemp);
        assertEquals(2, view.minTemp);
        assertArrayEquals(new int[]{0, 10, 20, 30, 40, 50, 60}, view.percentages);
        assertEquals("Mon", view.weekString[0]);

        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 700);
        view.startAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(7f, view.columnProgress, 0.01f);

        Bitmap bitmap = Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The warmest day is last: its dot sits at chartTop in the last column's middle.
        int x = view.columnSpacing * 6 + view.columnSpacing / 2;
        // 0xFFFFFFFF is opaque white, the colour expected at the top dot.
        assertEquals(0xFFFFFFFF, bitmap.getPixel(x, view.chartTop));
        boolean highLine = false;
        // Scans down from chartTop at three quarters across the sixth column, between the sixth
        // and seventh dots, for a reddish pixel: red above 200, green and blue below 150.
        for (int y = view.chartTop; y < 700 && !highLine; y++) {
            int pixel = bitmap.getPixel(view.columnSpacing * 5 + view.columnSpacing * 3 / 4, y);
            highLine = Color.red(pixel) > 200 && Color.green(pixel) < 150 && Color.blue(pixel) < 150;
        }
        assertTrue(highLine);
    }

    /** A refreshed forecast is scaled by its own range, and each frame draws each line once. */
    @Test
    public void aNewForecastRedrawsWithItsOwnRange() {
        WeatherPrefs.setUseCelsius(0, true);
        BriefReportTrendView view = new BriefReportTrendView(RuntimeEnvironment.getApplication());
        view.setData(week());
        drawn(view);
        // The new forecast's highs peak at 11 and its lows bottom out at -3, a range unlike the
        // first one's 2 to 16, so stale scaling would show in maxTemp and minTemp.
        view.setData(forecast(new int[]{5, 6, 7, 8, 9, 10, 11}, new int[]{-3, -2, -1, -3, -2, -1, -3}));
        drawn(view);
        assertEquals(11, view.maxTemp);
        assertEquals(-3, view.minTemp);
        PathMeasure high = new PathMeasure(view.highPath, false);
        PathMeasure low = new PathMeasure(view.lowPath, false);
        // A PathMeasure starts on the path's first contour, and nextContour returning false means
        // each path holds only one. A second draw that appended to the old path would leave a
        // second contour.
        assertFalse(high.nextContour());
        assertFalse(low.nextContour());
    }

    /** Lows that swing more than steady highs make the longer line; it is still drawn to its end. */
    @Test
    public void theLongerLowLineIsDrawnToItsEnd() {
        WeatherPrefs.setUseCelsius(0, true);
        BriefReportTrendView view = new BriefReportTrendView(RuntimeEnvironment.getApplication());
        // Flat highs at 20 against lows alternating 0 and 4 make the low line the longer one. The
        // scan at the same x looks for a bluish pixel (blue above 180, red below 120) near that
        // line's end.
        view.setData(forecast(new int[]{20, 20, 20, 20, 20, 20, 20}, new int[]{0, 4, 0, 4, 0, 4, 0}));
        Bitmap bitmap = drawn(view);
        boolean lowLine = false;
        for (int y = view.chartTop; y < 700 && !lowLine; y++) {
            int pixel = bitmap.getPixel(view.columnSpacing * 5 + view.columnSpacing * 3 / 4, y);
            lowLine = Color.blue(pixel) > 180 && Color.red(pixel) < 120;
        }
        assertTrue(lowLine);
    }
}
