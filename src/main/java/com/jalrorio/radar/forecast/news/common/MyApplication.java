/*
 * Application entry point that sets up analytics, app state, notification channels and keep-alive
 * services, then finishes main-process work on a background thread. The static initializer
 * decrypts a bundled value into appSecret before any instance exists, so AnalyticsHelper.init can
 * use it in onCreate. onCreate copies AppState readiness into adReady, which picks one of two
 * service sets in switchHeartService and gates the once-a-minute ticker that starts
 * HandleTimeService. instance is set in onCreate and read by getInstance and the ticker.
 */
package com.jalrorio.radar.forecast.news.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import androidx.multidex.MultiDex;

import com.google.android.utils.language.LBaseApplication;
import com.jalrorio.radar.forecast.news.common.active.live.ThemeHeartService;
import com.jalrorio.radar.forecast.news.common.mulWidget.HeartService;
import com.jalrorio.radar.forecast.news.common.mulWidget.daemon.Daemon;
import com.jalrorio.radar.forecast.news.common.mulWidget.daemon.HandleTimeService;
import com.jalrorio.radar.forecast.news.news.NewsManager;
import com.jalrorio.radar.forecast.news.pro.R;


import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.AnalyticsHelper;
import unnamed.HubListener;
import unnamed.ListenerHub;
import unnamed.LiveHelperBase;
import unnamed.MarkerFactory;
import unnamed.NotifyChannel;
import unnamed.SdkBootstrap;
import unnamed.SecretBox;
import unnamed.TickerManager;
import unnamed.WeatherPrefs;
import unnamed.WeatherUtils;

public class MyApplication extends LBaseApplication {

    public static final String appSecret;
    public static MyApplication instance;
    /**
     * Starts as true but is replaced in onCreate before setupWidgetService reads it.
     */
    public boolean adReady = true;
    /**
     * True only when this process's name equals the package name; other processes skip the work in
     * initMainProcess.
     */
    public boolean isMainProcess;

    static {
        SecretBox box = new SecretBox(SecretBox.getKey(), "hkdfhiolsidoaidd");
        appSecret = box.decrypt("MCd/LHYbqZXRzuyt6zYLeFx51Tnjs0S6dPNoHCh/atANQr/qfVSPScH15iO/LclpZiqtcrPTSsNiTUKdgn/HiUOCoEjeVrzfItdIzGoAI9WFUi1ajFp5hLi5x8CcxVMB");
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before classes from secondary dex files load; a failure
        // is only logged.
        try {
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the provider for the permanent notification (channel "widget-permanent", id 113,
     * low importance), starts LiveHelperBase, then picks the service set from adReady.
     */
    public final void setupWidgetService() {
        LiveHelperBase liveHelper = LiveHelperBase.getInstance(this);
        liveHelper.setNotificationProvider(new LiveHelperBase.NotificationProvider() {
            @Override
            public int getChannelImportance(Context context) {
                return NotificationManager.IMPORTANCE_LOW;
            }

            @Override
            public String getChannelId(Context context) {
                return "widget-permanent";
            }

            @Override
            public int getNotificationId(Context context) {

                return 113;
            }

            @Override
            public String getTitle(Context context) {
                return getString(R.string.app_name);
            }

            @Override
            public Notification createNotification(Context context) {
                int iconId;
                ApplicationInfo appInfo = getApplicationInfo();
                // The app's own icon becomes the large icon only when both its label and icon
                // resources are set; otherwise the bundled app_icon is used.
                if (appInfo != null && appInfo.labelRes != 0 && appInfo.icon != 0) {
                    iconId = appInfo.icon;
                } else {
                    iconId = R.drawable.app_icon;
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getChannelId(context));
                notificationBuilder.setContentTitle(getString(R.string.widget_skin_notification));
                notificationBuilder.setSmallIcon(R.drawable.force_noti);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(MyApplication.this.getResources(), iconId));
                return notificationBuilder.build();
            }
        });
        liveHelper.start();
        AppState.getInstance().addWidgetListener(new AppState.WidgetListener() {
            @Override
            public void onChanged(int before, int now) {

            }

            @Override
            public void onChanged(String key, String val) {
            }
        });
        switchHeartService(this, adReady);
    }

    public final void initSdk() {
        MarkerFactory factory = MarkerFactory.getInstance();
        factory.initialize(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsHelper.init(this, appSecret);
        AppState.getInstance().attach(this);
        NotifyChannel.createChannels(this);
        // getInstance returns null until this assignment runs.
        instance = this;
        String pro = AppUtils.getProcessName(this, Process.myPid());
        // pro is only tested for null; the process name is read again for the comparison.
        isMainProcess = pro != null && getPackageName().equals(AppUtils.getProcessName(this, Process.myPid()));
        adReady = AppState.getInstance().isReady();
        // The first start time is stored once; a stored positive value is kept.
        if (WeatherPrefs.getFirstStartTime() <= 0) {
            WeatherPrefs.markFirstStartTime();
        }
        setupWidgetService();
        // Main-process setup runs off the UI thread, so it may still be running after initSdk and
        // onCreate return.
        new Thread(() -> initMainProcess()).start();
        initSdk();
    }

    /**
     * isOld true runs HeartService and Daemon instead of ThemeHeartService and restarts every
     * managed service. false does the reverse, also stops HeartService directly by Intent, and
     * schedules a restart.
     */
    public final void switchHeartService(Context context, boolean isOld) {
        if (isOld) {
            LiveHelperBase.getInstance(MyApplication.this).stopService(ThemeHeartService.class);
            LiveHelperBase.getInstance(MyApplication.this).startService(HeartService.class);
            LiveHelperBase.getInstance(MyApplication.this).startService(Daemon.class);
            LiveHelperBase.getInstance(MyApplication.this).stopAll();
            LiveHelperBase.getInstance(MyApplication.this).startAll();
        } else {
            LiveHelperBase.getInstance(MyApplication.this).stopService(HeartService.class);
            LiveHelperBase.getInstance(MyApplication.this).startService(ThemeHeartService.class);
            MyApplication.this.stopService(new Intent(MyApplication.this, HeartService.class));
            LiveHelperBase.getInstance(MyApplication.this).scheduleRestart();
        }
    }

    public final void initMainProcess() {
        if (isMainProcess) {
            SdkBootstrap.init(MyApplication.this);
            NewsManager.getInstance().initNewsSdk(MyApplication.this, false);
            // Ticker named "Mul_Widget" with a period of 60 * 1000 ms, one tick a minute.
            TickerManager.getInstance(MyApplication.this).addTicker(MyApplication.this, new TickerManager.Ticker(MyApplication.this, "Mul_Widget", false, true, 60 * 1000) {
                @Override
                public boolean onTick(Context context, int flag) {
                    WeatherUtils.logDebug("HEART TIME TICKER RECEIVER : ON RECEIVE");
                    // HandleTimeService starts on a tick only while adReady is true; a
                    // RuntimeException from startService is logged, and the tick still returns
                    // true.
                    if (adReady) {
                        try {
                            Intent mIntent = new Intent(MyApplication.getInstance(), HandleTimeService.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startService(mIntent);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    return true;

                }
            });
            ListenerHub.getInstance().register(new HubListener() {
            });
        }
    }
}
