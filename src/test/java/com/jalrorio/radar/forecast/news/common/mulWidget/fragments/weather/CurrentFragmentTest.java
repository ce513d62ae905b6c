/*
 * Checks the current-conditions card against the WeatherData singleton that StandInWeather fills
 * for Lyon. The first test compares the temperature, the humidity and tomorrow's high, and follows
 * a tap to the detail activity through Robolectric's shadow. The second test stores Lyon with an
 * update time 150 minutes ago and switches widget 0 to Fahrenheit. It then expects the card to
 * show forecast hour 2, converted.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.details.current.CurrentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CityData;
import unnamed.CityStore;
import unnamed.StandInWeather;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;
import unnamed.WeatherUtils;

@RunWith(RobolectricTestRunner.class)
public class CurrentFragmentTest {

    /** The card shows the stand-in's current conditions for the city; a tap opens the detail screen. */
    @Test
    public void showsCurrentConditionsAndOpensDetail() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        CurrentFragment fragment = StandInWeather.host(new CurrentFragment());

        WeatherData.CurrentConditions now = WeatherData.getInstance().getCurrentConditions();
        // The temperature is expected as a bare number, built by string concatenation, with no
        // unit or degree sign.
        assertEquals("" + now.getTemperature(), fragment.mTempText.getText().toString());
        assertEquals(now.getHumidity() + "%", fragment.mHumidityValueText.getText().toString());
        // The label text assumes the default English resources.
        assertEquals("Humidity", fragment.mHumidityNameText.getText().toString());
        // Day index 0 is today, so index 1 is the day shown in the card's right-hand column.
        WeatherData.Day tomorrow = WeatherData.getInstance().getDayForecast().getDay(1);
        assertEquals(tomorrow.getDayTime().getHighTemperatureConverted() + "°", fragment.tvRightDayHighTemp.getText().toString());

        fragment.rootView.performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(CurrentDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A forecast 2 to 3 hours old shows the temperature of its hour 2, in the chosen unit. */
    @Test
    public void oldForecastShowsItsHourInTheChosenUnit() throws Exception {
        CityData city = StandInWeather.load("Lyon", 45.76, 4.84);
        // 150 minutes is 2.5 hours, inside the 2-to-3-hour window, so the card reads hour index 2
        // of the stored hourly forecast instead of the current conditions.
        city.setLastUpdateTimeMills(System.currentTimeMillis() - 150 * 60_000L);
        // The changed time must be saved through CityStore, because the fragment hosted next reads
        // the city from storage.
        new CityStore().setCity(0, city);
        WeatherPrefs.setUseCelsius(0, false);
        CurrentFragment fragment = StandInWeather.host(new CurrentFragment());

        WeatherData.Hour hour = (WeatherData.Hour) WeatherData.getInstance().getHourForecast().getHours().get(2);
        // Hour temperatures are held in Celsius, so the expected text is the Fahrenheit conversion
        // of the stored value.
        assertEquals("" + WeatherUtils.celsiusToFahrenheit(hour.getTemperature()), fragment.mTempText.getText().toString());
    }
}
