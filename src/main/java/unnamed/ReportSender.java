/*
 * Starts a weather fetch and, alongside it, an air-quality check that may raise an AQI popup.
 * fetchAndReport picks the URL by data source, starts the air-quality load, then starts the
 * weather request. A successful air-quality result is posted to the main looper, where
 * ShowPopupTask compares its level with the stored one. It then either shows the popup directly or
 * first fetches news for it. checkAndUpdate re-parses the current city's stored JSON, then
 * refreshes widgets if the weather data is ready.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalrorio.radar.forecast.news.news.model.entity.News;

import java.util.List;

public class ReportSender {

    private static class LoadListener implements AirQualityApi.AirQualityListener {
        private final CityData city;
        private final Context context;

        class ShowPopupTask implements Runnable {
            private final AirQuality airQuality;
            private final LoadListener loadListener;

            class NewsCallback extends NewsCallbackAdapter {
                private final ShowPopupTask showPopupTask;

                NewsCallback(ShowPopupTask showPopupTask) {
                    this.showPopupTask = showPopupTask;
                }

                /**
                 * A failed news fetch still shows the popup, just without a cached news item.
                 */
                @Override
                public void onGetNewsError() {
                    super.onGetNewsError();
                    new AqiPopupShower().show(showPopupTask.loadListener.context, showPopupTask.airQuality);
                    PopupManager.getInstance().showPopupIfAllowed(showPopupTask.loadListener.context, PopupManager.PopupType.AQI, showPopupTask.airQuality);
                }

                @Override
                public void onGetNewsSuccess(List<News> newsList) {
                    super.onGetNewsSuccess(newsList);
                    // Only the first item is cached; a null or empty list still shows the popup.
                    if (newsList != null && newsList.size() > 0) {
                        NewsCache.getInstance().putNews("aqi_pop_window", newsList.get(0));
                    }
                    new AqiPopupShower().show(showPopupTask.loadListener.context, showPopupTask.airQuality);
                    PopupManager.getInstance().showPopupIfAllowed(showPopupTask.loadListener.context, PopupManager.PopupType.AQI, showPopupTask.airQuality);
                }
            }

            ShowPopupTask(LoadListener loadListener, AirQuality airQuality) {
                this.loadListener = loadListener;
                this.airQuality = airQuality;
            }

            @Override
            public void run() {
                // airQuality.aqi is the AQI reading: it decides the level here and is
                // saved as the value below.
                int currentAqiLevel = AqiCalculator.getLevel(this.airQuality.aqi);
                int savedAqiLevel = WeatherPrefs.getAqiLevel(this.loadListener.city.getCityId());
                // Alert only when the level is above 2 and has risen since the last check
                if (currentAqiLevel > 2 && currentAqiLevel > savedAqiLevel && !AppFlags.popupsDisabled) {
                    // When news is skipped, the popup is shown directly and any AQI entry recorded
                    // in PopupManager is reset rather than set.
                    if (NewsFetchCheck.shouldSkipNews()) {
                        new AqiPopupShower().show(this.loadListener.context, this.airQuality);
                        PopupManager.getInstance().dismissPopup(PopupManager.PopupType.AQI);
                    } else {
                        NewsCache.getInstance().fetchNews(this.loadListener.context, new NewsCallback(this));
                    }
                }
                // The level is saved whether or not a popup was raised, so a level that holds at 4
                // alerts only once; it alerts again only after a drop and a new rise, as in 4, 3,
                // 4.
                WeatherPrefs.setAqiLevel(this.loadListener.city.getCityId(), currentAqiLevel);
                WeatherPrefs.setAqiValue(this.loadListener.city.getCityId(), (int) this.airQuality.aqi);
            }
        }

        LoadListener(CityData city, Context context) {
            this.city = city;
            this.context = context;
        }

        @Override
        public void onSuccess(AirQuality airQuality) {
            // The check runs on the main thread, whatever thread delivered the result.
            new Handler(Looper.getMainLooper()).post(new ShowPopupTask(this, airQuality));
        }

        @Override
        public void onError(String error) {
        }
    }

    public static void fetchAndReport(Context context, WeatherCallback weatherCallback, CityData city, int dataSourceId, String bullet) {
        WeatherApiClient client = new WeatherApiClient();
        String url;
        // Source 0 uses the client's default URL; any other id builds one from the bullet string.
        if (dataSourceId == 0) {
            url = client.getDefaultUrl(context, city);
        } else {
            url = client.getUrl(context, city, bullet);
        }
        loadAqiNews(context, city, bullet);
        client.fetchWeatherData(url, weatherCallback, dataSourceId);
    }

    public static void loadAqiNews(Context context, CityData city, String cityName) {
        AirQualityApi.fetchAirQuality(context, city, new LoadListener(city, context));
    }

    public static void checkAndUpdate(Context context) {
        // A failure while reading or parsing the city is printed and does not stop the widget
        // refresh below.
        try {
            CityData currentCity = new CityStore().getCurrentCity();
            if (currentCity != null) {
                showByType(context, currentCity.getWeatherDataSourceId(), currentCity.getWeatherDataJson(), currentCity.getCityId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (WeatherData.getInstance().isReady()) {
            try {
                WidgetUpdater.refreshWidgets(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showByType(Context context, int dataSourceId, String json, int cityId) {
        // Only source 0 catches parser exceptions here; for other sources they reach the caller,
        // which in checkAndUpdate is its own catch.
        if (dataSourceId == 0) {
            try {
                new WeatherForecastParser().parseForecast(context, json, cityId, dataSourceId);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        new ForecastResponseHandler().parseForecast(context, json, cityId, dataSourceId);
    }
}
