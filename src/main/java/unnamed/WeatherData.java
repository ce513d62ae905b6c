/*
 * Holds one weather snapshot: current conditions, lists of daily and hourly forecasts, a summary
 * and a warning, reached through a lazily created shared instance or a plain constructor. Setters
 * store values as given, while the temperature, pressure and wind-speed getters read WeatherPrefs
 * at index 0 on every call and convert through WeatherUtils, so a changed preference shows without
 * reloading. Day and Hour are inner classes and read their enclosing instance's time_tag to
 * reformat stored times through TimeFormatter. Unset fields hold placeholders such as "-", -1 and
 * -999, and forecast lookups past the stored data return fresh placeholder objects.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Callers can use getInstance for one process-wide object or new WeatherData() for a separate one;
 * separate instances do not share any fields.
 */
public class WeatherData {
    public int cityId;
    /**
     * False from construction until a caller uses setReady; nothing in this class sets it to true.
     */
    public boolean ready;
    /**
     * Filled on the first getInstance call and then returned by every later one; constructing
     * WeatherData directly does not set it.
     */
    public static WeatherData instance;
    public CurrentConditions current_conditions;
    /**
     * Created eagerly, as are hour_forecasts, weather_warning and summary, so their getters return
     * a usable empty object before any data is set.
     */
    public DayForecasts day_forecasts = new DayForecasts();
    public HourForecasts hour_forecasts = new HourForecasts();
    /**
     * 0 when times are stored in 12-hour form, 1 when in 24-hour form. Shared by every Day and
     * Hour of this instance (not CurrentConditions.timeTag). Values other than 0 and 1 make the
     * converted-time getters return the stored text unchanged.
     */
    public int time_tag;
    public WeatherWarning weather_warning = new WeatherWarning();
    public Summary summary=new Summary();

    /**
     * current_conditions is the only part created here rather than by a field initializer; the
     * result is the same, an empty object ready for its setters.
     */
    public WeatherData() {
        this.ready = false;
        this.current_conditions = new CurrentConditions();
    }

    /**
     * Creates the shared instance on first use; later calls return that same object, so data set
     * through it is seen by every caller of getInstance.
     */
    public static WeatherData getInstance() {
        if (instance == null) {
            instance = new WeatherData();
        }
        return instance;
    }

    public void initialize(Context context) {
    }

    public int getCityId() {
        return this.cityId;
    }

    public CurrentConditions getCurrentConditions() {
        return this.current_conditions;
    }

    public DayForecasts getDayForecast() {
        return this.day_forecasts;
    }

    public HourForecasts getHourForecast() {
        return this.hour_forecasts;
    }

    public int getTimeTag() {
        return this.time_tag;
    }

    /**
     * Changing the tag rewrites nothing stored; it only changes how later calls to the time
     * getters of Day and Hour objects belonging to this instance read their text.
     */
    public void setTimeTag(int value) {
        this.time_tag = value;
    }

    public WeatherWarning getWarning() {
        return this.weather_warning;
    }

    public Summary getSummary(){
        return this.summary;
    }

    public boolean isReady() {
        return this.ready;
    }

