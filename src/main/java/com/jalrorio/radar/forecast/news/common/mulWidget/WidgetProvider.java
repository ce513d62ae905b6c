/*
 * Handles the app widget lifecycle. It keeps the widget count in AppState in line with placements
 * and deletions. When the first widget is enabled, it starts HeartService and either loads a city
 * or refreshes stale weather data. Update broadcasts and a custom toggle action both lead to
 * WidgetUpdater.refreshWidgets.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.mulWidget.data.UpdateWeatherDataService;

import unnamed.AppState;
import unnamed.CityStore;
import unnamed.WeatherPrefs;
import unnamed.WeatherUtils;
import unnamed.WidgetUpdater;

public class WidgetProvider extends AppWidgetProvider {

    public WidgetProvider() {
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {

        super.onDeleted(context, appWidgetIds);
        // Deletion lowers the count by the number of removed ids; a null array changes nothing.
        AppState.getInstance().updateWidgetCount(appWidgetIds==null?0:-appWidgetIds.length);

    }

    @Override
    public void onEnabled(final Context context) {

        super.onEnabled(context);

        try {
            HeartService.startHeartService(context, "WidgetProvider");
        } catch (RuntimeException e){
            e.printStackTrace();
        }

        final CityStore store = new CityStore();
        // With no current city, a location lookup saves one and starts the update; otherwise an
        // update is launched only when the cache is stale.
        if (store.getCurrentCity() == null){

            Thread thread = new Thread(new WeatherLoadTask(this, context, store));
            thread.run();
        } else {
            if (isCacheOutOfTime(WeatherPrefs.getCachedTime())) {
                UpdateWeatherDataService.launch(context);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        super.onReceive(context, intent);

        String action = intent.getAction();

        if (null == action) return;

        switch (action){
            // Flips a stored preference and redraws every widget with it.
            case "SWITCH_FOREST_TYPE":
                WeatherPrefs.toggleLoadingCityChangeAd();
                WidgetUpdater.refreshWidgets(context);
                break;
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                WidgetUpdater.refreshWidgets(context);
                break;
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Brings the widget count to the number of widgets placed, however often updates come.
        int placed = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class)).length;
        // For example, 3 placed widgets and a stored count of 1 add 2, making it 3.
        AppState.getInstance().updateWidgetCount(placed - AppState.getInstance().getWidgetCount());
    }

    /**
     * @return 如果缓存过期，就返回true，需要UpdateService去刷新
     */
    private boolean isCacheOutOfTime(long lastCacheTime){
        // Stale when the time since the last cache reaches the refresh interval; with a one-hour
        // interval, a cache written 90 minutes ago returns true.
        return (System.currentTimeMillis() - lastCacheTime) >= WeatherUtils.getRefreshIntervalMillis();
    }
}
