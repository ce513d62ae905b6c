/*
 * Draws the hourly temperature chart. setData copies the forecasts, takes its sizes and stroke
 * widths from the owning NewHourlyView and sizes the view to one itemWidth column per item. onDraw
 * then draws each column in turn: the segment to the next point, a dot, the temperature label, a
 * baseline, the time label, and a dashed divider at the ends and at day changes. Each point's y
 * comes already computed from getPointY(), and this view computes only x positions. The paints are
 * shared by all items and recoloured per item. Drawing a non-empty list needs hourlyView, so
 * setData must run first.
 */
package com.jalrorio.radar.forecast.news.common.details.hourly;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrorio.radar.forecast.news.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.HourlyForecast;
import unnamed.RtlHelper;

/**
 * Hourly chart with one column of width itemWidth per item. getPointY() gives each point's y,
 * and the columns are mirrored in RTL.
 */
public class NewHourlyLineView extends View {

    /**
     * Column width in pixels, copied from hourlyView in setData; every x position is a multiple of
     * it.
     */
    public int itemWidth;
    public Paint tempTextPaint;
    public Paint dotFillPaint;
    public Paint dotOutPaint;
    public Paint verticalLinePaint;
    public Paint bottomLinePaint;
    public Paint tempLinePaint;
    public Paint timeTextPaint;
    public int contentHeight;

    /**
     * Reused for every dashed divider and reset before each one.
     */
    public Path linePath;


    /**
     * The view's own list: setData clears it and copies the caller's items into it, so later
     * changes to the caller's list do not reach it.
     */
    public List<HourlyForecast> items = new ArrayList<>();

    public NewHourlyView hourlyView;

    public NewHourlyLineView(Context context) {
        super(context);
        init(context);
    }