    @Override
    public String toString() {
        // Prints the stored values only; cityId, time_tag, warning and summary are left out.
        return "WeatherData{hourForecast=" + this.hour_forecasts + ", currentConditions=" + this.current_conditions + ", dayForecast=" + this.day_forecasts + '}';
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Replaces the whole object; a reference held to the old CurrentConditions no longer reflects
     * this instance.
     */
    public void setCurrentConditions(CurrentConditions conditions) {
        this.current_conditions = conditions;
    }

    /**
     * Day objects in the new list read time_tag of the WeatherData they were created under, which
     * is not this one if they were built from another instance.
     */
    public void setDayForecast(DayForecasts forecast){
        this.day_forecasts=forecast;
    }

    /**
     * As with setDayForecast, each Hour keeps the enclosing instance it was created with, and its
     * getDisplayTime uses that instance's time_tag.
     */
    public void setHourForecast(HourForecasts forecast){
        this.hour_forecasts=forecast;
    }

    public void setWarning(WeatherWarning warning){
        this.weather_warning=warning;
    }

    /**
     * Holds the present observation; temperature, realFeel, pressure and windSpeed are stored as
     * given and converted only in their getters, while the remaining getters return fields
     * untouched.
     */
    public class CurrentConditions {
        public int dewPoint;
        public String humidity;
        public String observationTime;
        public float precipitationOverSix;
        public float pressure;
        public int realFeel;
        public int temperature;
        /**
         * Separate from the outer time_tag; it is only printed by toString and takes no part in
         * any time conversion.
         */
        public int timeTag;
        public String uvIndex;
        public String visibility;
        public int weatherIcon;
        public String weatherText;
        public String windDirection;
        public int windGusts;
        public float windSpeed;
        /**
         * When WeatherPrefs.isUseCelsius(0) is true the stored value is returned as is; otherwise
         * WeatherUtils.celsiusToFahrenheit is applied to it. The preference is read again on every
         * call.
         */
        public int getTemperature() {
            return WeatherPrefs.isUseCelsius(0) ? this.temperature : WeatherUtils.celsiusToFahrenheit(this.temperature);
        }

        public int getWeatherIcon() {
            return this.weatherIcon;
        }

        public String getHumidity() {
            return this.humidity;
        }

        public int getDewPoint() {
            return this.dewPoint;
        }

        public void setDewPoint(int dew) {
            this.dewPoint = dew;
        }

        /**
         * Converts the stored pressure into the unit from WeatherPrefs.getPresUnit(0) on each
         * call; setPressure takes the value before conversion, so feeding a getPressure result
         * back into it would convert it twice.
         */
        public float getPressure() {
            return WeatherUtils.convertPressure(WeatherPrefs.getPresUnit(0), this.pressure);
        }

        public void setPressure(float pressure) {
            this.pressure = pressure;
        }

        public String getUvIndex() {
            return this.uvIndex;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }

        public String getVisibility() {
            return this.visibility;
        }

        public void setVisibility(String vis) {
            this.visibility = vis;
        }

        @Override
        public String toString() {
            return "CurrentConditions{temperature=" + this.temperature + ", realFeel=" + this.realFeel + ", humidity=" + this.humidity + ", weatherText='" + this.weatherText + '\'' + ", weatherIcon=" + this.weatherIcon + ", windGusts=" + this.windGusts + ", windSpeed=" + this.windSpeed + ", dewPoint=" + this.dewPoint + ", windDirection=" + this.windDirection + ", uvIndex=" + this.uvIndex + ", pressure=" + this.pressure + ", precipitationOverSix=" + this.precipitationOverSix + ", observationTime=" + this.observationTime + ", visibility=" + this.visibility + ", time_tag=" + this.timeTag + '}';
        }

        /**
         * Converts with the unit from WeatherPrefs.getWindSpeedUnit(0) and casts the result to
         * float; setWindSpeed expects the value before this conversion.
         */
        public float getWindSpeed() {
            return (float) WeatherUtils.convertWindSpeed(WeatherPrefs.getWindSpeedUnit(0), this.windSpeed);
        }

        public String getWeatherText() {
            return this.weatherText;
        }

        public String getWindDirection() {
            return this.windDirection;
        }


        public void setWeatherText(String text) {
            this.weatherText = text;
        }

        public void setWindDirection(String windDirect) {
            this.windDirection = windDirect;
        }


        public void setPrecipitationOverSix(float precipitation) {
            this.precipitationOverSix = precipitation;
        }

        public void setRealFeel(int realFeel) {
            this.realFeel = realFeel;
        }

        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }

        /**
         * Same rule as getTemperature: unchanged under the Celsius preference, otherwise passed
         * through celsiusToFahrenheit.
         */
        public int getRealFeel() {

            return WeatherPrefs.isUseCelsius(0) ? this.realFeel : WeatherUtils.celsiusToFahrenheit(this.realFeel);
        }

        public void setWeatherIcon(int weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public void setObservationTime(String observationTime) {
            this.observationTime = observationTime;
        }

        public void setWindSpeed(float windSpeed) {
            this.windSpeed = windSpeed;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setTimeTag(int timeTag) {
            this.timeTag = timeTag;
        }
    }

    /**
     * Ordered list of days; a day's position in the list is the index that getDay uses.
     */
    public class DayForecasts {
        public ArrayList<Day> days = new ArrayList<>();


        public ArrayList<Day> getDays() {
            return days;
        }

        public void setDays(ArrayList<Day> days) {
            this.days = days;
        }

        /**
         * Appends without checks, so duplicates and entries beyond the fourteenth are kept, though
         * getDay never returns one past index 13.
         */
        public void addDay(Day day) {
            days.add(day);
        }

        /**
         * Clamps indexes above 13 to 13, then returns a new placeholder Day when the index is past
         * the list; for example with 7 days stored, getDay(20) becomes getDay(13) and yields a
         * fresh Day of "-" and -1 values that is not added to the list. A negative index is not
         * clamped and reaches days.get, which throws IndexOutOfBoundsException.
         */
        public Day getDay(int i) {
            i = i > 13 ? 13 : i;

            // The placeholder is created under this list's enclosing WeatherData, so its time
            // getters use that instance's time_tag.
            return i >= days.size() ? new Day() : days.get(i);
        }

    }

    /**
     * One forecast day with separate day and night parts; String fields start as "-" and numeric
     * ones as -1, so a Day made without data still returns non-null text.
     */
    public class Day {
        public String date = "-";
        public DayTime dayTime = new DayTime();
        public String dayName = "-";

        public int weatherIcon = -1;
        public String summary = "-";
        public NightTime nightTime = new NightTime();
        public String sunrise = "-";
        public String sunset = "-";

        public float windSpeed = -1;

        public int precipitationProbability = -1;

        public long timestamp = -1;
        public String shortDescription = "-";


        public String getSunrise() {
            return this.sunrise;
        }

        /**
         * With time_tag 0 the stored text is in 12-hour form: it is returned as is when the
         * 12-hour preference is on, otherwise passed through TimeFormatter.convertFormat with
         * "hh:mm a" and then with "HH:mm". With time_tag 1 the reverse holds, so a stored "18:45"
         * comes back unchanged while WeatherPrefs.get24HourFormat(0) is true.
         */
        public String getSunriseConverted() {
            boolean use24Hour = WeatherPrefs.get24HourFormat(0);
            String old = this.sunrise;
            switch (time_tag) {
                case 0:
                    if (!use24Hour) {
                        return old;
                    }
                    old = TimeFormatter.convertFormat(TimeFormatter.convertFormat(this.sunrise, "hh:mm a"), "HH:mm");
                    break;
                case 1:
                    if (use24Hour) {
                        return old;
                    }
                    old = TimeFormatter.convertFormat(TimeFormatter.convertFormat(this.sunrise, "HH:mm"), "hh:mm a");
                    break;
            }
            return old;
        }

        public String getSunset() {
            return this.sunset;
        }

        /**
         * Same branching as getSunriseConverted, applied to sunset; an edit to one conversion
         * needs the matching edit in the other.
         */
        public String getSunsetConverted() {
            boolean use24Hour = WeatherPrefs.get24HourFormat(0);
            String old = this.sunset;
            switch (time_tag) {
                case 0:
                    if (!use24Hour) {
                        return old;
                    }
                    old = TimeFormatter.convertFormat(TimeFormatter.convertFormat(this.sunset, "hh:mm a"), "HH:mm");
                    break;
                case 1:
                    if (use24Hour) {
                        return old;
                    }
                    old = TimeFormatter.convertFormat(TimeFormatter.convertFormat(this.sunset, "HH:mm"), "hh:mm a");
                    break;
            }
            return old;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setShortDescription(String str) {
            this.shortDescription = str;
        }

        public String getShortDescription() {
            return this.shortDescription;
        }

        public String getDate() {
            return this.date;
        }

        public String getSummary() {
            return this.summary;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public int getPrecipitationProbability() {
            return this.precipitationProbability;
        }

        public void setPrecipitationProbability(int probability) {
            this.precipitationProbability = probability;
        }

        public String getDayName() {
            return this.dayName;
        }

        /**
         * The day's date (dayName, yyyy-MM-dd) in the locale's month-day pattern; the raw text
         * when it does not parse.
         */
        public String getDateText() {
            // A dayName that fails to parse, such as the default "-", is returned unchanged
            // instead of being formatted.
            Date day = parseDayName();
            // The month-day pattern is fetched from the application context through Utils.getApp()
            // on each call, not from a passed Context, and is formatted in the default locale.
            return day == null ? this.dayName : new SimpleDateFormat(WeatherUtils.getDateFormatPattern(Utils.getApp()), Locale.getDefault()).format(day);
        }

        /**
         * The short weekday name of dayName, e.g. "Sat"; the raw text when it does not parse.
         */
        public String getWeekText() {
            Date day = parseDayName();
            // Unlike getDateText, the pattern here is fixed at "EEE" and only the locale varies.
            return day == null ? this.dayName : new SimpleDateFormat("EEE", Locale.getDefault()).format(day);
        }

        /**
         * Parses with Locale.US so the numeric pattern reads the same under any default locale.
         * SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into
         * a later date instead of failing, and any text after a matching prefix is ignored.
         * Returns null only on ParseException.
         */
        public final Date parseDayName() {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(this.dayName);
            } catch (ParseException e) {
                return null;
            }
        }

        /**
         * Returns the stored wind speed with no unit conversion, unlike DayTime.getWindSpeed and
         * Hour.getWindSpeed.
         */
        public float getWindSpeed() {
            return this.windSpeed;
        }

        public int getWeatherIcon() {
            return this.weatherIcon;
        }

        @Override
        public String toString() {
            return "DAY TIME :::" + this.dayTime.toString() + "\n-----------------\nNIGHT TIME ::: " + this.nightTime.toString() + "\n----------\nSUN ::" + this.sunrise + "===" + this.sunset + "====" + this.date;
        }

        public void setDayTime(DayTime day) {
            this.dayTime = day;
        }

        public DayTime getDayTime() {
            return this.dayTime;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setDayName(String name) {
            this.dayName = name;
        }

        public void setSunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public NightTime getNightTime() {
            return this.nightTime;
        }

        public void setNightTime(NightTime night) {
            this.nightTime = night;
        }

        public void setWeatherIcon(int weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public void setSunset(String sunset) {
            this.sunset = sunset;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setWindSpeed(float windSpeed) {
            this.windSpeed = windSpeed;
        }

        public void setDayLength(int dayLength) {
        }

        public void setMoonPhase(int moonPhase) {
        }

        public void setProbabilityOfThunder(int probability) {
        }

        public void setTimeTag(int timeTag) {
        }

        /**
         * Daytime half of a Day; temperatures start at -999, the wind-speed getter converts units,
         * and the other getters return stored values.
         */
        public class DayTime {
            public int highTemperature = -999;
            public int lowTemperature = -999;
            public String txtShort = "-";

            public int weatherIcon = -1;
            public String windDirection = "-";
            public float windSpeed = -1;

            public void setWindSpeed(float windSpeed) {
                this.windSpeed = windSpeed;
            }

            public void setWindDirection(String windDirection) {
                this.windDirection = windDirection;
            }

            public void setWeatherIcon(int weatherIcon) {
                this.weatherIcon = weatherIcon;
            }

            public int getLowTemperature() {
                return this.lowTemperature;
            }

            public String getTxtShort() {
                return this.txtShort;
            }

            public int getWeatherIcon() {
                return this.weatherIcon;
            }

            public String getWindDirection() {
                return this.windDirection;
            }

            /**
             * Converts with WeatherPrefs.getWindSpeedUnit(0) on each call, so the -1 placeholder
             * speed is passed through the conversion as well.
             */
            public float getWindSpeed() {
                return (float) WeatherUtils.convertWindSpeed(WeatherPrefs.getWindSpeedUnit(0), this.windSpeed);
            }

            @Override
            public String toString() {
                return "DayTime{txtShort='" + this.txtShort + '\'' + ", weatherIcon=" + this.weatherIcon + ", highTemperature=" + this.highTemperature + ", lowTemperature=" + this.lowTemperature + ", windSpeed=" + this.windSpeed + '}';
            }

            public void setTxtShort(String txtShort) {
                this.txtShort = txtShort;
            }

            public int getHighTemperature() {
                return this.highTemperature;
            }

            /**
             * The -999 placeholder is converted too when the Celsius preference is off, so a check
             * for missing data should use getLowTemperature, which returns the raw field.
             */
            public int getLowTemperatureConverted() {
                return WeatherPrefs.isUseCelsius(0) ? this.lowTemperature : WeatherUtils.celsiusToFahrenheit(this.lowTemperature);
            }

            /**
             * Same as getLowTemperatureConverted but for the high value; getHighTemperature
             * returns the raw field.
             */
            public int getHighTemperatureConverted() {
                return WeatherPrefs.isUseCelsius(0) ? this.highTemperature : WeatherUtils.celsiusToFahrenheit(this.highTemperature);
            }

            public void setLowTemperature(int lowTemperature) {
                this.lowTemperature = lowTemperature;
            }

            public void setHighTemperature(int highTemperature) {
                this.highTemperature = highTemperature;
            }
        }

        /**
         * Night half of a Day, filled only through setters; apart from toString, its values are
         * reachable only through its public fields.
         */
        public class NightTime {
            public int highTemperature = -999;
            public int lowTemperature = -999;
            public String txtShort = "-";

            public int weatherIcon = -1;
            public String windDirection = "-";
            public float windSpeed = -1;

            public void setWindSpeed(float windSpeed) {
                this.windSpeed = windSpeed;
            }

            public void setWindDirection(String windDirection) {
                this.windDirection = windDirection;
            }

            public void setLowTemperature(int lowTemperature) {
                this.lowTemperature = lowTemperature;
            }

            public void setWeatherIcon(int weatherIcon) {
                this.weatherIcon = weatherIcon;
            }

            public void setNote(String n) {
            }

            @Override
            public String toString() {
                return "NightTime{txtShort='" + this.txtShort + '\'' + ", weatherIcon=" + this.weatherIcon + ", highTemperature=" + this.highTemperature + ", lowTemperature=" + this.lowTemperature + ", windSpeed=" + this.windSpeed + '}';
            }

            public void setTxtShort(String txtShort) {
                this.txtShort = txtShort;
            }

            public void setHighTemperature(int highTemperature) {
                this.highTemperature = highTemperature;
            }
        }
    }

    /**
     * Ordered hourly entries, read by position through getHour.
     */
    public class HourForecasts {
        public ArrayList<Hour> hours = new ArrayList<>();

        public ArrayList<Hour> getHours() {
            return this.hours;
        }

        public void setHours(ArrayList<Hour> hours) {
            this.hours = hours;
        }

        public void addHour(Hour hour) {
            this.hours.add(hour);
        }

        /**
         * Clamps indexes above 20 to 20 and returns a fresh placeholder Hour past the end; for
         * example getHour(30) with 24 stored hours returns the entry at index 20, while with 10
         * stored it returns a new Hour of "-", -1 and -999 values. Negative indexes are not
         * clamped and make hours.get throw IndexOutOfBoundsException.
         */
        public Hour getHour(int i) {
            i = i > 20 ? 20 : i;
            return i >= this.hours.size() ? new Hour() : this.hours.get(i);
        }
    }

    /**
     * One forecast hour; description is the only String left null by default, so getDescription
     * can return null where the other text getters give "-".
     */
    public class Hour {
        public String txtShort = "-";
        public String time = "-";
        public String observationTime = "-";
        public String windDirection = "-";
        public String description;
        public int dewPoint = -1;
        public int probabilityOfThunder = -1;
        public int visibility = -1;
        public int humidity = -1;
        public int pressure = -1;

        public float precipitation = -1;
        public float windSpeed = -1;
        /**
         * realFeel and temperature use -999 as the unset value, unlike the -1 used by the other
         * numeric fields.
         */
        public int realFeel = -999;
        public String uvIndex = "-";

        public int weatherIcon = -1;
        public int temperature = -999;
        public long timestamp = -1;

        /**
         * Returns the raw stored value; getDisplayTemperature applies the unit preference.
         */
        public int getTemperature() {
            return this.temperature;
        }

        public int getWeatherIcon() {
            return this.weatherIcon;
        }


        public long getTimestamp() {
            return this.timestamp;
        }

        public void setDewPoint(int dew) {
            this.dewPoint = dew;
        }

        public int getVisibility() {
            return this.visibility;
        }

        public void setVisibility(int vis) {
            this.visibility = vis;
        }

        public int getProbabilityOfThunder() {
            return this.probabilityOfThunder;
        }

        public void setTimeTag(int timeTag) {
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }

        public void setProbabilityOfThunder(int probability) {
            this.probabilityOfThunder = probability;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }

        public void setWeatherIcon(int weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public String getWindDirection() {
            return this.windDirection;
        }

        /**
         * Converted through WeatherUtils.convertWindSpeed with the unit from
         * WeatherPrefs.getWindSpeedUnit(0); toString prints the raw field instead.
         */
        public float getWindSpeed() {
            return (float) WeatherUtils.convertWindSpeed(WeatherPrefs.getWindSpeedUnit(0), this.windSpeed);
        }

        public String getTxtShort() {
            return this.txtShort;
        }

        public String getDescription() {
            return this.description;
        }

        @Override
        public String toString() {
            return "Hour{time='" + this.time + '\'' + ", weatherIcon=" + this.weatherIcon + ", temperature=" + this.temperature + ", txtShort='" + this.txtShort + '\'' + ", windSpeed=" + this.windSpeed + ", realFeel=" + this.realFeel + ", windDirection=" + this.windDirection + ", observationTime=" + this.observationTime + ", precipitation=" + this.precipitation + ", humidity=" + this.humidity + ", pressure=" + this.pressure + ", probabilityOfThunder=" + this.probabilityOfThunder + ", dewPoint=" + this.dewPoint + ", uvIndex=" + this.uvIndex + '}';
        }

        public void setObservationTime(String ot) {
            this.observationTime = ot;
        }

        public void setPrecipitation(float p) {
            this.precipitation = p;
        }

        public void setWindSpeed(float windSpeed) {
            this.windSpeed = windSpeed;
        }

        public void setTxtShort(String in) {
            this.txtShort = in;
        }

        public void setHumidity(int humidity) {
            this.humidity = humidity;
        }

        public void setPressure(int pressure) {
            this.pressure = pressure;
        }

        public void setDescription(String in) {
            this.description = in;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setRealFeel(int realFeel) {
            this.realFeel = realFeel;
        }

        /**
         * Follows the same time_tag rules as Day.getSunriseConverted, but the 12-hour pattern here
         * is "hh a", which has no minutes field. With a time_tag other than 0 or 1, or when the
         * stored form already matches the preference, the stored text is returned unchanged.
         */
        public String getDisplayTime() {
            boolean use24Hour = WeatherPrefs.get24HourFormat(0);
            String old = this.time;
            switch (time_tag) {
                case 0:
                    if (!use24Hour) {
                        return old;
                    }
                    old = TimeFormatter.convertFormat(TimeFormatter.convertFormat(this.time, "hh a"), "HH:mm");
                    break;
                case 1:
                    if (use24Hour) {
                        return old;
                    }
                    old = TimeFormatter.convertFormat(TimeFormatter.convertFormat(this.time, "HH:mm"), "hh a");
                    break;
            }
            return old;
        }

        /**
         * Returns the raw temperature under the Celsius preference, otherwise passes it through
         * WeatherUtils.celsiusToFahrenheit; the -999 placeholder is converted as well.
         */
        public int getDisplayTemperature() {
            return WeatherPrefs.isUseCelsius(0) ? this.temperature : WeatherUtils.celsiusToFahrenheit(this.temperature);
        }

        public void setTime(String time) {
            this.time = time;
        }
    }



    /**
     * Short overall summary with high and low temperatures, a text and a code; available stays
     * false until setAvailable(true) is called, and the temperature getters convert by preference
     * while the setters store raw values.
     */
    public class Summary{
        public int highTemperature;
        public int lowTemperature;
        public String text;
        public int code;

        public boolean available;

        public boolean isAvailable(){
            return this.available;
        }

        public void setAvailable(boolean available){
            this.available=available;
        }

        public int getHighTemperature(){
            return WeatherPrefs.isUseCelsius(0)?this.highTemperature:WeatherUtils.celsiusToFahrenheit(this.highTemperature);
        }

        public int getLowTemperature(){
            return WeatherPrefs.isUseCelsius(0)?this.lowTemperature:WeatherUtils.celsiusToFahrenheit(this.lowTemperature);
        }

        public String getText(){
            return this.text;
        }

        public void setHighTemperature(int highTemperature){
            this.highTemperature=highTemperature;
        }

        public void setLowTemperature(int lowTemperature){
            this.lowTemperature=lowTemperature;
        }

        public void setCode(int code){
            this.code=code;
        }

        public void setText(String text){
            this.text=text;
        }

        public void setNote(String note){
        }

        public int getCode(){
            return this.code;
        }
    }

    /**
     * Plain holder for one warning; getters and setters copy fields directly, and toString leaves
     * out title, level, issuer and loaded.
     */
    public class WeatherWarning{
        public String type;

        public String title;

        public String number;

        public String startTime;

        public String startTimeUTC;

        public String endTime;

        public String endTimeUTC;

        /**
         * Stays 0, the Java default for int fields, until setLevel is called.
         */
        public int level;

        public String attr;

        public String numberNWS;

        public String content;

        public String issuer;

        public String grade;

        /**
         * Starts false and changes only through setLoaded; isLoaded reads it back.
         */
        public boolean loaded=false;
    

        public void setLoaded(boolean loaded){
            this.loaded=loaded;
        }

        public String getTitle(){
            return this.title;
        }

        public void setTitle(String title){
            this.title=title;
        }


        public String getGrade(){
            return this.grade;
        }

        public String getIssuer(){
            return this.issuer;
        }

        public void setGrade(String grade){
            this.grade=grade;
        }

        public String getType(){
            return this.type;
        }


        public int getLevel(){
            return this.level;
        }

        public void setIssuer(String issuer){
            this.issuer=issuer;
        }

        public void setStartTime(String startTime){
            this.startTime=startTime;
        }

        public void setStartTimeUTC(String startTimeUTC){
            this.startTimeUTC=startTimeUTC;
        }

        public void setType(String type){
            this.type=type;
        }

        @Override
        public String toString() {
            return "WeatherWarning{type='" + this.type+ '\'' + ", grade='" + this.grade + '\''+ ", number='" + this.number+ '\'' + ", startTime='" + this.startTime+ '\'' + ", endTime='" + this.endTime+ '\'' + ", startTimeUTC='" + this.startTimeUTC+ '\'' + ", endTimeUTC='" + this.endTimeUTC+ '\'' +  ", attr='" + this.attr+ '\'' + ", numberNWS='" + this.numberNWS+ '\'' + ", content='" + this.content+ '\'' + '}';

        }
        
        public void setLevel(int level){
            this.level=level;
        }

        public void setContent(String data){
            this.content=data;
        }

        public String getEndTime(){
            return this.endTime;
        }

        public void setEndTime(String data){
            this.endTime=data;
        }

        public void setEndTimeUTC(String data){
            this.endTimeUTC=data;
        }

        public String getStartTime(){
            return this.startTime;
        }

        public void setNumber(String number){
            this.number=number;
        }

        public void setNumberNWS(String numberNWS){
            this.numberNWS=numberNWS;
        }

        public boolean isLoaded(){
            return this.loaded;
        }

        public void setAttr(String attr){
            this.attr=attr;
        }

        public String getContent(){
            return this.content;
        }

    }
}
