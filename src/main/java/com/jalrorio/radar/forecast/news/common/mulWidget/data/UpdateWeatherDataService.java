/*
 * Refreshes the saved weather of the current city in a started service, then may post a morning or
 * evening weather notification. onStartCommand asks ReportSender for data with source 1 and, if
 * that fails, once more with source 0. Each success writes the JSON, source id and timestamp back
 * into the CityStore slot of the current city, refreshes derived data and widgets, and hands the
 * WeatherData singleton's conditions to buildNotification. A window notifies only while its
 * WeatherPrefs flag is unset, and each outcome ends with stopSelf.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.android.utils.language.LBaseService;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.Calendar;

import unnamed.AppFlags;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.FallbackIconResolver;
import unnamed.ReportSender;
import unnamed.SmartReportTexts;
import unnamed.WeatherCallback;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;
import unnamed.WeatherUtils;
import unnamed.WidgetUpdater;

/**
 * 更新当前城市天气数据
 */
public class UpdateWeatherDataService extends LBaseService {

    /**
     * Set to the service itself in onCreate; the callbacks and buildNotification read it, so it is
     * null until onCreate has run.
     */
    public Context context;

    /**
     * Turns the temperature change notification flag back on when the local hour is 16 to 21
     * inclusive; outside that window the flag is left as it is. Both success paths call this after
     * their notification step.
     */
    public final void rearmTempChangeNotify() {
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);

