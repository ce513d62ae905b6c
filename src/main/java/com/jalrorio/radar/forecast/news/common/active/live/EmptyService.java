package com.jalrorio.radar.forecast.news.common.active.live;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Started when the main screen finishes; it does nothing and stops at once. */
public class EmptyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
