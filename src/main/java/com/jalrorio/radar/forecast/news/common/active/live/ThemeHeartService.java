/*
 * A service built on AbsFrontService that names the nested ThemeHeartServiceInner as its inner
 * service class. On each start command it checks AppState. If the app is enabled, it asks
 * LiveHelperBase to stop this service class and then stops itself. It offers no binding.
 */
package com.jalrorio.radar.forecast.news.common.active.live;

import android.content.Intent;
import android.os.IBinder;

import com.jalrorio.radar.forecast.news.lib.applive.service.abs.AbsFrontService;
import com.jalrorio.radar.forecast.news.lib.applive.service.abs.AbsInnerService;

import unnamed.AppState;
import unnamed.LiveHelperBase;

public class ThemeHeartService extends AbsFrontService {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public Class<? extends AbsInnerService> getInnerServiceClass() {
        return ThemeHeartServiceInner.class;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (AppState.getInstance().isEnabled()) {
            LiveHelperBase.getInstance(this).stopService(ThemeHeartService.class);
            stopSelf();
        }
        // START_STICKY is returned on both branches, so the system may recreate the service after
        // killing it. The enabled check then runs again on the next start command.
        return START_STICKY;
    }

    public static class ThemeHeartServiceInner extends AbsInnerService{

    }
}
