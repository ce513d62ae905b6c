/*
 * Receives a location result for WeatherLoadTask: on success it copies the coordinates and names
 * into a new CityData flagged as auto-located, puts it at the front of the task's city store and
 * launches the weather data update; failures are ignored.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import com.jalrorio.radar.forecast.news.common.mulWidget.data.UpdateWeatherDataService;

import unnamed.CityData;
import unnamed.LocatedPlace;
import unnamed.LocationListener;

public class WeatherLoadCallback implements LocationListener {

    public final WeatherLoadTask loadTask;

    public WeatherLoadCallback(WeatherLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onSuccess(LocatedPlace item) {

        CityData data = new CityData();
        data.setLat(item.getLat());
        data.setLon(item.getLon());
        data.setAutoLocated(true);
        data.setShownAddressName(item.getShownAddressName());
        data.setCityName(item.getCityName());
        data.setLongName(item.getLongName());

        // Slot 0 holds the current city.
        loadTask.cityStore.pushCityToFront(data);

        UpdateWeatherDataService.launch(loadTask.context);
    }

    @Override
    public void onFailure(int status) {
    }
}
