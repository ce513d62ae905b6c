/*
 * Background service that registers DaemonTimeTickerReceiver for the system's once-a-minute time
 * tick and, on create, starts HeartService when it is not already running. Below API 24 each start
 * command also schedules repeating alarms that send start commands back to this service. Each
 * start command registers the one static receiver again. onDestroy unregisters it and at once
 * starts the service again.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.daemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.blankj.utilcode.util.ServiceUtils;
import com.google.android.utils.language.LBaseService;
import com.jalrorio.radar.forecast.news.common.mulWidget.HeartService;

import unnamed.WeatherUtils;

public class Daemon extends LBaseService {
    /**
     * Static, so every instance of this service uses one receiver object; onCreate creates it only
     * once, and onDestroy unregisters the same object that onStartCommand registered.
     */
    public static DaemonTimeTickerReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        if (receiver == null) {
            receiver = new DaemonTimeTickerReceiver();
        }
        // The running check is by class, while startHeartService names the component by a string,
        // so that string must stay equal to HeartService's full class name.
        if (!ServiceUtils.isServiceRunning(HeartService.class))
            startHeartService(this);

        WeatherUtils.logDebug("DAEMON : ON CREATE");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Starting itself from onDestroy means a stopped instance is followed straight away by a
        // new one and a new start command.
        startService(new Intent(this, Daemon.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        registerTimeReceiver();
        // On API 24 and above only the receiver registration happens; no alarms are set.
        if (Build.VERSION.SDK_INT < 24) {
            AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getService(this, 184323, new Intent(this, Daemon.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Clearing the previous schedule means repeated start commands do not pile up alarms.
            // Each first alarm fires one minute from now. Each repeat has its own request code, as
            // an alarm set with an equal PendingIntent replaces the one before it.
            manager.cancel(pendingIntent);
            // Every alarm first fires 60 s from now and then repeats every 10 min, 1 min, 3 min, 7
            // min and 1 h. RTC_WAKEUP alarms can wake the device, while the RTC ones wait until it
            // is awake.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, 600000L, pendingIntent);
            manager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 60 * 1000, 60000L, PendingIntent.getService(this, 184324, new Intent(this, Daemon.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 60 * 1000, 180000L, PendingIntent.getService(this, 184325, new Intent(this, Daemon.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 60 * 1000, 420000L, PendingIntent.getService(this, 184326, new Intent(this, Daemon.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, 3600000L, PendingIntent.getService(this, 184327, new Intent(this, Daemon.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        WeatherUtils.logDebug("DAEMON : ON START COMMAND");
        // START_REDELIVER_INTENT asks the system to recreate the service after its process is
        // killed and deliver the last intent again.
        return START_REDELIVER_INTENT;
    }

    public final void registerTimeReceiver() {
        // ACTION_TIME_TICK reaches only receivers registered in code, not ones declared in the
        // manifest, so this service must be running for ticks to arrive.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        WeatherUtils.logDebug("DAEMON : REGISTER RECEIVER");
    }

    public final void startHeartService(Context context) {
        try {
            Intent service = new Intent();
            service.setComponent(new ComponentName(context.getPackageName(), "com.jalrorio.radar.forecast.news.common.mulWidget.HeartService"));
            context.startService(service);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
