/*
 * IntentService whose every handled intent runs one tick on its worker thread. While the app is
 * enabled, a tick keeps HeartService running. It then refreshes weather when the cache is older
 * than the refresh interval, or else rechecks location, and refreshes the widgets. At most once an
 * hour it may show a weather push after fetching news. Each tick ends by checking the
 * temperature-change notice and refreshing monthly climate data for saved cities that are due.
 * Timestamps in WeatherPrefs carry state between ticks.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.daemon;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jalrorio.radar.forecast.news.common.mulWidget.HeartService;
import com.jalrorio.radar.forecast.news.common.mulWidget.data.UpdateWeatherDataService;
import com.jalrorio.radar.forecast.news.news.model.entity.News;

import java.util.List;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.LocatedPlace;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.MonthlyClimate;
import unnamed.NewsCache;
import unnamed.NewsCallbackAdapter;
import unnamed.TimeChecker;
import unnamed.WeatherNotifier;
import unnamed.WeatherPrefs;
import unnamed.WeatherUtils;
import unnamed.WidgetUpdater;

public class HandleTimeService extends IntentService {

    public TimeChecker checker;

    public HandleTimeService() {
        super("handleTimeTickerService");
        // One TimeChecker is built per service instance and reused by checkTempChange.
        checker = new TimeChecker(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Intents are handled one after another on the single worker thread, so blocking calls
        // here, such as the monthly climate request, delay later ticks.
        handleTick(this);
    }

    public final void handleTick(final Context context) {
        try {
            if (AppState.getInstance().isEnabled()) {
                HeartService.startHeartService(context, "HandleTimeService");
                // When the cache is still fresh, a location recheck runs instead, and that may
                // itself launch a weather update.
                if (System.currentTimeMillis() - WeatherPrefs.getCachedTime() > WeatherUtils.getRefreshIntervalMillis()) {
                    UpdateWeatherDataService.launch(context);
                } else {
                    recheckLocation(context);
                }
                WidgetUpdater.refreshWidgets(context);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() - WeatherPrefs.getLastCheckWeatherTime() >= 3600000L) {
            // The hourly timestamp is stored before the push conditions are checked, so a skipped
            // or failed push still waits a full hour before the next try.
            WeatherPrefs.setLastCheckWeatherTime(System.currentTimeMillis());
            // 2小时发一条推送
            if (System.currentTimeMillis() - WeatherPrefs.getLastWeatherPushTime() >= 7200000L && !AppConfig.isBlocked) {
                final WeatherNotifier notifier = new WeatherNotifier(context);
                // Both news callbacks show the same push, so a news error only means no news item
                // is cached first.
                if (notifier.notifyIfChanged()) {
                    NewsCache.getInstance().fetchNews(
                            context,
                            new NewsCallbackAdapter() {
                                @Override
                                public void onGetNewsError() {
                                    super.onGetNewsError();
                                    notifier.showNotification(context, notifier.buildPush());
                                }

                                @Override
                                public void onGetNewsSuccess(List<News> news) {
                                    super.onGetNewsSuccess(news);
                                    if (news != null && news.size() > 0) {
                                        // Only the first news item is kept, and it is stored
                                        // before the push is built and shown.
                                        NewsCache.getInstance().putNews("alert_pop_window", news.get(0));
                                    }
                                    notifier.showNotification(context, notifier.buildPush());
                                }
                            }
                    );
                }
            }
        }
        checkTempChange();
        updateMonthlyClimate();
    }

    public final void checkTempChange() {
        if (WeatherPrefs.isShowTempChangeNotify() && !WeatherPrefs.isSendTempChangeNotify()
                && System.currentTimeMillis() - WeatherPrefs.getSendEveningAlertedTime() > 3600000L && !AppConfig.isBlocked) {
            // The show flag is cleared before the check runs, so one setting of the flag leads to
            // at most one check even if the check fails.
            WeatherPrefs.setShowTempChangeNotify(false);
            checker.check();
        }
    }

    public final void updateMonthlyClimate() {
        List<CityData> cities = new CityStore().loadCities();
        for (CityData city : cities) {
            // The loop stops at the first null entry, so cities listed after it are skipped on
            // this tick.
            if (city == null) break;
            if (System.currentTimeMillis() >= WeatherPrefs.getMonthlyDataUpdateTime(city.getCityId())) {
                JSONObject monthData = MonthlyClimate.requestClimate(this, city.getLat(), city.getLon());
                // On a null response the stored update time stays as it was, so the city is
                // requested again on the next tick.
                if (monthData != null) {
                    // next update in about 30 days, spread randomly over one more day
                    long monthlyTime = (long) (System.currentTimeMillis() + 2592000000L + Math.random() * 8.6400001E07);
                    WeatherPrefs.setMonthlyDataUpdateTime(monthlyTime, city.getCityId());
                    WeatherPrefs.setMonthlyData(monthData.toString(), city.getCityId());
                }
            }
        }
    }

    public final void recheckLocation(final Context context) {
        final CityStore store = new CityStore();
        final CityData currentCity = store.getCurrentCity();

        // Only a missing current city or one with id 0 is rechecked; saved cities with other ids
        // are left alone. Attempts are also limited to one per 15 minutes (900000 ms) since
        // LocationHelper's last locate time.
        if ((currentCity != null ? currentCity.getCityId() : 0) == 0) {
            if (System.currentTimeMillis() - LocationHelper.getLastLocateTime() > 900000L) {
                LocationHelper.requestLocation(context, "auto", true, new LocationListener() {
                    @Override
                    public void onFailure(int error) {
                    }

                    @Override
                    public void onSuccess(LocatedPlace item) {
                        // Latitude comes from getLat() and longitude from getLon().
                        final double lat = item.getLat();
                        final double lon = item.getLon();
                        final double currentLat = (currentCity != null ? currentCity.getLat() : 0);
                        final double currentLon = (currentCity != null ? currentCity.getLon() : 0);
                        // A move of 0.03 degrees or more on either axis triggers the second
                        // request; stored 31.20 against a fix at 31.24 differs by 0.04 and
                        // refreshes. With no current city the comparison is against 0,0, so almost
                        // any fix passes.
                        if (Math.abs(currentLat - lat) >= 0.03 || Math.abs(currentLon - lon) >= 0.03) {
                            LocationHelper.requestLocation(context, "auto", false, new LocationListener() {
                                @Override
                                public void onFailure(int error) {
                                }

                                @Override
                                public void onSuccess(LocatedPlace item) {
                                    // Only the second fix's coordinates are stored; the first is
                                    // used just for the distance test.
                                    WeatherPrefs.setLocatedCityLat(item.getLat());
                                    WeatherPrefs.setLocatedCityLon(item.getLon());
                                    WeatherPrefs.setLatLongLastUpdate(System.currentTimeMillis());
                                    // Without a current city the coordinates still go into
                                    // WeatherPrefs and a weather update still starts, but no city
                                    // entry is written; an existing one is saved back at index 0.
                                    if (currentCity != null) {
                                        currentCity.setLat(item.getLat());
                                        currentCity.setLon(item.getLon());
                                        currentCity.setAutoLocated(true);
                                        currentCity.setShownAddressName(item.getShownAddressName());
                                        currentCity.setCityName(item.getCityName());
                                        currentCity.setLongName(item.getLongName());
                                        store.setCity(0, currentCity);
                                    }
                                    UpdateWeatherDataService.launch(context);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