        if (hours >= 16 && hours <= 21) {
            WeatherPrefs.setShowTempChangeNotify(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * Returning null makes the service start-only; it cannot be bound.
     */
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A fresh store is read on each start, and the callbacks reuse this instance to write the
        // updated city back.
        final CityStore store = new CityStore();
        final CityData cityData = store.getCurrentCity();
        if (cityData != null) {
            // The source id saved on success matches the number passed here: 1 for this attempt, 0
            // for the retry in onFailure.
            ReportSender.fetchAndReport(context, new WeatherCallback() {
                @Override
                public void onSuccess(final String weatherData) {
                    cityData.setWeatherDataJson(weatherData);
                    cityData.setWeatherDataSourceId(1);
                    cityData.setLastUpdateTimeMills(System.currentTimeMillis());
                    // Writes the city back at the current index so later readers of the store get
                    // the new JSON and the source it came from.
                    store.setCity(store.getCurrentIndex(), cityData);

                    ReportSender.checkAndUpdate(context);

                    // While AppFlags.enabled is true, this path posts no notification and does not
                    // refresh the widgets.
                    if (!AppFlags.enabled) {

                        Calendar calendar = Calendar.getInstance();
                        int hours = calendar.get(Calendar.HOUR_OF_DAY);

                        // 只有在提醒时间范围内发送天气通知
                        if ((hours >= 7 && hours <= 9) || (hours >= 18 && hours <= 21)) {
                            // The window here accepts hours 7–9 and 18–21, but buildNotification
                            // only builds for 7–9 and 18–20, so at 21:15 the widgets refresh and
                            // no notification is posted.
                            WeatherData wd = WeatherData.getInstance();
                            // If the singleton is not ready, checkAndUpdate runs once more; the
                            // reads that follow happen whatever its result.
                            if (!wd.isReady()) {
                                ReportSender.checkAndUpdate(context);
                            }
                            WeatherData.CurrentConditions currentConditions = wd.getCurrentConditions();
                            WeatherData.DayForecasts dayForecasts = wd.getDayForecast();

                            WidgetUpdater.refreshWidgets(context);

                            buildNotification(hours, currentConditions, dayForecasts, cityData);
                        }
                    }

                    rearmTempChangeNotify();

                    stopSelf();
                }

                @Override
                public void onFailure() {
                    // Retry with source 0. Unlike the first path, it ignores AppFlags.enabled and
                    // instead requires WeatherUtils.getRemainingCount() below 5, and its evening
                    // window ends at 20.
                    ReportSender.fetchAndReport(context, new WeatherCallback() {
                        @Override
                        public void onSuccess(String weatherData) {

                            cityData.setWeatherDataJson(weatherData);
                            cityData.setWeatherDataSourceId(0);
                            cityData.setLastUpdateTimeMills(System.currentTimeMillis());
                            store.setCity(store.getCurrentIndex(), cityData);
                            ReportSender.checkAndUpdate(context);

                            Calendar calendar = Calendar.getInstance();

                            int hours = calendar.get(Calendar.HOUR_OF_DAY);
                            // Example: at 19:30 with a remaining count of 3 a notification is
                            // attempted; with a count of 5 or more nothing is posted even inside
                            // the window, though the data is still saved.
                            if (WeatherUtils.getRemainingCount() < 5
                                    && ((hours >= 7 && hours <= 9) || (hours >= 18 && hours <= 20))) {
                                WeatherData wd = WeatherData.getInstance();
                                if (!wd.isReady()) {
                                    ReportSender.checkAndUpdate(context);
                                }


                                WidgetUpdater.refreshWidgets(context);

                                WeatherData.CurrentConditions currentConditions = wd.getCurrentConditions();
                                WeatherData.DayForecasts dayForecasts = wd.getDayForecast();
                                buildNotification(hours, currentConditions, dayForecasts, cityData);
                            }

                            rearmTempChangeNotify();

                            stopSelf();
                        }

                        @Override
                        public void onFailure() {
                            // Both attempts failed, so the stored city is left as it was and the
                            // service just stops.
                            stopSelf();
                        }
                    }, cityData, 0, "1");
                }
            }, cityData, 1, "1");
        } else {
            // With no current city nothing is fetched and the service stops at once.
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }



    /**
     * Starts the service with an explicit intent. Any exception from startService, for example
     * when the platform refuses a start from the background, is printed and dropped, so callers
     * get no failure signal.
     */
    public static void launch(Context context) {
        try {
            Intent intent = new Intent(context, UpdateWeatherDataService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a custom-view notification for today (hours 7–9) or tomorrow (hours 18–20). At most
     * one branch runs; for any other hour, or when that window's flag is already set, remoteViews
     * stays null and nothing is posted.
     */
    public final void buildNotification(int hours, WeatherData.CurrentConditions currentConditions,
                                        WeatherData.DayForecasts dayForecasts, CityData city) {

        // Small icon used if the resolved weather icon never replaces it, for example when an
        // earlier getter throws.
        int resId = R.drawable.mul_wic_sunny;
        RemoteViews remoteViews = null;

        if ((hours >= 7 && hours <= 9) && !WeatherPrefs.isMorningAlerted()) {  // 7-9 点 提醒今日天气
            // The flag is set before the views are built, so a failure while building still counts
            // as this window's alert.
            WeatherPrefs.setMorningAlerted(true);

            try {
                String currentTemp = currentConditions.getTemperature() + "°";
                String range = dayForecasts.getDay(0).getDayTime().getHighTemperatureConverted()
                        + "°/" + dayForecasts.getDay(0).getDayTime().getLowTemperatureConverted() + "°";
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.notification_morning);

                remoteViews.setTextViewText(R.id.text_noti_city, city.getCityType() == 0 ?
                        city.getShownAddressName() : city.getCityName());

                // 图标
                final String iconId = currentConditions.getWeatherIcon() + "";
                // Resolves the current conditions' icon id, passed as a string, and picks the
                // night variant when WeatherUtils reports the current time as night.
                resId = FallbackIconResolver.resolve(iconId,
                        WeatherUtils.isNightTime(System.currentTimeMillis()));
                remoteViews.setImageViewResource(R.id.img_noti_icon, resId);

                remoteViews.setTextViewText(R.id.text_noti_current_temp, currentTemp);
                remoteViews.setTextViewText(R.id.text_noti_high_low_temp, range);
                remoteViews.setTextViewText(R.id.text_noti_desc,
                        SmartReportTexts.getSmartReportContent(context,
                                currentConditions.getWeatherIcon(),
                                true));

            } catch (Exception e) {
                // If a getter throws part way, remoteViews may already exist with only some fields
                // set, and it is still posted below.
                e.printStackTrace();
            }
        } else if ((hours >= 18 && hours <= 20) && !WeatherPrefs.isEveningAlerted()) {
            // 18-20 点 提醒明天天气
            WeatherPrefs.setEveningAlerted(true);

            // The send time of the evening alert is stored next to its flag.
            WeatherPrefs.setSendEveningAlertedTime(System.currentTimeMillis());

            try {
                // Index 1 of the day forecasts is tomorrow; the morning branch uses index 0 for
                // today.
                WeatherData.Day tomorrow = dayForecasts.getDay(1);
                String range = tomorrow.getDayTime().getHighTemperatureConverted()
                        + "°/" + tomorrow.getDayTime().getLowTemperatureConverted() + "°";
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.notification_evening);

                remoteViews.setTextViewText(R.id.text_noti_city, city.getCityType() == 0 ?
                        city.getShownAddressName() : city.getCityName());

                // 图标
                final String iconId = tomorrow.getDayTime().getWeatherIcon() + "";
                // Tomorrow's daytime forecast always takes the day icon.
                resId = FallbackIconResolver.resolve(iconId, false);
                remoteViews.setImageViewResource(R.id.img_noti_icon, resId);

                remoteViews.setTextViewText(R.id.text_noti_high_low_temp, range);
                remoteViews.setTextViewText(R.id.text_noti_desc,
                        SmartReportTexts.getSmartReportContent(context,
                                tomorrow.getDayTime().getWeatherIcon(),
                                false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent with that
        // code, and notification id 1 makes each new alert replace the previous one.
        if (remoteViews != null) {
            try {
                Intent intent = new Intent(context, FragmentManagerActivity.class);
                intent.putExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY,
                        FragmentManagerActivity.FROM_UNKNOWN);
                intent.putExtra("weather_warn_city", city.getCityName());
                intent.setPackage(context.getApplicationContext().getPackageName());

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "0x8882");
                // The small icon is the resolved weather icon, so it matches the image in the
                // custom view.
                builder.setSmallIcon(resId);
                builder.setContent(remoteViews);
                builder.setWhen(System.currentTimeMillis());
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setContentIntent(PendingIntent.getActivity(context, 1, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                builder.setAutoCancel(true);
                Notification notification = builder.build();
                NotificationManager manager = (NotificationManager)
                        context.getSystemService(NOTIFICATION_SERVICE);
                if (manager != null) manager.notify(1, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
