/*
 * Keeps a long-running service alive to drive a periodic beater and to show an ongoing weather
 * notification. startHeartService launches it; onCreate builds an AlarmNewsController only while
 * AppState is enabled, and registers it either there (API 22 Huawei devices) or on each
 * onStartCommand (everywhere else). Every start command rebuilds the foreground notification from
 * WeatherData, CityStore and WeatherPrefs. While enabled, onDestroy starts the service again, so
 * it comes back after being stopped; when disabled, onCreate posts the notification and stops
 * itself right away.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.android.utils.language.LBaseService;
import com.jalrorio.radar.forecast.news.pro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AlarmNewsController;
import unnamed.AppState;
import unnamed.CityStore;
import unnamed.FallbackIconResolver;
import unnamed.LiveHelperBase;
import unnamed.ReportSender;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;
import unnamed.WeatherUtils;

public class HeartService extends LBaseService {

    /**
     * Created in onCreate only while AppState is enabled and kept across start commands, so
     * repeated onStartCommand calls reuse the same instance.
     */
    public AlarmNewsController heartBeater;

    public static void startHeartService(Context context,String where){

        Intent intent = new Intent(context, HeartService.class);

        // 得到跳转到该Service所对应的Intent

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // On Android O and later, with a target of O or above or no application info, starting a
        // service from the background can throw IllegalStateException, so the call is guarded and
        // the failure is only logged; older setups start it unguarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (
                        applicationInfo == null ||
                        applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O)){
            try {
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            context.startService(intent);
        }

    }

    /**
     * True only on API 22 Huawei devices; on those the beater is registered once in onCreate
     * instead of on every start command.
     */
    public final boolean needsBackgroundWorkaround() {
        return Build.VERSION.SDK_INT == 22 && WeatherUtils.isHuaweiDevice();
    }

    public final void showForegroundNotification() {
        try {
            WeatherData wd = WeatherData.getInstance();
            CityStore store = new CityStore();

            Intent intent = new Intent(this, FragmentManagerActivity.class);
            intent.putExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, FragmentManagerActivity.FROM_SETTINGS);
            // The current city index doubles as the request code, and FLAG_UPDATE_CURRENT
            // refreshes the extras of a matching PendingIntent; FLAG_IMMUTABLE is required for
            // PendingIntents on Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, store.getCurrentIndex(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            RemoteViews remoteViews;
            // When the weather cache is not loaded yet, it is initialized and a report refresh is
            // checked; readiness is then tested again, and if data is still missing the no-data
            // layout is used.
            if (!wd.isReady()){
                WeatherData.getInstance().initialize(this);
                ReportSender.checkAndUpdate(this);
            }
            if (wd.isReady()){
                //有数据
                remoteViews = new RemoteViews(getPackageName(), R.layout.fore_notification);
                WeatherData.Hour hour = wd.getHourForecast().getHour(0);
                WeatherData.Day day = wd.getDayForecast().getDay(0);
                WeatherData.Day.DayTime time = day.getDayTime();
                remoteViews.setTextViewText(R.id.tv_temp, (wd.isReady()? wd.getCurrentConditions().getTemperature(): hour.getTemperature()) +"°");
                remoteViews.setTextViewText(R.id.tv_high, time.getHighTemperatureConverted() +"°");
                remoteViews.setTextViewText(R.id.tv_low, time.getLowTemperatureConverted() +"°");
                remoteViews.setTextViewText(R.id.tv_text,wd.getCurrentConditions().getWeatherText());
                remoteViews.setTextViewText(R.id.tv_address, store.getCurrentCity().getCityName());
                // The icon is resolved from the first hourly forecast's icon code turned into a
                // string, with a night flag for the current time.
                remoteViews.setImageViewResource(R.id.iv_icon, FallbackIconResolver.resolve(hour.getWeatherIcon()+"", WeatherUtils.isNightTime(System.currentTimeMillis())));
                Date date = new Date(WeatherPrefs.getCachedTime());
                SimpleDateFormat dateFormat;
                // Formats the cached time as 24-hour or as 12-hour with an AM/PM marker, both in
                // Locale.US; for 14:05 this gives "14:05" or "02:05PM".
                boolean is24Clock = WeatherPrefs.get24HourFormat(0);
                if (is24Clock){
                    dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
                }else {
                    dateFormat = new SimpleDateFormat("hh:mma", Locale.US);
                }
                remoteViews.setTextViewText(R.id.tv_time, dateFormat.format(date));
            }else {
                remoteViews = new RemoteViews(getPackageName(), R.layout.fore_notification_no_data);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "0x8881");
            mBuilder.setSmallIcon(R.drawable.force_noti);
            mBuilder.setAutoCancel(false);
            mBuilder.setContent(remoteViews);
            mBuilder.setContentIntent(pendingIntent);

            Notification notification = mBuilder.build();

            // startForeground attaches this notification to the service; any exception anywhere in
            // this method is only printed, so the service can keep running without the
            // notification.
            startForeground(19434, notification);
            LiveHelperBase.getInstance(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (AppState.getInstance().isEnabled()){
            if (heartBeater == null){
                heartBeater = new AlarmNewsController(this);
            }
            if (needsBackgroundWorkaround()){
                heartBeater.register();
            }
        }else {
            // With the feature disabled, the notification is still posted once before stopSelf
            // ends the service.
            showForegroundNotification();
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // heartBeater is created only while enabled, so this early return also keeps unregister()
        // off a null field.
        if (!AppState.getInstance().isEnabled()) return;
        try {
            // Restarting before unregistering means the service is asked to come back while the
            // old beater is torn down.
            startHeartService(this, "HeartService");
            heartBeater.unregister();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForegroundNotification();
        if (!needsBackgroundWorkaround()){
            try {
                heartBeater.register();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
