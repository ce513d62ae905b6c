/*
 * Runnable that requests a location fix and hands the result to WeatherLoadCallback, which saves
 * the city into the shared CityStore and triggers a weather update using the stored context.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import android.content.Context;

import unnamed.CityStore;
import unnamed.LocationHelper;

public class WeatherLoadTask implements Runnable {

    public final Context context;
    public final CityStore cityStore;

    public WeatherLoadTask(WidgetProvider widgetProvider, Context context, CityStore cityStore) {
        this.context = context;
        this.cityStore = cityStore;
    }

    @Override
    public void run() {
        // 定位后在回调中保存城市并更新天气数据
        LocationHelper.requestLocation(context, "provider", false, new WeatherLoadCallback(this));
    }
}
