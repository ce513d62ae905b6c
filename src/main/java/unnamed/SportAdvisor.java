/*
 * Turns one city's current weather into outdoor-sport advice text and a suitability level, and
 * reports both to an AdviceListener. The constructor schedules a task that reads humidity,
 * temperature, UV, visibility and wind from WeatherData. loadAdviceText then optionally fetches
 * air quality before publishAdvice runs. publishAdvice wraps each reading in a ForecastItem with a
 * rating where higher is better, copies the values into working fields, and picks an overall level
 * through a tree of temperature, wind, drizzle, humidity and visibility rules. It then joins
 * localized phrases from string resources. The steps share their state through fields, so the
 * order of calls matters.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.jalrorio.radar.forecast.news.pro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SportAdvisor {
    /**
     * AQI from the air-quality lookup, or the invalidLevel marker when none arrived; publishAdvice
     * wraps it in an item, and parseItems then sets aqi from that item.
     */
    private double aqiPending;
    /**
     * Working copies that parseItems fills from the items list; the level rules read only these,
     * while the fields ending in Api hold the raw readings taken by the scheduled task.
     */
    private double temperature;
    /**
     * hasNoData checks humidityApi, temperatureApi, visibilityApi and windSpeedApi for the marker,
     * but not uvIndex or aqiPending.
     */
    private double humidityApi;
    private double humidity;
    /**
     * Read straight into this field and never set by parseItems; it only feeds the uv item.
     */
    private double uvIndex;
    private double visibility;
    private double aqi;
    private double temperatureApi;
    private double visibilityApi;
    private double windSpeed;
    private double windSpeedApi;

    /**
     * Positions of the items as publishAdvice adds them (aqi 0, humidity 1, temperature 2, uv 3,
     * visibility 4, wind_speed 5); buildAdvice reads by these indexes, so they must follow that
     * add order.
     */
    private int humidityItemIndex = 1;
    private int temperatureItemIndex = 2;
    /**
     * Marker -999 returned by the read methods for out-of-range readings, and also assigned to
     * adviceLevel for negative visibility in the calm mild branch.
     */
    private final int invalidLevel = -999;
    private int visibilityItemIndex = 4;
    private int windSpeedItemIndex = 5;


    private Context context;
    /**
     * Stays 0 when the constructor had no ready weather.
     */
    private int weatherCode;    // current weather code
    /**
     * Set by chooseLevel to 1, 2, 3 or invalidLevel; buildAdvice treats 3 as good, 1 as bad and
     * anything else as moderate.
     */
    private int adviceLevel;
    /**
     * Icon codes scanned by hasRainCode, hasFogCode and hasSnowCode; drizzle (12, 39) and hail
     * (25) are tested separately and are not in these arrays.
     */
    private int[] rainCodes = {14, 13, 15, 18, 42, 41, 40, 16, 17};
    private int[] fogCodes = {5, 37, 11};
    /**
     * The build methods extend this with += starting from the empty string.
     */
    private String adviceText = "";
    private int[] snowCodes = {19, 22, 44, 43, 20, 21, 23};
    /**
     * Readings for one publish; scheduleUpdates clears it before the read task runs, and
     * publishAdvice clears it when data is missing and otherwise appends to it.
     */
    private List<ForecastItem> items = new ArrayList<ForecastItem>();

    private int cityId;

    private WeatherData weather;
    private AdviceListener callback;

    /**
     * Set by chooseLevel and read by buildAdvice; specialText is only appended to by
     * appendSpecialWeather and is never reset.
     */
    private boolean special;
    private String specialText = "";

    public SportAdvisor(Context context, WeatherData weather, int cityId, AdviceListener onAdviceReadyListener) {
        this.context = context;

        // With missing or not-ready weather, the listener is told at once with null advice and
        // level 0; otherwise the current icon becomes weatherCode.
        if (weather != null && weather.isReady()) {
            weatherCode = weather.getCurrentConditions().getWeatherIcon();
        } else {
            onAdviceReadyListener.onAdviceReady(null, 0);
        }

        this.weather = weather;
        this.cityId = cityId;
        this.callback = onAdviceReadyListener;

        // The fields are assigned before this call so the scheduled task can use weather, cityId
        // and callback.
        scheduleUpdates();
    }


    /**
     * Checks if current weather code the same as one of rain codes
     * @return if it's rainy
     */
    private boolean hasRainCode() {
        // Linear scan; an empty array or an unmatched code gives false.
        for (int rainCode : rainCodes) {
            if (rainCode == weatherCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if current weather conditions are windy
     * @return if it's windy
     */
    private boolean isStrongWind() {
        // A speed of 8 or more makes the weather special in appendSpecialWeather, so every
        // non-special branch of chooseLevel sees windSpeed below 8.
        return windSpeed >= 8;
    }

    /**
     * Checks if current weather code corresponds to fog condition
     * @return if it's foggy
     */
    private boolean hasFogCode() {
        for (int fogCode : fogCodes) {
            if (fogCode == weatherCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if current weather code corresponds to hail condition
     * @return if it's hail condition
     */
    private boolean isHail() {
        return 25 == weatherCode;
    }

    /**
     * Checks if current weather condition is drizzle
     * @return if it's drizzle
     */
    private boolean isDrizzle() {
        return weatherCode == 12 || 39 == weatherCode;
    }

    /**
     * Checks if current weather code corresponds to snow condition
     * @return if it's snow condition
     */
    private boolean hasSnowCode() {
        for (int snowCode : snowCodes) {
            if (snowCode == weatherCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether any of the read values is missing
     */
    private boolean hasNoData() {
        // A single missing core reading is enough to empty the items in publishAdvice.
        return invalidLevel == humidityApi || invalidLevel == temperatureApi ||
                invalidLevel == visibilityApi || invalidLevel == windSpeedApi;
    }

    /**
     * Checks if wind speed is above 5.4
     */
    private boolean hasWindAboveThreshold() {
        // The 5.4 boundary here matches windLevel, where 5.4 or less rates 3.
        return windSpeed > 5.4;
    }

    /**
     * Builds the advice and passes it to the callback
     */
    private void publishAdvice() {
        if (hasNoData()) {
            // With any core reading missing, parseItems copies nothing and the listener gets null
            // and 0, although a level and text are still computed from whatever the working fields
            // already hold.
            items.clear();
        } else {
            // This add order fixes the indexes that buildAdvice reads.
            items.add(new ForecastItem("aqi", aqiLevel(aqiPending), aqiPending));
            items.add(new ForecastItem("humidity", humidityLevel(humidityApi), humidityApi));
            items.add(new ForecastItem("temperature", temperatureLevel(temperatureApi), temperatureApi));
            items.add(new ForecastItem("uv", uvLevel(uvIndex), uvIndex));
            items.add(new ForecastItem("visibility", visibilityLevel(visibilityApi), visibilityApi));
            items.add(new ForecastItem("wind_speed", windLevel(windSpeedApi), windSpeedApi));
        }

        // parseItems must run before chooseLevel because the rules and isAqiHigh read the copied
        // fields, and chooseLevel must run before buildAdvice, which reads special and
        // adviceLevel.
        parseItems();

        chooseLevel();

        buildAdvice(items);

        // When there is no data
        if (items.isEmpty()) {
            callback.onAdviceReady(null, 0);
            return;
        }

        callback.onAdviceReady(getAdviceText(), getAdviceLevel());
    }

    /**
     * If weather is not drizzly and temperature is cold,
     * check humidity first
     */
    private void selectHumidityLevel() {
        // Reached only for calm, drizzle-free days above 0 and below 10 degrees; above 70%
        // humidity only 1 or 2 is possible, otherwise visibility of 10 or more gives 3.
        if (humidity > 70) {
            // Wet
            levelWetByVisibility();
        } else {
            // Not Wet
            levelDryByVisibility();
        }
    }

    /**
     * Check visibility on wet day
     */
    private void levelWetByVisibility() {
        // Example: humidity 80 with visibility 5 gives 2; with visibility 2.5 it gives 1.
        if (visibility >= 3) {
            // Good visibility
            adviceLevel = 2;
        } else {
            // Very bad visibility
            adviceLevel = 1;
        }
    }

    /**
     * If humidity is not above 70% then wind does not matter
     */
    private void levelDryByVisibility() {
        // Effective bands: 10 or more gives 3, 3 or less gives 1, and values strictly between give
        // 2, so visibility 6 gives 2 and exactly 3 gives 1.
        if (visibility >= 10) {
            // High visibility
            adviceLevel = 3;
        } else if (visibility <= 3 || visibility >= 10) {
            // Bad or very bad visibility
            adviceLevel = 1;
        } else {
            // Moderate visibility
            adviceLevel = 2;
        }
    }

    /**
     * Used for cold days with wind above 5.4: drizzle gives 1, otherwise humidity and visibility
     * decide, so 3 is never reached here.
     */
    private void levelByHumidityOrDrizzle() {
        if (isDrizzle()) {
            setLevelOne();
        } else {
            levelByHumidityVisibility();
        }
    }

    private void levelByHumidityVisibility() {
        // Humidity 65 gives 1 whatever the visibility; humidity 50 with visibility 7 gives 2, and
        // with visibility 5 it gives 1.
        if (humidity > 60) {
            setLevelOne();
        } else if (visibility >= 6) {
            adviceLevel = 2;
        } else {
            setLevelOne();
        }
    }

    /**
     * Used by levelHot when wind is at most 5.4; drizzle needs visibility 6 for level 2, while no
     * drizzle checks humidity and then needs only 3.
     */
    private void levelDrizzleWind() {
        if (isDrizzle()) {
            levelDrizzleWindOnly();
        } else {
            levelByHumidityModerateVisibility();
        }
    }

    private void levelDrizzleWindOnly() {
        // Drizzle on a calm hot day ignores humidity.
        if (visibility >= 6) {
            adviceLevel = 2;
        } else {
            setLevelOne();
        }
    }

    private void levelByHumidityModerateVisibility() {
        // Example: humidity 55 and visibility 4 gives 2; humidity 62 gives 1 regardless.
        if (humidity > 60) {
            setLevelOne();
        } else if (visibility >= 3) {
            adviceLevel = 2;
        } else {
            setLevelOne();
        }
    }

    /**
     * Same rule as levelByHumidityVisibility, applied below -5 degrees when wind is at most 5.4
     * and there is no drizzle.
     */
    private void levelByHumidityVisibilityAlt() {
        if (humidity > 60) {
            setLevelOne();
        } else if (visibility >= 6) {
            adviceLevel = 2;
        } else {
            setLevelOne();
        }
    }

    /**
     * Schedules update
     */
    private void scheduleUpdates() {
        // Empties the list before the read task appends new items.
        items.clear();

        // Hands the reads and the AQI step to the app scheduler with zero delay instead of running
        // them inline in the constructor.
        AppExecutors.getInstance().getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
                // The string readings go through Double.parseDouble, which throws on non-numeric
                // text; out-of-range values come back as invalidLevel.
                humidityApi = readHumidity();
                temperatureApi = readTemperature();
                uvIndex = readUvIndex();
                visibilityApi = readVisibility();
                windSpeedApi = readWindSpeed();

                // Runs last so that every raw reading is set before anything is published.
                loadAdviceText();
            }
        }, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Example: not special, 20 degrees, wind 3, no drizzle and visibility 12 go through levelMild,
     * levelVisibilityDecision and levelTemperatureDecision to level 3.
     */
    private void chooseLevel() {
        // Evaluated first, so rain, fog, strong wind, hail, snow or AQI of 100 or more forces
        // level 1 before any temperature rule.
        special = appendSpecialWeather();

        if (special) {
            setLevelOne();
        } else {
            if (temperature >= 35) {
                setLevelOne();
            } else if (temperature >= 28 && temperature < 35) {
                levelHot();
            } else if (temperature >= 10 && temperature < 28) {
                levelMild();
            } else if (temperature > 0 && temperature < 10) {
                levelCold();
            } else if (temperature < -5 || temperature > 0) {
                levelFromWindAndDrizzle();
            } else {
                levelCoolDefault();
            }
        }
    }

    /**
     * Below -5 degrees: wind above 5.4 or drizzle gives 1, otherwise humidity and visibility
     * decide; 3 is never reached.
     */
    private void levelFromWindAndDrizzle() {
        if (hasWindAboveThreshold()) {
            // Large wind
            setLevelOne();
        } else if (isDrizzle()) {
            // Little wind
            // Drizzle
            setLevelOne();
        } else {
            levelByHumidityVisibilityAlt();
        }
    }

    /**
     * Above 0 and below 10 degrees; only the calm, drizzle-free path through selectHumidityLevel
     * can reach 3.
     */
    private void levelCold() {
        if (hasWindAboveThreshold()) {
            levelByHumidityOrDrizzle();
        } else if (isDrizzle()) {
            // Little wind
            // Drizzle
            setLevelOne();
        } else {
            selectHumidityLevel();
        }
    }

    /**
     * From 10 up to but not including 28 degrees; wind above 5.4 caps the level at 2, while calm
     * weather can reach 3 with visibility of 10 or more.
     */
    private void levelMild() {
        if (hasWindAboveThreshold()) {
            // Big
            levelDrizzleDecision();
        } else {
            // Small
            levelVisibilityDecision();
        }
    }

    private void levelHot() {
        // From 28 up to but not including 35 degrees; the best possible result is 2.
        if (windSpeed <= 5.4) {
            // Little wind
            levelDrizzleWind();
        } else {
            // Says Level 1
            setLevelOne();
        }
    }

    /**
     * From -5 to 0 inclusive: only calm, drizzle-free days with humidity of at most 60 and
     * visibility of at least 6 get 2; everything else gets 1.
     */
    private void levelCoolDefault() {
        if (hasWindAboveThreshold()) {
            // Large wind
            setLevelOne();
        } else if (isDrizzle()) {
            // Little wind
            // Drizzle
            setLevelOne();
        } else if (humidity <= 60) {
            // not Drizzle
            levelWindHigh();
        } else {
            setLevelOne();
        }
    }

    private void levelWindHigh() {
        // Example: visibility 8 gives 2 and visibility 4 gives 1.
        if (visibility >= 6) {
            adviceLevel = 2;
        } else {
            // visibilityState bad
            setLevelOne();
        }
    }

    /**
     * Windy mild day: drizzle gives 1, otherwise visibility alone decides.
     */
    private void levelDrizzleDecision() {
        if (isDrizzle()) {
            setLevelOne();
        } else {
            levelWindOnly();
        }
    }

    private void levelWindOnly() {
        // Humidity is not considered here; visibility of 3 or more gives 2.
        if (visibility >= 3) {
            adviceLevel = 2;
        } else {
            setLevelOne();
        }
    }

    /**
     * Check default state from visibility
     */
    private void levelVisibilityDecision() {
        // Both branches decide by visibility alone; drizzle only removes the chance of level 3.
        if (isDrizzle()) {
            levelDrizzleHumidityDecision();
        } else {
            levelTemperatureDecision();
        }
    }

    private void levelTemperatureDecision() {
        // Bands: 10 or more gives 3, 3 up to 10 gives 2, negative gives invalidLevel, and 0 up to
        // 3 gives 1, so 2 gives 1.
        if (visibility >= 10) {
            adviceLevel = 3;
        } else if ((visibility >= 3) && (visibility < 10)) {
            adviceLevel = 2;
        } else if (visibility >= 3 || visibility < 0) {
            adviceLevel = invalidLevel;
        } else {
            setLevelOne();
        }
    }

    private void levelDrizzleHumidityDecision() {
        // Bands: 3 or more gives 2, negative gives invalidLevel, and 0 up to 3 gives 1.
        if (visibility >= 3) {
            adviceLevel = 2;
        } else if ((visibility < 0) || (visibility >= 3)) {
            adviceLevel = invalidLevel;
        } else {
            setLevelOne();
        }
    }

    private void setLevelOne() {
        adviceLevel = 1;
    }

    /**
     * Loads AQI data for the city and publishes the advice
     */
    private void loadAdviceText() {
        // aqi invalidLevel data is not present
        aqiPending = invalidLevel;

        // TextUtils.isEmpty treats null and empty alike, so with no stored AQI request data the
        // advice is published at once with aqiPending still at the marker.
        String aqiJson = WeatherPrefs.getAqiDataJson(cityId);
        if (!TextUtils.isEmpty(aqiJson)) {
            // Both outcomes publish; on error aqiPending keeps -999, which is below 100, so
            // isAqiHigh stays false.
            AirQualityApi.queryAsync(context, aqiJson, new AirQualityApi.AirQualityListener() {
                @Override
                public void onSuccess(AirQuality airQuality) {
                    aqiPending = airQuality.aqi;
                    publishAdvice();
                }

                @Override
                public void onError(final String error) {
                    publishAdvice();
                }
            });
        } else {
            publishAdvice();
        }
    }

    /**
     * Reads humidity value
     * @return humidity level
     */
    private double readHumidity() {
        double humidity = Double.parseDouble(weather.getCurrentConditions().getHumidity());
        // The reading must be a percentage from 0 to 100; "101" yields invalidLevel and makes
        // hasNoData true.
        if (humidity < 0 || humidity > 100) {
            return invalidLevel;
        }
        return humidity;
    }

    /**
     * Reads temperature data
     * @return current temperature
     */
    private double readTemperature() {
        double temperature = weather.getCurrentConditions().getTemperature();
        // When the Celsius preference is off, the reading is treated as Fahrenheit and truncated
        // to an int before conversion (71.6 becomes 71), so the later thresholds work in Celsius.
        if (!WeatherPrefs.isUseCelsius(0)) {
            temperature = WeatherUtils.fahrenheitToCelsius((int) temperature);
        }
        // A value below absolute zero counts as missing.
        if (temperature < -273.0) {
            return invalidLevel;
        }

        return temperature;
    }

    /**
     * Reads wind speed
     * @return wind speed
     */
    private double readWindSpeed() {
        // Read from a field and compared unconverted against the 5.4 and 8 thresholds; a negative
        // value means no data.
        double windSpeed = weather.getCurrentConditions().windSpeed;
        // no data for wind speed
        if (windSpeed < 0) {
            return invalidLevel;
        }

        return windSpeed;
    }

    /**
     * Reads visibility
     * @return visibility in km
     */
    private double readVisibility() {
        // Used unconverted against the 3, 6 and 10 thresholds.
        double visibility = Double.parseDouble(weather.getCurrentConditions().getVisibility());
        if (visibility < 0) {
            return invalidLevel;
        }

        return visibility;
    }

    /**
     * Reads UV Index
     * @return UV index value
     */
    private double readUvIndex() {
        double uvIndex = Double.parseDouble(weather.getCurrentConditions().getUvIndex());
        // hasNoData ignores UV, so -999 reaches uvLevel, which clamps it to 5.
        if (uvIndex < 0) {
            return invalidLevel;
        }

        return uvIndex;
    }

    /**
     * Parses forecast items
     */
    private void parseItems() {
        // Copies each item's value into the matching working field by name; the uv case copies
        // nothing, and with an empty list the fields keep their earlier values (0 on first use).
        for (int i = 0; i < items.size(); i++) {
            ForecastItem item = items.get(i);
            switch (item.getName()) {
                case "aqi":
                    aqi = item.getValue();
                    break;
                case "humidity":
                    humidity = item.getValue();
                    break;
                case "temperature":
                    temperature = item.getValue();
                    break;
                case "uv":
                    break;
                case "visibility":
                    visibility = item.getValue();
                    break;
                case "wind_speed":
                    windSpeed = item.getValue();
                    break;
            }
        }
    }

    public String getAdviceText() {
        return adviceText;
    }

    public int getAdviceLevel() {
        return adviceLevel;
    }

    /**
     * Checks if AQI index is higher than 100
     * @return if air quality is bad
     */
    private boolean isAqiHigh() {
        // Reads aqi, which only parseItems sets.
        return aqi >= 100;
    }

    /**
     * Describes the special weather conditions that may be right now, like rain, fog, hail, or snow.
     * @return if there any special weather
     */
    private boolean appendSpecialWeather() {
        // Only the first match among rain, fog, strong wind, hail and snow is appended, in that
        // order, so a rain code hides strong wind.
        boolean result = false;
        if (hasRainCode()) {
            specialText += context.getResources().getString(R.string.sport_big_rain_today);
            result = true;
        } else if (hasFogCode()) {
            specialText += context.getResources().getString(R.string.sport_fog_today);
            result = true;
        } else if (isStrongWind()) {
            specialText += context.getResources().getString(R.string.sport_big_wind_today);
            result = true;
        } else if (isHail()) {
            specialText += context.getResources().getString(R.string.sport_hail_today);
            result = true;
        } else if (hasSnowCode()) {
            specialText += context.getResources().getString(R.string.sport_snow_today);
            result = true;
        }

        // High AQI either joins the weather phrase with a comma and a lowercase variant or starts
        // the text with the capitalized variant; only this branch appends the full stop and the
        // bad-outdoor sentence.
        if (isAqiHigh()) {
            if (result) {
                specialText += context.getResources().getString(R.string.sport_comma);
                specialText += context.getResources().getString(R.string.sport_high_aqi_today_lowercase);
            } else {
                specialText += context.getResources().getString(R.string.sport_high_aqi_today);
            }
            specialText += context.getResources().getString(R.string.sport_full_stop);
            specialText += context.getResources().getString(R.string.sport_bad_outdoor);
            result = true;
        }

        return result;
    }

    /**
     * Builds advice text
     * @param forecastItems List of forecast items
     */
    private void buildAdvice(List<ForecastItem> forecastItems) {
        // Special text replaces the whole advice; otherwise the ratings and raw values come from
        // the fixed indexes, so the list must hold the six items in publishAdvice's order.
        if (special) {
            adviceText = specialText;
        } else if (!forecastItems.isEmpty()) {
            int level = adviceLevel;

            int wind_speed = forecastItems.get(windSpeedItemIndex).getLevel();
            int visibility = forecastItems.get(visibilityItemIndex).getLevel();
            int humidity = forecastItems.get(humidityItemIndex).getLevel();
            int temperature = forecastItems.get(temperatureItemIndex).getLevel();

            double temp = forecastItems.get(temperatureItemIndex).getValue();
            double humid = forecastItems.get(humidityItemIndex).getValue();

            // Level 3 lists the good factors, level 1 the bad ones, and any other level, including
            // 2 and invalidLevel, goes to the mixed builder.
            if (level == 3) {
                buildHighLevelAdvice(wind_speed, visibility, humidity, temperature, temp, humid);
            } else if (level == 1) {
                buildLowLevelAdvice(wind_speed, visibility, humidity, temperature, temp, humid);
            } else {
                buildMixedAdvice(wind_speed, visibility, humidity, temperature, temp, humid);
            }
        }
    }

    /**
     * Generates text advice for level 3 (good)
     */
    private void buildHighLevelAdvice(int wind_speed, int visibility, int humidity, int temperature, double temp, double humid) {
        Resources resources = context.getResources();
        boolean seperatorUsed = false;
        boolean isHumidityHandled = false;

        // Each factor rated 2 or 3 adds a phrase, and appendComma puts a separator before it once
        // a phrase exists; temperature 3, wind 3, humidity 1 and visibility 3 give temperature,
        // weak-wind and visibility phrases.
        if (isDrizzle()) {
            appendComma(false);
            adviceText += resources.getString(R.string.sport_drizzly);
            seperatorUsed = true;
        }

        if (temperature >= 2) {
            appendComma(seperatorUsed);
            adviceText += temperatureText(temp);
            seperatorUsed = true;
        }

        if (wind_speed >= 2) {
            appendComma(seperatorUsed);
            // Wind rated 2 (above 5.4, below 8) reads as windy; rated 3 (5.4 or less) reads as
            // weak wind.
            if (wind_speed == 2) {
                adviceText += resources.getString(R.string.sport_windy);
            } else {
                adviceText += resources.getString(R.string.sport_weak_wind);
            }
            seperatorUsed = true;
        }

        if (humidity >= 2) {
            appendComma(seperatorUsed);
            isHumidityHandled = true;
            adviceText += humidityText(humid);
            seperatorUsed = true;
        }

        if (visibility >= 2) {
            appendComma(seperatorUsed);
            adviceText += visibilityText(visibility, isHumidityHandled);
            seperatorUsed = true;
        }

        if (seperatorUsed) {
            adviceText += resources.getString(R.string.sport_full_stop);
        }

        // The suitable-outdoor sentence always closes the text, even when no factor phrase came
        // first.
        adviceText += resources.getString(R.string.sport_suitable_outdoor);
    }

    /**
     * Generates text advice for level = 1 (bad)
     */
    private void buildLowLevelAdvice(int wind_speed, int visibility, int humidity, int temperature, double temp, double humid) {
        Resources resources = context.getResources();
        boolean separatorUsed = false;

        // Only factors rated 1 are named; wind rated 1 (8 or more) is phrased as strong wind.
        if (isDrizzle()) {
            appendComma(false);
            adviceText += resources.getString(R.string.sport_drizzly);
            separatorUsed = true;
        }

        if (temperature == 1) {
            appendComma(separatorUsed);
            adviceText += temperatureText(temp);
            separatorUsed = true;
        }

        if (wind_speed == 1) {
            appendComma(separatorUsed);
            adviceText += resources.getString(R.string.sport_strong_wind);
            separatorUsed = true;
        }

        if (humidity == 1) {
            appendComma(separatorUsed);
            adviceText += humidityText(humid);
            separatorUsed = true;
        }

        if (visibility == 1) {
            appendComma(separatorUsed);
            adviceText += visibilityText(visibility, false);
            separatorUsed = true;
        }

        if (separatorUsed) {
            adviceText += resources.getString(R.string.sport_full_stop);
        }

        adviceText += resources.getString(R.string.sport_bad_outdoor);
    }

    /**
     * Generates text advice for level = 2 (moderate)
     */
    private void buildMixedAdvice(int wind_speed, int visibility, int humidity, int temperature, double temp, double humid) {
        Resources resources = context.getResources();
        boolean seperatorUsed = false;
        boolean isHumidityHandled = false;

        if (isDrizzle()) {
            appendComma(false);
            adviceText += resources.getString(R.string.sport_drizzly);
            seperatorUsed = true;
        }

        //Count the number of levels 2+
        int num = 0;
        if (temperature >= 2) {
            num++;
            appendComma(seperatorUsed);
            adviceText += temperatureText(temp);
            seperatorUsed = true;
        }

        if (wind_speed >= 2) {
            num++;
            appendComma(seperatorUsed);
            if (wind_speed == 2) {
                adviceText += resources.getString(R.string.sport_windy);
            } else {
                adviceText += resources.getString(R.string.sport_weak_wind);
            }
            seperatorUsed = true;
        }

        if (humidity >= 2) {
            num++;
            isHumidityHandled = true;
            appendComma(seperatorUsed);
            adviceText += humidityText(humid);
            seperatorUsed = true;
        }

        if (visibility >= 2) {
            num++;
            appendComma(seperatorUsed);
            adviceText += visibilityText(visibility, isHumidityHandled);
        }

        // Bad factors are added only when one to three factors are good, so with all four good or
        // none good the level-1 phrases are left out; temperature 3, wind 2, humidity 1 and
        // visibility 1 give num 2, so the humidity and low-visibility phrases follow.
        if ((num < 4) && (num > 0)) {
            if (temperature == 1) {
                appendComma(seperatorUsed);
                adviceText += temperatureText(temp);
                seperatorUsed = true;
            }

            if (wind_speed == 1) {
                appendComma(seperatorUsed);
                adviceText += resources.getString(R.string.sport_strong_wind);
                seperatorUsed = true;
            }

            if (humidity == 1) {
                appendComma(seperatorUsed);
                adviceText += humidityText(humid);
                seperatorUsed = true;
            }

            if (visibility == 1) {
                appendComma(seperatorUsed);
                adviceText += visibilityText(visibility, false);
                seperatorUsed = true;
            }
        }

        if (seperatorUsed) {
            adviceText += resources.getString(R.string.sport_full_stop);
        }

        // The normal-outdoor sentence closes every moderate advice.
        adviceText += resources.getString(R.string.sport_normal_outdoor);
    }

    /**
     * Provide text information about humidity
     * @return String comprising advice about humidity
     */
    private String humidityText(double humidity) {
        // Bands: 10 or less reads dry, 70 or more wet, anything between good; 65 reads as good
        // although humidityLevel rates it 2.
        if (humidity <= 10) {
            return context.getResources().getString(R.string.sport_dry);
        } else if (humidity >= 70) {
            return context.getResources().getString(R.string.sport_wet);
        } else {
            return context.getResources().getString(R.string.sport_good_humidity);
        }
    }

    /**
     * Provide text information about temperature
     * @return String comprising advice about temperature
     */
    private String temperatureText(double temperature) {
        // Bands: 35 and up is super hot, above 28 and below 35 hot, 10 to 28 inclusive mild, -5 or
        // less super cold, and between -5 and 10 cold; 5 gives cold.
        if (temperature >= 35) {
            return context.getResources().getString(R.string.sport_super_hot);
        } else if (temperature > 28 && temperature < 35) {
            return context.getResources().getString(R.string.sport_hot);
        } else if (temperature >= 10 && temperature <= 28) {
            return context.getResources().getString(R.string.sport_mild);
        } else if (temperature <= -5 || temperature >= 10) {
            return context.getResources().getString(R.string.sport_super_cold);
        } else {
            return context.getResources().getString(R.string.sport_cold);
        }
    }

    /**
     * Appends comma if it is needed
     */
    private void appendComma(boolean append) {
        // The flag says whether adviceText already holds a phrase; false adds nothing, so the
        // first phrase gets no leading comma.
        if (append) {
            adviceText += context.getResources().getString(R.string.sport_comma);
        }
    }

    /**
     * Provide text information about visibility
     */
    private String visibilityText(int visibilityState, boolean isHumidityAdded) {
        // Takes the visibility rating, not a distance: 1 reads low, 2 moderate, anything else
        // high.
        if (visibilityState == 1) {
            return context.getResources().getString(R.string.sport_low_visibility);//low
        } else if (visibilityState == 2) {
            return context.getResources().getString(R.string.sport_moderate_visibility);//moderate
        } else {
            return context.getResources().getString(R.string.sport_high_visibility);//high
        }
    }

    private int humidityLevel(double humidity) {
        // Effective bands: 40 to 60 gives 3; 10 or less, or 70 or more, gives 1; above 10 and
        // below 40, or above 60 and below 70, gives 2. So 50 gives 3, 30 and 65 give 2, and 80
        // gives 1.
        if (humidity >= 40 && humidity <= 60) {
            return 3;
        } else if ((humidity <= 10 || humidity >= 40) && (humidity <= 60 || humidity >= 70)) {
            return 1;
        } else {
            return 2;
        }
    }

    private int temperatureLevel(double temperature) {
        // Effective bands: 10 to 28 inclusive gives 3; -5 or less, or 35 or more, gives 1;
        // everything else gives 2, so 30 and 5 both give 2.
        if (temperature >= 10 && temperature <= 28) {
            // Extremely mild
            return 3;
        } else if (temperature <= -5 || temperature >= 10 && temperature < 28 || temperature >= 35) {
            // Extremely cold or extremely hot
            return 1;
        } else {
            // Moderate weather
            return 2;
        }
    }

    private int uvLevel(double uvIndex) {
        // Integer division into steps of 2, clamped to 1 through 5: UV 3 gives 5 - 1 = 4, and UV
        // 11 gives 0, which is raised to 1.
        int uvState = 5 - (int) (uvIndex / 2);

        if (uvState > 5) {
            uvState = 5;
        } else if (uvState < 1) {
            uvState = 1;
        }

        return uvState;
    }

    private int aqiLevel(double aqi) {
        // Counts bands of 50 down from 5, with exact multiples dropped into the lower band: 30 and
        // 50 give 5, 100 gives 4, 120 gives 3, and 0 gives 5. The result is only floored at 1, so
        // the marker -999 gives 24.
        int euroAqi = (int) (aqi / 50);
        if (aqi % 50 == 0 && aqi != 0) {
            euroAqi -= 1;
        }
        euroAqi = 5 - euroAqi;
        if (euroAqi < 1) {
            euroAqi = 1;
        }
        return euroAqi;
    }

    /**
     * Compares visibility state and chooses from this state means
     */
    private int visibilityLevel(double visibility) {
        // Effective bands: 10 or more gives 3, 3 or less gives 1, and strictly between gives 2.
        if (visibility >= 10) {
            return 3;
        } else if (visibility <= 3 || visibility >= 10) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Compares wind speed with threshold and chooses this speed means
     */
    private int windLevel(double windSpeed) {
        // Rating runs against speed: 8 or more gives 1, 5.4 or less gives 3, and between gives 2,
        // so 6 gives 2.
        if (windSpeed >= 8) {
            return 1;
        } else if (windSpeed <= 5.4 || windSpeed >= 8) {
            return 3;
        } else {
            return 2;
        }
    }


    /**
     * Listener which calls when advice request is finished
     */
    public interface AdviceListener {
        /**
         * Called when the advice text and level are ready
         */
        void onAdviceReady(String advice, int level);
    }

    /**
     * Should contain forecast items
     */
    public class ForecastItem {
        /**
         * The name is one of the six keys parseItems switches on, the level comes from the
         * matching rating method with higher meaning better, and the value is the raw reading; as
         * a non-static inner class, each item keeps a reference to its SportAdvisor.
         */
        private String name;
        private int level;
        private double value;

        public ForecastItem(String name, int level, double value) {
            this.name = name;
            this.level = level;
            this.value = value;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public double getValue() {
            return value;
        }
    }
}
