package com.jalrorio.radar.forecast.news.common.details.hourly;

import android.content.Context;
import android.view.View;

import com.jalrorio.radar.forecast.news.common.details.cardinterface.AmberCardView;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.HourlyForecast;

/**
 * The hourly-detail card: hosts NewHourlyLineView in a horizontal scroll and gives it its sizes.
 * Each item's pointY holds the y of its point; the warmest hours are marked highest (drawn
 * red) and the coolest lowest (drawn blue).
 */
public class NewHourlyView extends AmberCardView {

    public NewHourlyLineView lineView;
    public List<HourlyForecast> items = new ArrayList<>();

    public NewHourlyView(Context context, String name) {
        super(context, name);
        View.inflate(context, R.layout.view_new_hourly, this);
        lineView = findViewById(R.id.hourly_line_view);
    }

    @Override
    public void refreshData() {
        HourlyForecast.loadForecast(getContext(), items);
        if (items.isEmpty()) {
            return;
        }
        int high = Integer.MIN_VALUE;
        int low = Integer.MAX_VALUE;
        for (HourlyForecast item : items) {
            high = Math.max(high, item.parseTemperature());
            low = Math.min(low, item.parseTemperature());
        }
        int top = getOverTempHeight() + getOverTempPaddingBottom() + getDotOutRadius();
        int bottom = getContentHeight() - getOverPaddingBottom() - getTimeHeight() - getTimeTopPadding()
                - getDotOutRadius() * 3;
        for (HourlyForecast item : items) {
            int temp = item.parseTemperature();
            float share = high == low ? 0.5f : (float) (temp - low) / (high - low);
            item.setPointY((int) (bottom - share * (bottom - top)));
            item.setHighest(temp == high && high != low);
            item.setLowest(temp == low && high != low);
        }
        lineView.setData(this, items);
    }

    public int getOverviewItemWidth() {
        return DensityUtil.dpToPx(56);
    }

    public int getContentHeight() {
        return DensityUtil.dpToPx(200);
    }

    public int getOverTempHeight() {
        return DensityUtil.dpToPx(10);
    }

    public int getOverTempPaddingBottom() {
        return DensityUtil.dpToPx(6);
    }

    public int getTempLineStrokeWidth() {
        return DensityUtil.dpToPx(2);
    }

    public int getVerticalLineStrokeWidth() {
        return DensityUtil.dpToPx(1);
    }

    public int getBottomLineStrokeWidth() {
        return DensityUtil.dpToPx(1);
    }

    public int getTimeHeight() {
        return DensityUtil.dpToPx(9);
    }

    public int getTimeTopPadding() {
        return DensityUtil.dpToPx(8);
    }

    public int getOverPaddingBottom() {
        return DensityUtil.dpToPx(8);
    }

    public int getDotOutRadius() {
        return DensityUtil.dpToPx(3);
    }

    public int getDotInRadius() {
        return DensityUtil.dpToPx(2);
    }
}
