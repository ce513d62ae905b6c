package com.jalrorio.radar.forecast.news.common;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.details.hourly.HourlyDetailActivity;

import unnamed.PopupManager;

/**
 * Handles a tap on the weather-change notification (opens the hourly detail screen) and its
 * dismissal; both close the weather-condition popup.
 */
public class WeatherConditionReceiver extends BroadcastReceiver {

    public static final String ACTION_CLICK = "notification.action.weather_condition_click";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CLICK.equals(intent.getAction())) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(intent.getIntExtra("notification_cancel_id", 0));
            HourlyDetailActivity.launch(context, "weather_condition_push");
        }
        PopupManager.getInstance().dismissPopup(PopupManager.PopupType.WEATHER_CONDITION);
    }
}
