/*
 * Handles taps on the weather-warning notification, told apart by the "action" extra. "click"
 * opens FragmentManagerActivity with the warning city and a weather_warn flag. Both "click" and
 * "cancel" turn off the warning-pop check and dismiss the warning popup. Any other action,
 * including a missing one, only cancels the warning notification, which every non-null broadcast
 * does at the end.
 */
package com.jalrorio.radar.forecast.news.common;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;

import unnamed.PopupManager;
import unnamed.WarningNotifier;
import unnamed.WeatherPrefs;

public class NotificationWarnClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null intent or context it returns before anything else, so the notification
        // stays.
        if (intent == null || context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String action = intent.getStringExtra("action");
        if ("click".equals(action)) {
            Intent mIntent = new Intent(context, FragmentManagerActivity.class);
            mIntent.setPackage(context.getPackageName());
            // The city is passed through unchanged; a missing extra arrives as null.
            mIntent.putExtra("weather_warn_city", intent.getStringExtra("weather_warn_city"));
            mIntent.putExtra("weather_warn", true);
            // NEW_TASK is required because the activity is started from a receiver's non-Activity
            // context.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
            WeatherPrefs.setCheckShowWarningPop(false);
            PopupManager.getInstance().dismissPopup(PopupManager.PopupType.WARNING);
        } else if ("cancel".equals(action)) {
            WeatherPrefs.setCheckShowWarningPop(false);
            PopupManager.getInstance().dismissPopup(PopupManager.PopupType.WARNING);
        }
        notificationManager.cancel(WarningNotifier.NOTIFICATION_ID);
    }
}
