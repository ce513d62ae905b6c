/*
 * Custom view that draws the sun's path as a dashed upper semicircle over a horizon line. Rise and
 * set times with their labels sit under the two endpoints, and the daylight length is centred
 * inside the arc. While the sun is up, it also draws a sun bitmap on the arc and a filled wedge
 * behind it. onMeasure derives the arc radius from the width and the height from the stacked
 * dimensions. loadSunData reads today's forecast entry, converts times to milliseconds since local
 * midnight, and moves to the next day after sunset. It passes these values to AstroCalculator and
 * then animates sunAngle from 0 to its target, invalidating on each frame so onDraw repaints.
 */
package com.jalrorio.radar.forecast.news.common.details.current;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.jalrorio.radar.forecast.news.pro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.AstroCalculator;
import unnamed.DensityUtil;
import unnamed.SunInfo;
import unnamed.TimeParser;
import unnamed.TimeUtils;
import unnamed.WeatherData;

public class SunCanvasView extends View {
    public Context context;
    public Paint circlePaint, dotLinePaint, bottomLinePaint, smallDotPaint, timePaint, descPaint, daytimeValuePaint, daytimeDescPaint, sunPaint;
    public RectF arcBounds;
    public int topMargin;
    /**
     * The "MsOfDay" fields and currentHourMillis count milliseconds since local midnight.
     * riseMillis and setMillis are absolute epoch times.
     */
    public long riseMsOfDay, setMsOfDay, currentHourMillis;
    public long setMillis, riseMillis;
    public AstroCalculator sunCalculator;
    public SunInfo sunInfo;
    public Bitmap sunBitmap;

    // sun position on the arc, in degrees
    public double sunAngle;

    public String sunriseText, sunsetText, daytimeText;

    /**
     * All sizes are in pixels, converted from dp by DensityUtil.
     */
    public int arcRadius, sideMargin, dotLineWidth, bottomLineWidth, topGap, labelGap,
            bottomMargin, timeTextSize, descTextSize, valueTextSize, daytimeGap, daytimeDescTextSize;

    public Typeface numberTypeface, textTypeface;

    public SunCanvasView(Context context) {
        super(context);
        init(context);
    }