    public NewHourlyLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewHourlyLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        createPaints();
        createPath();
    }

    public final void createPath() {
        linePath = new Path();
    }

    public void setData(NewHourlyView hourlyView, List<HourlyForecast> items) {
        this.items.clear();
        this.items.addAll(items);
        this.hourlyView = hourlyView;
        this.itemWidth = hourlyView.getOverviewItemWidth();
        this.contentHeight = hourlyView.getContentHeight();

        // Text size is the given height times about 4/3; for example, a height of 12px gives a
        // 16px text size.
        tempTextPaint.setTextSize(hourlyView.getOverTempHeight() * 1.3333334F);
        tempLinePaint.setStrokeWidth(hourlyView.getTempLineStrokeWidth());
        dotFillPaint.setColor(getResources().getColor(R.color.white));
        dotOutPaint.setColor(getResources().getColor(R.color.hourly_card_temp_line_gray));

        verticalLinePaint.setStrokeWidth(hourlyView.getVerticalLineStrokeWidth());
        bottomLinePaint.setStrokeWidth(hourlyView.getBottomLineStrokeWidth());

        timeTextPaint.setTextSize(hourlyView.getTimeHeight() * 1.3333334F);

        // For example, 24 items at itemWidth 60 make the view 1440px wide and contentHeight tall.
        setLayoutParams(new FrameLayout.LayoutParams(itemWidth * this.items.size(), contentHeight));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An empty list draws nothing, and hourlyView is not touched.
        if (!items.isEmpty()) {
            // The RTL state is read once per frame and used for every column.
            boolean isRTL = RtlHelper.isRtl();
            for (int i = 0; i < items.size(); i++) {
                drawItem(canvas, items, i, isRTL);
            }
        }
    }

    public final void drawItem(Canvas canvas, List<HourlyForecast> items, int index, boolean isRTL) {

        HourlyForecast item = items.get(index);
        // Stays null unless getCurrent() returns 1; a non-null value selects the "now" label and
        // the larger dot.
        Integer currentWeatherTag = null;

        if (item.getCurrent() == 1) {
            currentWeatherTag = 1;
        }

        // Dashed vertical line at both ends and wherever getDay() changes
        if (index == 0 || item.getDay() != items.get(index - 1).getDay() || index == items.size() - 1) {
            // index == 0 is tested first, so items.get(index - 1) is never called with -1; the
            // divider runs from the point down to the top of the time-label band.
            linePath.reset();
            if (isRTL) {
                // In RTL, column i maps to slot size-1-i, so its centre is at size-i-0.5 columns;
                // for example, with 24 items, index 0 is centred at 23.5 × itemWidth.
                linePath.moveTo(itemWidth * (items.size() - index - 0.5f), item.getPointY());
                linePath.lineTo(itemWidth * (items.size() - index - 0.5f),
                        getHeight() - hourlyView.getOverPaddingBottom() - hourlyView.getTimeHeight() - hourlyView.getTimeTopPadding());
            } else {
                linePath.moveTo(itemWidth * (index + 0.5f), item.getPointY());
                linePath.lineTo(itemWidth * (index + 0.5f),
                        getHeight() - hourlyView.getOverPaddingBottom() - hourlyView.getTimeHeight() - hourlyView.getTimeTopPadding());
            }
            canvas.drawPath(linePath, verticalLinePaint);
        }

        // The current hour shows the uppercased "now" string instead of its time text.
        String timeText = currentWeatherTag != null ?
                getResources().getString(R.string.now).toUpperCase() : item.getTime();

        float nextX;//x of the next point
        float tempTextX;//x of the temperature text
        float pointX;//x of this point
        float timeTextX;//x of the time text

        if (isRTL) {
            // The next item lies one column to the left in RTL; for example, with 24 items, index
            // 0 draws to 22.5 × itemWidth.
            nextX = itemWidth * (items.size() - index - 1.5f);
            // Centres the label in its column: the column's left edge plus half the leftover
            // width. For example, itemWidth 60 and a 20px label give an offset of 20.
            tempTextX = itemWidth * (items.size() - 1 - index) +
                    (itemWidth - tempTextPaint.measureText(item.getTemperature())) / 2;
            timeTextX = itemWidth * (items.size() - 1 - index) +
                    (itemWidth - timeTextPaint.measureText(timeText)) / 2;
            pointX = itemWidth * (items.size() - index - 0.5f);
        } else {
            nextX = itemWidth * (index + 1.5f);
            tempTextX = itemWidth * index +
                    (itemWidth - tempTextPaint.measureText(item.getTemperature())) / 2;
            timeTextX = itemWidth * index +
                    (itemWidth - timeTextPaint.measureText(timeText)) / 2;
            pointX = itemWidth * (index + 0.5f);
        }

        // The paints are shared, so every branch sets all three colours, and no colour carries
        // over from the previous item; an item flagged both highest and lowest gets the red
        // colours.
        if (item.isHighest()) {
            tempTextPaint.setColor(getResources().getColor(R.color.hourly_card_high_red));
            dotOutPaint.setColor(getResources().getColor(R.color.hourly_card_high_red));
            dotFillPaint.setColor(getResources().getColor(R.color.white));
        } else if (item.isLowest()) {
            tempTextPaint.setColor(getResources().getColor(R.color.hourly_card_low_blue));
            dotOutPaint.setColor(getResources().getColor(R.color.hourly_card_low_blue));
            dotFillPaint.setColor(getResources().getColor(R.color.white));
        } else {
            tempTextPaint.setColor(getResources().getColor(R.color.main_card_bg_white));
            dotOutPaint.setColor(getResources().getColor(R.color.hourly_card_temp_line_gray));
            dotFillPaint.setColor(getResources().getColor(R.color.white));
        }
        // The last item has no next point, so no segment is drawn and items.get(index + 1) is
        // never reached.
        if (index != items.size() - 1) {
            //Line to the next point
            canvas.drawLine(pointX,
                    item.getPointY(),
                    nextX,
                    items.get(index + 1).getPointY(),
                    tempLinePaint);
        }

        if (currentWeatherTag != null) {//The current hour gets a larger dot
            // The white 4.5dp circle is drawn first and the coloured 3dp circle on top, the
            // reverse of the order used for the other points.
            canvas.drawCircle(pointX, item.getPointY(), DensityUtil.dpToPx(4.5f), dotFillPaint);
            canvas.drawCircle(pointX, item.getPointY(), DensityUtil.dpToPx(3f), dotOutPaint);
        } else {
            canvas.drawCircle(pointX, item.getPointY(), hourlyView.getDotOutRadius(), dotOutPaint);
            canvas.drawCircle(pointX, item.getPointY(), hourlyView.getDotInRadius(), dotFillPaint);
        }

        // The label's baseline sits getOverTempPaddingBottom above the point.
        canvas.drawText(item.getTemperature(),
                tempTextX,
                item.getPointY() - hourlyView.getOverTempPaddingBottom(),
                tempTextPaint);

        // Subtracting half the stroke width puts the stroke's lower edge on the top of the time
        // band.
        float bottomLineY = getHeight() - hourlyView.getOverPaddingBottom()
                - hourlyView.getTimeHeight() - hourlyView.getTimeTopPadding() - hourlyView.getBottomLineStrokeWidth()/2f;
        // Runs from the first column's centre to the last column's centre, and is drawn again at
        // the same place on each drawItem call.
        canvas.drawLine(itemWidth*0.5f, bottomLineY, getWidth()-itemWidth*0.5f, bottomLineY, bottomLinePaint);

        // The time label's baseline sits getOverPaddingBottom above the bottom of the view.
        canvas.drawText(timeText,
                timeTextX,
                getHeight() - hourlyView.getOverPaddingBottom(),
                timeTextPaint);
    }

    /**
     * Sets only fixed colours and styles; text sizes and stroke widths come in setData, and the
     * colours of the dots and temperature text are set per item in drawItem.
     */
    public final void createPaints() {
        tempTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        tempLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempLinePaint.setColor(getResources().getColor(R.color.main_card_white_60));
        tempLinePaint.setStyle(Paint.Style.STROKE);

        dotFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        verticalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticalLinePaint.setColor(getResources().getColor(R.color.main_card_white_70));
        verticalLinePaint.setStyle(Paint.Style.STROKE);
        // A dash of 3dp followed by a 2dp gap, repeated, starting at phase 0.
        verticalLinePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dpToPx(3.0f), DensityUtil.dpToPx(2.0f), DensityUtil.dpToPx(3.0f), DensityUtil.dpToPx(2.0f)}, 0));

        bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomLinePaint.setColor(getResources().getColor(R.color.main_card_white_30));
        bottomLinePaint.setStyle(Paint.Style.STROKE);

        timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timeTextPaint.setColor(getResources().getColor(R.color.hour_horizon_time_color));
    }
}
