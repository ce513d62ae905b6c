/*
 * Draws a forecast strip of up to seven equal columns, one per day. Each column shows weekday,
 * date, weather icon, high and low temperature, an umbrella icon and a percentage, with a red line
 * through the highs and a blue line through the lows. setData fills the per-day arrays and the
 * overall extremes, then sets dataReady. startAnimation runs a 0..itemCount animator whose value
 * drives both the dash reveal of the two lines and the per-column fade and slide of temperatures
 * and dots. Every onDraw calls calculate, which derives column width and pixels per degree from
 * the current size and rebuilds both paths before drawing.
 */
package com.jalrorio.radar.forecast.news.common.briefreport.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalrorio.radar.forecast.news.pro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.DensityUtil;
import unnamed.ReportScheduler;
import unnamed.TypefaceLoader;
import unnamed.WeatherData;
import unnamed.WeatherUtils;

public class BriefReportTrendView extends View {

    public Context context;
    public Path highPath, lowPath;
    public Paint dotPaint, linePaint, bitmapPaint;
    public Paint rainPaint, tempPaint, weekdayPaint, datePaint;
    public Rect iconRect, umbrellaRect;

    /**
     * Per-day arrays, all allocated with length itemCount by setData and indexed by column from
     * the left.
     */
    public int[] maxTemps;
    public int[] minTemps;
    public int[] iconResIds;
    public int[] percentages;

    /**
     * Sentinels chosen so the first day's values replace them; setData resets them before each
     * scan so extremes from earlier data don't carry over.
     */
    public int maxTemp = -999;
    public int minTemp = 999;
    public float animationProgress = 0;
    public float columnProgress = 0.0f;

    public int itemCount;
    public ValueAnimator animator;

    public int viewW, viewH;

    public int dotR;
    // temp1 temp2
    public int tempSpacing;
    public int tempSize;

    // week
    public String[] weekString;
    public int weekSpacing;
    public int weekSize;

    // date
    public String[] dateString;
    public int dateSize;

    // umbrella
    public int umbrellaSize;

    // high temperature path length
    public float highPathLength;
    // low temperature path length
    public float lowPathLength;
    // rain
    public int rainSpacing;
    public int rainSize;

    // column width
    public int columnSpacing;

    // top
    public int top;
    /**
     * Y of the warmest temperature in the range: a point at maxTemp sits here, and each degree
     * colder moves it down by degree pixels.
     */
    public int chartTop;

    // date to icon
    public int titleSpacing;

    // pixels per degree
    public int degree = 0;
    // weather icon size
    public int iconSize;

    // rain tip text space
    public int spacing;

    public boolean dataReady = false;

    public BriefReportTrendView(Context context) {
        this(context, null);
    }

