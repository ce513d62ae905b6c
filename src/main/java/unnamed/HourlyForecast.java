/*
 * Holds one forecast hour as preformatted display strings plus chart flags, and builds a list of
 * these from the shared WeatherData instance. loadForecast clears the caller's list and makes sure
 * the data is loaded. It then turns each hour into an entry with display strings, day of month, a
 * current-hour flag and a resolved icon code. Hours whose display time or icon cannot be handled
 * are left out, so the list can be shorter than the source. pointY, highest and lowest are only
 * stored here, for the caller to set.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HourlyForecast implements ForecastInfo {

    public String visibility;
    public String temperature;
    public String time;
    public String windDirection;
    public String windSpeed;
    public String windUnit;
    public int pointY;
    public boolean highest;
    public boolean lowest;
    public int weatherCode;
    public int current;
    public int day;

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getWindUnit() {
        return windUnit;
    }

    public int getPointY() {
        return pointY;
    }

    public boolean isHighest() {
        return this.highest;
    }

    public boolean isLowest() {
        return this.lowest;
    }

    public int getWeatherCode() {
        return this.weatherCode;
    }

    /**
     * Strips the degree sign added in loadForecast and parses the rest, so "23°" gives 23 and
     * "-5°" gives -5. A null or non-numeric temperature prints the stack trace and returns 0, the
     * same result as a real zero.
     */
    public int parseTemperature() {
        try {
            return Integer.parseInt(temperature.replace("°", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setPointY(int pointY) {
        this.pointY = pointY;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setWindUnit(String windUnit) {
        this.windUnit = windUnit;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public int getCurrent() {
        return this.current;
    }

    public void setHighest(boolean highest) {
        this.highest = highest;
    }

    public void setLowest(boolean lowest) {
        this.lowest = lowest;
    }

    public static void loadForecast(Context context, List<HourlyForecast> forecastList) {
        forecastList.clear();

        WeatherData weatherData = WeatherData.getInstance();
        // If the data is not loaded, it tries initialization and the report check once, then
        // returns with the list empty if the same instance is still not ready.
        if (!weatherData.isReady()) {
            WeatherData.getInstance().initialize(context);
            ReportSender.checkAndUpdate(context);

            if (!weatherData.isReady()) {
                return;
            }
        }

        ArrayList<WeatherData.Hour> hourList = weatherData.getHourForecast().getHours();
        SimpleDateFormat sdf;
        // This pattern parses each hour's display time below, expecting forms like "14:00" or "02
        // PM"; a string that does not match throws, and that hour is dropped.
        if (WeatherPrefs.get24HourFormat(0)) {
            sdf = new SimpleDateFormat("HH:mm", Locale.US);
        } else {
            sdf = new SimpleDateFormat("hh a", Locale.US);
        }
        long currentTime = TimeUtils.getCurrentTime();
        long millisUntilHour;

        for (int i = 0; i < hourList.size(); i++) {
            HourlyForecast hourlyForecast = new HourlyForecast();
            WeatherData.Hour hour = hourList.get(i);
            hourlyForecast.setTime(hour.getDisplayTime());
            hourlyForecast.setTemperature(hour.getDisplayTemperature() + "°");
            hourlyForecast.setWindSpeed(String.valueOf(hour.getWindSpeed()));
            hourlyForecast.setWindDirection(hour.getWindDirection());
            int visibleDistance = hour.getVisibility();
            // A negative visibility is shown as "--", and zero or more gets a percent sign, so 80
            // becomes "80%".
            if (visibleDistance >= 0) {
                hourlyForecast.setVisibility(visibleDistance + "%");
            } else {
                hourlyForecast.setVisibility("--");
            }
            hourlyForecast.setWindUnit(WeatherUtils.getWindUnit(0));
            // Example: an hour stamped 30 minutes ahead gives 1,800,000 ms, inside [0, 3,600,000),
            // so current is 1; an hour already begun is negative and gets 0.
            millisUntilHour = hour.getTimestamp() - currentTime;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(hour.getTimestamp());
            hourlyForecast.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            // Marks the entry that falls within the coming hour.
            if (millisUntilHour >= 0 && millisUntilHour < 3600000L) {
                hourlyForecast.setCurrent(1);
            } else {
                hourlyForecast.setCurrent(0);
            }

            try {
                int weatherCode = hour.getWeatherIcon();
                // Only the clock fields are parsed, so the result is that time on the epoch date
                // in the default time zone, not the forecast's real date.
                long forecastTime = sdf.parse(hourList.get(i).getDisplayTime()).getTime();
                boolean isNight = WeatherUtils.isNightTime(forecastTime);
                weatherCode = FallbackIconResolver.resolve(String.valueOf(weatherCode), isNight);
                hourlyForecast.setWeatherCode(weatherCode);
                // The add is the last step in the try, so an entry is kept only when parsing and
                // icon resolution both succeed.
                forecastList.add(hourlyForecast);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /** Day of the month of this hour; the chart draws a separator where it changes. */
    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
