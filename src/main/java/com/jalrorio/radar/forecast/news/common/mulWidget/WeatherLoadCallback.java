package com.jalrorio.radar.forecast.news.common.mulWidget;

import com.jalrorio.radar.forecast.news.common.mulWidget.data.UpdateWeatherDataService;

import unnamed.CityData;
import unnamed.ContentItem;
import unnamed.LocationListener;

/**
 * On success, saves the located city into the task's CityStore and then starts a weather refresh.
 * Failure does nothing and leaves no current city.
 */
public class WeatherLoadCallback implements LocationListener {

    public final WeatherLoadTask loadTask;

    public WeatherLoadCallback(WeatherLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onLocationSuccess(ContentItem item) {

        CityData data = new CityData();
        data.setKey(item.getKey());
        data.setCoordinates(item.getCoordinates());
        data.setCityName(item.getCityName());
        data.setCountryName(item.getCountryName());

        loadTask.cityStore.setCurrentCity(data);

        UpdateWeatherDataService.launch(loadTask.context);
    }

    @Override
    public void onLocationFailed(int status) {
    }
}