    public BriefReportTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; initView must run before initDimens, because initDimens reads the
     * context field and sets typefaces and text sizes on paints that initView creates.
     */
    public BriefReportTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initDimens();
    }

    public final void initView(Context context) {
        this.context = context;

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.WHITE);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(1));
        linePaint.setStyle(Paint.Style.STROKE);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        rainPaint = createPaint();
        tempPaint = createPaint();
        weekdayPaint = createPaint();
        datePaint = createPaint();

        highPath = new Path();
        lowPath = new Path();

        iconRect = new Rect();
        umbrellaRect = new Rect();

        dotR = DensityUtil.dpToPx(3);
    }

    public final Paint createPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * A finished animator is not running, so it is neither cancelled nor cleared; it stays
     * referenced until startAnimation replaces it.
     */
    public final void cancelAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    public final void initDimens() {
        Resources resources = getResources();

        weekSpacing = DensityUtil.dpToPx(13);
        weekSize = DensityUtil.dpToPx(10);
        // Weekday row spacing plus its text size plus a 7 dp gap, so top is about 30 dp, where the
        // date row begins.
        top = weekSpacing + weekSize + DensityUtil.dpToPx(7);

        dateSize = DensityUtil.dpToPx(10);
        titleSpacing = DensityUtil.dpToPx(10);

        // The resource integer is a dp count and is converted to pixels on the next line.
        iconSize = resources.getInteger(R.integer.report_one_week_icon_size);
        iconSize = DensityUtil.dpToPx(iconSize);

        tempSpacing = DensityUtil.dpToPx(10);
        tempSize = DensityUtil.dpToPx(10);

        umbrellaSize = DensityUtil.dpToPx(12);
        rainSpacing = DensityUtil.dpToPx(6);
        rainSize = DensityUtil.dpToPx(12);
        spacing = DensityUtil.dpToPx(8);

        // Stacks date, gap, icon, half the temperature gap and the high-temperature text. For
        // example, with a 40 dp icon this is about 30 + 10 + 10 + 40 + 5 + 10 = 105 dp.
        chartTop = top + dateSize + titleSpacing + iconSize + tempSpacing / 2 + tempSize;

        rainPaint.setTypeface(TypefaceLoader.loadTypeface(context, "roboto_light.ttf"));
        rainPaint.setTextSize(rainSize);

        weekdayPaint.setTextSize(weekSize);
        weekdayPaint.setTypeface(TypefaceLoader.loadTypeface(context, "roboto_medium.ttf"));

        datePaint.setTypeface(TypefaceLoader.loadTypeface(context, "roboto_light.ttf"));
        datePaint.setTextSize(dateSize);

        tempPaint.setTypeface(TypefaceLoader.loadTypeface(context, "roboto_regular.ttf"));
        tempPaint.setTextSize(tempSize);
    }

    public void startAnimation() {
        cancelAnimator();
        // setData must have set itemCount first. With 7 days the value passes one column about
        // every 214 ms of the 1500 ms run.
        animator = ValueAnimator.ofFloat(0, itemCount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                // This is the value normalised to 0..1 for the dash reveal; columnProgress keeps the
                // raw 0..itemCount value for the per-column fades.
                animationProgress = currentValue / (float) itemCount;
                columnProgress = currentValue;
                // Schedules onDraw, which reads both progress fields set above.
                postInvalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1500);
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so its updates no longer invalidate a view that has left the window.
        cancelAnimator();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dataReady) {
            // Runs on every frame, so a size change is picked up. The paths must be rebuilt here
            // before drawPath below uses them.
            calculate();
            // Each line is revealed using its own path's length.
            linePaint.setPathEffect(getEffect(highPathLength, animationProgress));

            for (int i = 0; i < itemCount; i++) {
                // day
                float weekWidth = weekdayPaint.measureText(weekString[i]);
                // Centres the text in its column: with columnSpacing 100, column 2 and a 30 px
                // wide label, x is 200 + 35 = 235.
                canvas.drawText(weekString[i], (float) columnSpacing * i + (float) (columnSpacing - weekWidth) * 1 / 2, weekSpacing + weekSize,
                        weekdayPaint);

                // date
                canvas.drawText(dateString[i], (float) columnSpacing * i + (float) (columnSpacing - datePaint.measureText(dateString[i])) / 2,
                        top + dateSize, datePaint);

                // icon
                float left = (float) columnSpacing * i + (float) (columnSpacing - iconSize) / 2;
                // The icon rect is iconSize wide but only 83% as tall; with iconSize 40 it is 40
                // by 33 px.
                iconRect.set((int) left, top + dateSize + titleSpacing, (int) (left + iconSize), top + dateSize + titleSpacing + iconSize * 83 / 100);

                // The stored day code is mapped to a drawable resource by ReportScheduler, and its
                // bitmap is scaled into iconRect.
                BitmapDrawable d = (BitmapDrawable) context.getResources().getDrawable(ReportScheduler.getWeatherIconRes(iconResIds[i]));
                Bitmap bm = null;
                if (d != null) {
                    bm = d.getBitmap();
                }
                if (bm != null) {
                    canvas.drawBitmap(bm, null, iconRect, bitmapPaint);
                }

                // max temp
                tempPaint.setAlpha(getAlpha(i));
                float hTempWidth = tempPaint.measureText(maxTemps[i] + "°");
                // Every high label shares one baseline tempSpacing above chartTop, whatever that
                // day's own value. It slides up from 30 px lower while its column fades in.
                canvas.drawText(maxTemps[i] + "°", (float) columnSpacing * i + (float) (columnSpacing - hTempWidth) * 1 / 2,
                        getAnimatedTextY(chartTop - tempSpacing, i), tempPaint);

                // low temp
                tempPaint.setTextSize(tempSize);
                float lTempWidth = tempPaint.measureText(minTemps[i] + "°");
                // Low labels share one baseline below the coldest point of the chart, at chartTop
                // plus the whole temperature range in pixels.
                canvas.drawText(minTemps[i] + "°", (float) columnSpacing * i + (float) (columnSpacing - lTempWidth) * 1 / 2,
                        getAnimatedTextY(chartTop + (maxTemp - minTemp) * degree + tempSpacing + tempSize, i), tempPaint);

                // umbrella
                float umbrellaLeft = (float) columnSpacing * i + (float) (columnSpacing - umbrellaSize) / 2;
                // The umbrella row starts a further tempSpacing below the low-temperature row.
                float umbrellaTop = chartTop + (maxTemp - minTemp) * degree + tempSpacing + tempSize + tempSpacing;
                umbrellaRect.set((int) umbrellaLeft, (int) umbrellaTop, (int) (umbrellaLeft + umbrellaSize), (int) (umbrellaTop + umbrellaSize));

                Bitmap umbrella = null;
                BitmapDrawable rainDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_umbrella);
                if (d != null) {
                    umbrella = rainDrawable.getBitmap();
                }
                if (umbrella != null) {
                    canvas.drawBitmap(umbrella, null, umbrellaRect, bitmapPaint);
                }

                // rain
                float totalRainWidth = rainPaint.measureText(percentages[i] + "%");
                // The percentage baseline sits below the umbrella, offset by rainSpacing and the
                // extra text space.
                canvas.drawText(percentages[i] + "%", (float) columnSpacing * i + (float) (columnSpacing - totalRainWidth) / 2,
                        umbrellaTop + umbrellaSize + rainSpacing + spacing, rainPaint);

            }

            // The lines are drawn after the columns. The high line uses the path effect set before
            // the loop, built from highPathLength.
            linePaint.setColor(0xFFFF4949);
            canvas.drawPath(highPath, linePaint);

            linePaint.setColor(0xFF3CB4DC);
            // Each line gets a dash built from its own length, so both finish revealing together
            // when animationProgress reaches 1.
            linePaint.setPathEffect(getEffect(lowPathLength, animationProgress));
            canvas.drawPath(lowPath, linePaint);

            // Dots come last so they sit on top of the line joints. Both dots in a column share
            // that column's fade alpha.
            for (int i = itemCount - 1; i >= 0; i--) {
                float cx = (float) columnSpacing * i + (float) columnSpacing / 2;

                // With chartTop 150, maxTemp 30, a low of 22 and degree 10, this dot is at y 150 +
                // 8 × 10 = 230.
                float cy1 = chartTop + (maxTemp - minTemps[i]) * degree;
                dotPaint.setAlpha(getAlpha(i));
                canvas.drawCircle(cx, cy1, dotR, dotPaint);

                float cy2 = chartTop + (maxTemp - maxTemps[i]) * degree;
                canvas.drawCircle(cx, cy2, dotR, dotPaint);
            }
        }
    }

    /**
     * Needs at least one day, since index 0 is read for the starting points. Vertices use the same
     * x and y formulas as the dots in onDraw, so the lines pass through the dot centres.
     */
    public final void buildPaths() {
        highPath.reset();
        lowPath.reset();
        // first item of high path
        highPath.moveTo(columnSpacing / 2, chartTop + (maxTemp - maxTemps[0]) * degree);
        // first item of low path
        lowPath.moveTo(columnSpacing / 2, chartTop + (maxTemp - minTemps[0]) * degree);
        for (int i = 0; i < itemCount; i++) {
            // high path
            float cx = (float) columnSpacing * i + (float) columnSpacing / 2;
            float cy = chartTop + (maxTemp - maxTemps[i]) * degree;
            if (i != 0) {
                highPath.lineTo(cx, cy);
                linePaint.setColor(0xFFFF4949);
            }

            // low path
            cy = chartTop + (maxTemp - minTemps[i]) * degree;
            if (i != 0) {
                lowPath.lineTo(cx, cy);
                linePaint.setColor(0xFF3CB4DC);
            }
        }
        // Open contours, so each length is the sum of the segments; getEffect uses these lengths
        // for the dash reveal.
        PathMeasure highPathMeasure = new PathMeasure(highPath, false);
        PathMeasure lowPathMeasure = new PathMeasure(lowPath, false);
        highPathLength = highPathMeasure.getLength();
        lowPathLength = lowPathMeasure.getLength();
    }

    public void setData(WeatherData weatherData) {
        ArrayList<WeatherData.Day> data = weatherData.getDayForecast().getDays();

        // Takes the first days in list order and drops any beyond the seventh.
        itemCount = data.size();
        // at most seven days
        if (itemCount > 7) {
            itemCount = 7;
        }
        maxTemps = new int[itemCount];
        minTemps = new int[itemCount];
        weekString = new String[itemCount];
        dateString = new String[itemCount];
        iconResIds = new int[itemCount];
        percentages = new int[itemCount];
        maxTemp = -999;
        minTemp = 999;

        // Item dates are parsed as yyyy-MM-dd, then shown with the pattern WeatherUtils picks for
        // the context in the default locale. The weekday is shown as an abbreviated name.
        SimpleDateFormat name = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat(WeatherUtils.getDateFormatPattern(context), Locale.getDefault());
        SimpleDateFormat nameFormat = new SimpleDateFormat("EEE");
        for (int i = 0; i < itemCount; i++) {
            WeatherData.Day item = data.get(i);
            WeatherData.Day.DayTime dayTime = item.getDayTime();

            // The extremes cover only the days kept, so the vertical scale fits exactly the
            // plotted range.
            int max = dayTime.getHighTemperatureConverted();
            if (max > maxTemp) {
                maxTemp = max;
            }

            int min = dayTime.getLowTemperatureConverted();
            if (min < minTemp) {
                minTemp = min;
            }

            maxTemps[i] = max;
            minTemps[i] = min;

            percentages[i] = item.getWeatherIcon();
            iconResIds[i] = dayTime.getWeatherIcon();

            // A date that fails to parse shows "--" in both rows, and the rest of that column is
            // still filled.
            try {
                Date nameDate = name.parse(item.getDate());

                dateString[i] = format.format(nameDate);
                weekString[i] = nameFormat.format(nameDate);
            } catch (ParseException e) {
                e.printStackTrace();
                dateString[i] = "--";
                weekString[i] = "--";
            }
        }
        // This flag gates onDraw. Temperatures and dots stay at alpha 0 until startAnimation moves
        // columnProgress past their column.
        dataReady = true;
    }

    /**
     * A dash and a gap each as long as the whole path, shifted by the unrevealed part. For length
     * 400: value 0 gives phase 400, so only the gap shows; value 0.5 gives phase 200, so the first
     * 200 px are drawn; value 1 gives phase 0, the full line.
     */
    public final PathEffect getEffect(float totalLen, float value) {
        return new DashPathEffect(new float[] { totalLen, totalLen }, totalLen - value * totalLen);
    }

    public final void calculate() {
        viewW = getWidth();
        viewH = getHeight();

        // Integer division truncates: a width of 703 with 7 days gives 100 px columns and leaves 3
        // px unused at the right.
        columnSpacing = (int) ((double) viewW * 1.0 / itemCount);

        // line ladder height
        int trendHeight = viewH - (chartTop + titleSpacing + tempSize + rainSpacing * 2 + umbrellaSize + rainSize + spacing);
        // Pixels per degree, minus a resource-defined fit value. With trendHeight 200, a range of
        // 30 to 20 and a fit value of 2, degree is 200 / 10 − 2 = 18.
        degree = (int) ((double) trendHeight * 1.0 / (double) (maxTemp - minTemp) - getResources().getInteger(R.integer.report_one_week_temp_one_high_fit));

        buildPaths();
    }

    /**
     * This is the column's fade alpha. With columnProgress 2.4, columns 0 and 1 get 255, column 2 gets
     * 102 and later columns get 0.
     */
    public final int getAlpha(int i) {
        if (columnProgress >= i + 1) {
            return 255;
        } else if (columnProgress > i) {
            float a = columnProgress - (float) i;
            return (int) (255 * a);
        } else {
            return 0;
        }
    }

    /**
     * Text starts 30 px below its final baseline and slides up as its column fades in. With
     * columnProgress 2.5 and i 2 it is drawn at y + 15.
     */
    public final float getAnimatedTextY(float y, int i) {
        float startY = y + 30f;
        // The 30 px slide is in raw pixels, not dp, so the distance does not scale with screen
        // density.
        if (columnProgress >= i + 1) {
            return startY - 30f;
        } else if (columnProgress > i) {
            float lRate = columnProgress - (float) i;
            return startY - lRate * 30f;
        } else {
            return startY;
        }
    }

}
