package com.jalrorio.radar.forecast.news.lib.applive.core.o;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import unnamed.LiveHelperBase;

/** The keep-alive foreground service; it shows the provider's permanent notification. */
public class LiveServiceO extends Service {

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveServiceO.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, LiveServiceO.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LiveHelperBase.NotificationProvider provider = LiveHelperBase.getInstance(this).getNotificationProvider();
        if (provider == null) {
            stopSelf();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(provider.getChannelId(this),
                    provider.getTitle(this), provider.getChannelImportance(this));
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        startForeground(provider.getNotificationId(this), provider.createNotification(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
