package com.jalrorio.radar.forecast.news.lib.applive.service.abs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.LiveHelperBase;

/**
 * The inner half of an AbsFrontService: it posts the same foreground notification id, leaves the
 * foreground at once, removing that notification, and stops.
 */
public abstract class AbsInnerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LiveHelperBase.NotificationProvider provider = LiveHelperBase.getInstance(this).getNotificationProvider();
        if (provider != null) {
            startForeground(provider.getNotificationId(this), provider.createNotification(this));
            stopForeground(true);
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
