package com.jalrorio.radar.forecast.news.lib.applive.service.abs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.LiveHelperBase;

/**
 * A keep-alive service that runs in the foreground with the keep-alive helper's permanent
 * notification and starts its inner service, which takes the same notification id and then leaves
 * the foreground. Subclasses may override onStartCommand without calling super: the work is done
 * in onCreate.
 */
public abstract class AbsFrontService extends Service {

    public abstract Class<? extends AbsInnerService> getInnerServiceClass();

    @Override
    public void onCreate() {
        super.onCreate();
        LiveHelperBase.NotificationProvider provider = LiveHelperBase.getInstance(this).getNotificationProvider();
        if (provider == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(provider.getChannelId(this), provider.getTitle(this), provider.getChannelImportance(this)));
        }
        startForeground(provider.getNotificationId(this), provider.createNotification(this));
        try {
            startService(new Intent(this, getInnerServiceClass()));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