    public SunCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SunCanvasView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * initDimens must come before initPaints, since the paints read the stroke widths and text
     * sizes. The "--" placeholders let onDraw run before any data loads.
     */
    public final void init(Context context) {
        this.context = context;

        initDimens();

        initPaints();

        initRect();

        sunriseText = "--";
        sunsetText = "--";
        daytimeText = "--";
        sunBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_card_sun);
    }

    public final void initDimens() {
        sideMargin = DensityUtil.dp(33f);
        topMargin = DensityUtil.dp(12f);
        bottomMargin = DensityUtil.dp(6f);
        dotLineWidth = DensityUtil.dp(1f);
        bottomLineWidth = DensityUtil.dp(1f);
        topGap = DensityUtil.dp(12f);

        timeTextSize = DensityUtil.dp(12f);
        labelGap = DensityUtil.dp(12f);
        descTextSize = DensityUtil.dp(10f);

        valueTextSize = DensityUtil.dp(12f);
        daytimeGap = DensityUtil.dp(10f);
        daytimeDescTextSize = DensityUtil.dp(12f);

    }

    public final void initPaints() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(getResources().getColor(R.color.sun_card_circle_color));
        circlePaint.setStyle(Paint.Style.FILL);

        dotLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotLinePaint.setColor(getResources().getColor(R.color.sun_card_dot_line_color));
        dotLinePaint.setStyle(Paint.Style.STROKE);
        dotLinePaint.setStrokeWidth(dotLineWidth);
        dotLinePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dp(4f),
                DensityUtil.dp(6f), DensityUtil.dp(4f), DensityUtil.dp(6f)}, 0.0f));

        smallDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallDotPaint.setColor(getResources().getColor(R.color.sun_card_small_dot_color));

        bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomLinePaint.setColor(getResources().getColor(R.color.sun_card_bottom_line_color));
        bottomLinePaint.setStyle(Paint.Style.STROKE);
        bottomLinePaint.setStrokeWidth(bottomLineWidth);

        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(getResources().getColor(R.color.sun_card_time_color));
        // The typeface fields are still null here because init runs from the constructor. Paint
        // then uses its default typeface.
        timePaint.setTypeface(numberTypeface);
        // The size is scaled by 4/3, so 12 dp becomes 16 dp worth of pixels. onMeasure and onDraw
        // still space lines with the unscaled timeTextSize.
        timePaint.setTextSize(timeTextSize * 1.3333334f);

        descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        descPaint.setColor(getResources().getColor(R.color.sun_card_desc_color));
        descPaint.setTypeface(textTypeface);
        descPaint.setTextSize(descTextSize * 1.3333334f);

        daytimeValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        daytimeValuePaint.setColor(getResources().getColor(R.color.sun_card_daytime_value_color));
        daytimeValuePaint.setTypeface(numberTypeface);
        daytimeValuePaint.setTextSize(valueTextSize);

        daytimeDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        daytimeDescPaint.setColor(getResources().getColor(R.color.sun_card_daytime_desc_color));
        daytimeDescPaint.setTypeface(textTypeface);
        daytimeDescPaint.setTextSize(daytimeDescTextSize);
    }

    public final void initRect() {
        arcBounds = new RectF();
    }

    private long getCurrentMsOfDay() {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());

        // Milliseconds since local midnight, as msOfDay gives for sunrise and sunset. For example,
        // 14:30:00 gives 52,200,000 ms.
        long cHour = calendar.get(Calendar.HOUR_OF_DAY)*1000*60*60;
        long cMin = calendar.get(Calendar.MINUTE)*1000*60;
        long cSec = calendar.get(Calendar.SECOND)*1000;
        return cHour + cMin + cSec;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec size, and the height ignores heightMeasureSpec. For
        // example, a width of 1080 px with a sideMargin of 99 px gives arcRadius (1080 - 198) / 2
        // = 441.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);

        arcRadius = (w - sideMargin * 2) / 2;

        int height = topMargin + arcRadius + bottomLineWidth +
                topGap + timeTextSize + labelGap + descTextSize + bottomMargin;
        setMeasuredDimension(w, height);
    }

    public void refreshData() {
        loadSunData();
    }

    /**
     * Does nothing when the data is not ready or there is no entry for today, so the "--" text
     * stays and no sun is drawn.
     */
    public final void loadSunData() {
        WeatherData w = WeatherData.getInstance();
        if (w.isReady()) {
            WeatherData.Day today = findTodayEntry(w);
            if (today != null) {
                riseMillis = TimeParser.parseToMillis(today.getSunrise());
                setMillis = TimeParser.parseToMillis(today.getSunset());
                computeTimes();

                // Once the current time is past today's sunset, both instants move ahead
                // 86,400,000 ms to the next day, and their times of day are recomputed from the
                // shifted values. For example, at 21:00 with sunset at 19:30, tomorrow's times are
                // used.
                if (currentHourMillis > setMsOfDay) {
                    riseMillis += 86400 * 1000;
                    setMillis += 86400 * 1000;
                    riseMsOfDay = msOfDay(riseMillis);
                    setMsOfDay = msOfDay(setMillis);
                }

                sunCalculator = new AstroCalculator(context);
                sunCalculator.setRiseMillis(riseMillis);
                sunCalculator.setSetMillis(setMillis);
                sunCalculator.setRiseMsOfDay(riseMsOfDay);
                sunCalculator.setSetMsOfDay(setMsOfDay);
                sunCalculator.setCurrentHourMillis(currentHourMillis);

                sunCalculator.calculate();
                sunInfo = sunCalculator.getSunInfo();

                sunriseText = sunInfo.getSunriseText();
                sunsetText = sunInfo.getSunsetText();
                // The daylight value is in tenths of an hour. For example, 135 becomes 13.5,
                // followed by the hour string.
                double h = sunInfo.getDaylightTenths() / 10.0;
                daytimeText = h + context.getString(R.string.ramadan_hr);

                // The raw angle is on a 0–1000 scale mapped to 0–180 degrees. For example, 500
                // gives 90, the top of the arc.
                sunAngle = 180.0f * sunInfo.getAngleRaw() / 1000.0f;

                // Each refresh starts a new one-second animation from 0. Every frame overwrites
                // sunAngle and calls invalidate, so the sun sweeps from the sunrise end to its
                // position.
                ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) sunAngle);
                animator.setDuration(1000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        sunAngle = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Uses the Date getters in the default time zone and drops milliseconds. For example, 06:15:30
     * gives 21,600,000 + 900,000 + 30,000 = 22,530,000.
     */
    public final long msOfDay(long timeMillis) {
        Date date = new Date(timeMillis);
        long h = date.getHours()*1000*60*60;
        long min = date.getMinutes()*1000*60;
        long sec = date.getSeconds()*1000;
        return h + min + sec;
    }

    public final void computeTimes() {
        riseMsOfDay = msOfDay(riseMillis);
        setMsOfDay = msOfDay(setMillis);
        currentHourMillis = getCurrentMsOfDay();
    }

    /**
     * Returns the first day whose yyyy-MM-dd name, parsed as local midnight, falls in [todayStart,
     * todayStart + 86,400,000). Names that fail to parse are logged and skipped, and null means no
     * match.
     */
    public final WeatherData.Day findTodayEntry(WeatherData w) {
        ArrayList<WeatherData.Day> days = w.getDayForecast().getDays();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        for (WeatherData.Day day : days) {
            try {
                long dayDate = sdf.parse(day.getDayName()).getTime();
                long todayStart = TimeUtils.getTodayStart();
                if (dayDate >= todayStart && dayDate < todayStart + 24 * 3600 * 1000) {
                    return day;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // draw dot line
        arcBounds.left = sideMargin;
        arcBounds.top = topMargin;
        // The bounds form a square of side 2 × arcRadius between the side margins. Sweeping -180
        // from 0 draws only the upper half.
        arcBounds.right = getWidth() - sideMargin;
        arcBounds.bottom = topMargin + arcRadius*2;

        canvas.drawArc(arcBounds, 0.0f, -180.0f, false, dotLinePaint);

        // draw bottom line
        canvas.drawLine(0, topMargin + arcRadius, getWidth(), topMargin + arcRadius, bottomLinePaint);

        // draw time
        canvas.drawText(sunriseText, sideMargin - timePaint.measureText(sunriseText)/2,
                topMargin + arcRadius + topGap + timeTextSize, timePaint);
        // Each time and label is centred horizontally on its arc endpoint, with the time below the
        // horizon and the label one gap further down.
        canvas.drawText(getResources().getString(R.string.sunrise), sideMargin - descPaint.measureText
                (getResources().getString(R.string.sunrise))/2, topMargin + arcRadius + topGap +
                timeTextSize + labelGap + descTextSize, descPaint);

        canvas.drawText(sunsetText, getWidth() - sideMargin - timePaint.measureText(sunsetText)/2,
                topMargin + arcRadius + topGap + timeTextSize, timePaint);
        canvas.drawText(getResources().getString(R.string.sunset), getWidth() - sideMargin -
                descPaint.measureText(getResources().getString(R.string.sunset))/2, topMargin +
                arcRadius + topGap + timeTextSize + labelGap + descTextSize, descPaint);

        // The daylight text is centred across the width, with its baseline halfway between the top
        // of the arc and the horizon.
        canvas.drawText(daytimeText, (getWidth() - daytimeValuePaint.measureText(daytimeText))/2,
                topMargin + arcRadius/2, daytimeValuePaint);
        canvas.drawText(getResources().getString(R.string.daytime).toUpperCase(), (getWidth() -
                daytimeDescPaint.measureText(getResources().getString(R.string.daytime).toUpperCase()))/2,
                topMargin + arcRadius/2 + daytimeGap + daytimeDescTextSize, daytimeDescPaint);

        // The sun and wedge appear only for a raw angle in (0, 1000]. At 0, or with no data, only
        // the arc, labels and dots are drawn.
        if (sunInfo != null && sunInfo.getAngleRaw() > 0.0f && sunInfo.getAngleRaw() <= 1000.0f) {
            // draw sun
            int r = arcRadius;
            // x = sideMargin + r - r·cos θ and y = topMargin + r - r·sin θ, so 0 degrees is the
            // left endpoint, 90 the top and 180 the right. Half the bitmap size is subtracted to
            // centre it. The wedge then starts at -180, the left side, and sweeps sunAngle
            // clockwise around the centre.
            double radian = sunAngle*Math.PI/180;
            canvas.drawBitmap(sunBitmap, (float)(r - r*Math.cos(radian) + sideMargin - sunBitmap.getWidth()/2),
                    (float)(r - r*Math.sin(radian)) + topMargin - sunBitmap.getHeight()/2, sunPaint);

            // draw circle
            canvas.drawArc(arcBounds, - 180.0f, (float) sunAngle, true, circlePaint);
        }

        // draw dot
        canvas.drawCircle(sideMargin, topMargin + arcRadius, DensityUtil.dp(4f), smallDotPaint);
        // The endpoint dots, 4 dp in radius, are drawn last so they sit over the arc and the
        // wedge.
        canvas.drawCircle(getWidth() - sideMargin, topMargin + arcRadius, DensityUtil.dp(4f), smallDotPaint);
    }
}
