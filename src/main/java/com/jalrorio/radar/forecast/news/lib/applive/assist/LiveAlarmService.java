package com.jalrorio.radar.forecast.news.lib.applive.assist;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.LiveHelperBase;

/** Woken by a repeating alarm: checks the keep-alive service and restarts the managed services. */
public class LiveAlarmService extends Service {

    private static final long INTERVAL = 5 * 60 * 1000;

    public static void scheduleAlarms(Context context) {
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(context, LiveAlarmService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL,
                INTERVAL, pendingIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LiveHelperBase helper = LiveHelperBase.getInstance(this);
        helper.checkAlive();
        helper.startAll();
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
