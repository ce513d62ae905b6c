/*
 * Keeps the app's settings, counters and cached weather data in the PreferenceStore singleton,
 * mostly as pairs of static methods that read and write one key, with a default returned while the
 * key is unset. Keys are fixed strings, or fixed strings joined with a city index, a city name or
 * a caller key, so each index or city gets its own value. Several getters do more than read: three
 * clear a daily flag through WeatherUtils.resetDailyLimit(), five counters restart through
 * AppUtils.markDayExpired(), the request counters compare a day key under a class-wide lock, and
 * applyServerUrl rewrites urls with OkHttp's HttpUrl. Methods share state only through these keys,
 * so order matters where one reads what another writes, for example saveCurrentCity before a
 * distance-checked getCurrentCityLid, or setHasSetTime before get24HourFormat honors the stored
 * 24-hour choice.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.jalrorio.radar.forecast.news.pro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.HttpUrl;

public class WeatherPrefs {

    /**
     * Key prefix for per-city day data. The city string is appended directly, so city "42" is
     * stored under "today_data_city42". Both prefix fields are public and not final, so
     * reassigning one makes entries stored under the old prefix unreachable through these
     * accessors.
     */
    public static String yesterdayDataPrefix = "yesterday_data_city";
    public static String todayDataPrefix = "today_data_city";

    public static void setWeatherConditionShowTime(long time) {
        PreferenceStore.getInstance().put("weather_condition_show_time", time);
    }

    public static long getWeatherConditionShowTime() {
        return PreferenceStore.getInstance().get("weather_condition_show_time", 0L);
    }

    public static void setDeviceId(String deviceId) {
        PreferenceStore.getInstance().put("device_id", deviceId);
    }

    public static String getDeviceId() {
        // Unlike most string getters here, the default is null rather than "", so callers must
        // handle null when no id was ever stored.
        return PreferenceStore.getInstance().get("device_id", (String)null);
    }

    /**
     * Latitude and longitude are written before the lid and are narrowed to float, so the later
     * distance check in getCurrentCityLid compares the caller's double against a float copy.
     */
    public static void saveCurrentCity(long cityLid, double lat, double lon) {
        setCurrentCityLat((float)lat);
        setCurrentCityLon((float)lon);
        PreferenceStore.getInstance().put("current_city_lid", cityLid);
    }

    /**
     * Without checkDistance the stored lid is returned as is, 0 if never saved. With it, the lid
     * is returned only when both coordinates lie within 0.1 degree of the values saved by
     * saveCurrentCity, else 0. Example: saved 40.0 and 116.3, query 40.05 and 116.35 gives the
     * lid; query 40.2 and 116.35 fails the latitude test and gives 0 without the longitude being
     * read.
     */
    public static long getCurrentCityLid(double lat, double lon, boolean checkDistance) {
        if (!checkDistance) {
            return PreferenceStore.getInstance().get("current_city_lid", 0L);
        } else {
            double savedLat = getCurrentCityLat();
            if (!(Math.abs(lat - savedLat) > 0.1D)) {
                double savedLon = getCurrentCityLon();
                if (!(Math.abs(lon - savedLon) > 0.1D)) {
                    return PreferenceStore.getInstance().get("current_city_lid", 0L);
                }
            }

            return 0L;
        }
    }

    public static void setCurrentCityId(int cityId) {
        PreferenceStore.getInstance().put("current_city_id", cityId);
    }

    /**
     * On SDK 19 and below the read is wrapped so that any exception from the store prints its
     * trace and yields 0; above 19 the same read runs unguarded and an exception propagates to the
     * caller.
     */
    public static int getCurrentCityId() {
        if (Build.VERSION.SDK_INT > 19) {
            return PreferenceStore.getInstance().get("current_city_id", 0);
        } else {
            int cityId;
            try {
                cityId = PreferenceStore.getInstance().get("current_city_id", 0);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

            return cityId;
        }
    }

    public static long getTodayMaxMills() {
        return PreferenceStore.getInstance().get("todayMaxMills", 0L);
    }

    /**
     * Day bound of the news counters, kept apart from todayMaxMills so that each daily reset runs.
     */
    public static long getNewsTodayMaxMills() {
        return PreferenceStore.getInstance().get("newsTodayMaxMills", 0L);
    }

    public static void setNewsTodayMaxMills(long mills) {
        PreferenceStore.getInstance().put("newsTodayMaxMills", mills);
    }

    public static int getTodayOpenCount() {
        return PreferenceStore.getInstance().get("todayOpenCount", 0);
    }

    public static void setTodayGaSend(boolean sent) {
        PreferenceStore.getInstance().put("isTodayGaSend", sent);
    }

    public static void setTodayMaxMills(long mills) {
        PreferenceStore.getInstance().put("todayMaxMills", mills);
    }

    public static void setTodayOpenCount(int count) {
        PreferenceStore.getInstance().put("todayOpenCount", count);
    }

    public static void setWeatherProLocalIndex(int index) {
        PreferenceStore.getInstance().put("weather_pro_local_index", index);
    }

    public static int getWeatherProLocalIndex() {
        // Returns -1 while no index was stored, so callers can tell an unset choice from index 0.
        return PreferenceStore.getInstance().get("weather_pro_local_index", -1);
    }

    public static void setFirstStartFragmentManagerActivity(boolean firstStart) {
        PreferenceStore.getInstance().put("first_start_fragment_manager_activity", firstStart);
    }

    /**
     * Defaults to true, so it reads true until setFirstStartFragmentManagerActivity(false) has
     * been stored.
     */
    public static final boolean isFirstStartFragmentManagerActivity() {
        return PreferenceStore.getInstance().get("first_start_fragment_manager_activity", true);
    }

    public static boolean isWpSwitchFunction() {
        return PreferenceStore.getInstance().get("wp_switch_function", true);
    }

    public static void setWpSwitchFunction(boolean enabled) {
        PreferenceStore.getInstance().put("wp_switch_function", enabled);
    }

    /**
     * Returns null, not an empty list, when the stored string is empty or absent. Otherwise the
     * first and last characters are dropped, the rest is split on commas and each entry on '=';
     * the first three fields are used and the third goes through Boolean.parseBoolean, so anything
     * but "true" in any case is false. Example: "{a=b=true,c=d=x}" gives (a,b,true) and
     * (c,d,false). Fields may not contain ',' or '=', and an entry with fewer than three fields
     * throws ArrayIndexOutOfBoundsException.
     */
    public static List<CollectedWallpaper> getCollectedWallpapers() {
        String stored = PreferenceStore.getInstance().get("collect_wp_map", "");
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        List<CollectedWallpaper> wallpapers = new ArrayList<>();
        // Stored as "{first=second=flag,...}"
        String[] entries = stored.substring(1, stored.length() - 1).split(",");
        for (String entry : entries) {
            String[] parts = entry.split("=");
            wallpapers.add(new CollectedWallpaper(parts[0], parts[1], Boolean.parseBoolean(parts[2])));
        }
        return wallpapers;
    }

    public static int getCommonActivityOpenCount() {
        return PreferenceStore.getInstance().get("common_activity_open_count", 0);
    }

    /**
     * Reads the current count and writes it back plus one as two separate store calls with no
     * lock; an unset count starts from 0, so the first call stores 1.
     */
    public static void incrementCommonActivityOpenCount() {
        PreferenceStore.getInstance().put("common_activity_open_count", getCommonActivityOpenCount() + 1);
    }

    public static int getWeatherActivityOpenCount() {
        return PreferenceStore.getInstance().get("weather_activity_open_count", 0);
    }

    public static void incrementWeatherActivityOpenCount() {
        PreferenceStore.getInstance().put("weather_activity_open_count", getWeatherActivityOpenCount() + 1);
    }

    /**
     * Each call overwrites the stored time with the current clock, so the value is the time of the
     * latest call; getFirstStartTime returns 0 until this has run once.
     */
    public static void markFirstStartTime() {
        PreferenceStore.getInstance().put("first_start_time", System.currentTimeMillis());
    }

    public static long getFirstStartTime() {
        return PreferenceStore.getInstance().get("first_start_time", 0L);
    }

    /**
     * Per-index setting stored under "use_celsius" plus the index, for example "use_celsius1".
     * While unset, the default follows the locale: false when isLocaleUs is true, true for every
     * other country.
     */
    public static boolean isUseCelsius(int index) {
        return PreferenceStore.getInstance().get("use_celsius" + index, !isLocaleUs());
    }

    public static void setUseCelsius(int index, boolean useCelsius) {
        PreferenceStore.getInstance().put("use_celsius" + index, useCelsius);
    }

    public static boolean isBriefShow() {
        return PreferenceStore.getInstance().get("brief_is_show", false);
    }

    public static void setBriefIsShow(boolean show) {
        PreferenceStore.getInstance().put("brief_is_show", show);
    }

    /**
     * The Boolean argument is unboxed before storing, so passing null throws NullPointerException.
     */
    public static void set24HourFormat(Boolean is24Hour, int index) {
        PreferenceStore.getInstance().put("24_format" + index, is24Hour.booleanValue());
    }

    /**
     * The stored choice for an index counts only after setHasSetTime(index, true); until then the
     * system 24-hour setting of the app context is returned, whatever "24_format" plus the index
     * holds.
     */
    public static Boolean get24HourFormat(int index) {
        return hasSetTime(index) ? PreferenceStore.getInstance().get("24_format" + index, false) : isSystem24HourFormat();
    }

    /**
     * Uses the country of the app resources' configuration locale, lower-cased, and tests only its
     * ending: "US" gives true, and an empty country gives false.
     */
    public static boolean isLocaleUs() {
        String country = Utils.getApp().getResources().getConfiguration().locale.getCountry();
        return country.toLowerCase().endsWith("us");
    }

    public static boolean isSystem24HourFormat() {
        return DateFormat.is24HourFormat(Utils.getApp());
    }

    /**
     * Follows the index-0 time preference: "HH:mm" gives for example 14:05, while "hh:mm a" gives
     * 02:05 followed by the AM/PM marker text of the default locale.
     */
    public static String getCurrentTimeText() {
        Date now = new Date();
        SimpleDateFormat format;
        if (get24HourFormat(0)) {
            format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        }

        return format.format(now);
    }

    /**
     * Same index-0 choice with month and day in front; no locale is passed, so the default locale
     * applies, and the Long is accepted by DateFormat.format(Object) as epoch milliseconds.
     */
    public static String formatMonthDate(long time) {
        SimpleDateFormat format;
        if (get24HourFormat(0)) {
            format = new SimpleDateFormat("MM/dd HH:mm");
        } else {
            format = new SimpleDateFormat("MM/dd hh:mm a");
        }

        return format.format(Long.valueOf(time));
    }

    public static void setPresUnit(int index, int unit) {
        PreferenceStore.getInstance().put("pres_unit" + index, unit);
    }

    public static int getPresUnit(int index) {
        return PreferenceStore.getInstance().get("pres_unit" + index, 2);
    }

    public static void setLatLongLastUpdate(long time) {
        PreferenceStore.getInstance().put("lat_long_last_update", time);
    }

    public static long getLatLongLastUpdate() {
        return PreferenceStore.getInstance().get("lat_long_last_update", -1L);
    }

    public static void setLongShownAddress(String address) {
        PreferenceStore.getInstance().put("LongShownAddress", address);
    }

    /**
     * Both address getters fall back to the localized current-location string, resolved on each
     * read, so the default follows the app language for as long as nothing has been stored.
     */
    public static String getLongShownAddress() {
        return PreferenceStore.getInstance().get("LongShownAddress", StringUtils.getString(R.string.current_location));
    }

    public static void setShownAddress(String address) {
        PreferenceStore.getInstance().put("ShownAddress", address);
    }

    public static String getShownAddress() {
        return PreferenceStore.getInstance().get("ShownAddress", StringUtils.getString(R.string.current_location));
    }

    public static void setCheckShowWarningPop(boolean show) {
        PreferenceStore.getInstance().put("check_show_waring_pop", show);
    }

    public static boolean isCheckShowWarningPop() {
        return PreferenceStore.getInstance().get("check_show_waring_pop", false);
    }

    public static void setLastCheckWeatherTime(long time) {
        PreferenceStore.getInstance().put("last_check_weather_time", time);
    }

    public static long getLastCheckWeatherTime() {
        return PreferenceStore.getInstance().get("last_check_weather_time", 0L);
    }

    public static void setLastWeatherPushTime(long time) {
        PreferenceStore.getInstance().put("last_weather_push_time", time);
    }

    public static long getLastWeatherPushTime() {
        return PreferenceStore.getInstance().get("last_weather_push_time", 0L);
    }

    public static void setExpiresIn(int expiresIn) {
        PreferenceStore.getInstance().put("expires_in", expiresIn);
    }

    public static int getExpiresIn() {
        // The 1296000 default applies only while the key is unset; after clearLocationCache stores
        // 0, this returns 0.
        return PreferenceStore.getInstance().get("expires_in", 1296000);
    }

    public static void setToken(String token) {
        PreferenceStore.getInstance().put("token", token);
    }

    public static String getToken() {
        return PreferenceStore.getInstance().get("token", "");
    }

    public static void setRequestBaseUrl(String url) {
        PreferenceStore.getInstance().put("request_base_url", url);
    }

    public static String getRequestBaseUrl() {
        return PreferenceStore.getInstance().get("request_base_url", "");
    }

    public static void setLocationRegion(String region) {
        PreferenceStore.getInstance().put("location_region", region);
    }

    public static String getLocationRegion() {
        return PreferenceStore.getInstance().get("location_region", "");
    }

    public static void setLocationLanguage(String language) {
        PreferenceStore.getInstance().put("location_language", language);
    }

    public static String getLocationLanguage() {
        return PreferenceStore.getInstance().get("location_language", "https://open.isnssdk.com");
    }

    /**
     * Writes empty strings and zeros instead of removing keys, so afterwards the getters return
     * these stored values, not their defaults: getLocationLanguage returns "" and getExpiresIn
     * returns 0.
     */
    public static void clearLocationCache() {
        setRequestBaseUrl("");
        setLocationRegion("");
        setLocationLanguage("");
        setToken("");
        setExpiresIn(0);
        setLastTokenTime(0L);
    }

    public static void setLastTokenTime(long time) {
        PreferenceStore.getInstance().put("last_token_time", time);
    }

    public static long getLastTokenTime() {
        return PreferenceStore.getInstance().get("last_token_time", 0L);
    }

    public static float getLocatedCityLat() {
        return PreferenceStore.getInstance().get("Located_CityLat", 0.0F);
    }

    public static float getLocatedCityLon() {
        return PreferenceStore.getInstance().get("Located_CityLon", 0.0F);
    }

    public static float getCurrentCityLat() {
        return PreferenceStore.getInstance().get("current_city_lid_lat", 0.0F);
    }

    public static float getCurrentCityLon() {
        return PreferenceStore.getInstance().get("current_city_lid_lon", 0.0F);
    }

    public static void setLocatedCityLat(double lat) {
        PreferenceStore.getInstance().put("Located_CityLat", (float)lat);
    }

    public static void setLocatedCityLon(double lon) {
        PreferenceStore.getInstance().put("Located_CityLon", (float)lon);
    }

    public static void setCurrentCityLat(float lat) {
        PreferenceStore.getInstance().put("current_city_lid_lat", lat);
    }

    public static void setCurrentCityLon(float lon) {
        PreferenceStore.getInstance().put("current_city_lid_lon", lon);
    }

    public static void setShowMorningReportTime(int time) {
        PreferenceStore.getInstance().put("show_moring_report_time", time);
    }

    public static int getShowMorningReportTime() {
        return PreferenceStore.getInstance().get("show_moring_report_time", 0);
    }

    public static void setShowNightReportTime(int time) {
        PreferenceStore.getInstance().put("show_night_report_time", time);
    }

    public static int getShowNightReportTime() {
        return PreferenceStore.getInstance().get("show_night_report_time", 0);
    }

    public static boolean isPayUserClosePush() {
        return PreferenceStore.getInstance().get("pay_user_close_push", false);
    }

    public static void setPayUserClosePush(boolean closed) {
        PreferenceStore.getInstance().put("pay_user_close_push", closed);
    }

    /**
     * Builds a new CityStore on every call and returns the current city's last update time in
     * milliseconds, or 0 when there is no current city.
     */
    public static long getCachedTime() {
        CityStore cityStore = new CityStore();
        CityData city = cityStore.getCurrentCity();
        return city == null ? 0L : city.getLastUpdateTimeMills();
    }

    public static void setCityData(String data) {
        PreferenceStore.getInstance().put("city_data", data);
    }

    public static String getCityData() {
        return PreferenceStore.getInstance().get("city_data", "");
    }

    public static int getRefreshInterval(int index) {
        return PreferenceStore.getInstance().get("refresh_interval" + index, 2);
    }

    public static void setRefreshInterval(int index, int interval) {
        PreferenceStore.getInstance().put("refresh_interval" + index, interval);
    }

    public static int getWindSpeedUnit(int index) {
        return PreferenceStore.getInstance().get("sindspeed_unit" + index, 2);
    }

    public static void setWindSpeedUnit(int index, int unit) {
        PreferenceStore.getInstance().put("sindspeed_unit" + index, unit);
    }

    /**
     * Stores style 2 before the color, so setting a color here also changes the stored background
     * style; getBackgroundColor itself does not look at the style.
     */
    public static void setBackgroundColor(String color) {
        setBackgroundStyle(2);
        PreferenceStore.getInstance().put("background_value_static_color", color);
    }

    public static String getBackgroundColor() {
        return PreferenceStore.getInstance().get("background_value_static_color", "#ff4472a5");
    }

    public static int getBackgroundValueStaticDrawable() {
        return PreferenceStore.getInstance().get("background_value_static_drawable", 0);
    }

    public static int getBackgroundStyle() {
        return PreferenceStore.getInstance().get("background_style", 3);
    }

    public static void setBackgroundStyle(int style) {
        PreferenceStore.getInstance().put("background_style", style);
    }

    /**
     * The index goes in front of the key: index 3 uses "3monthly_data" and
     * "3MONTHLY_DATA_UPDATE_TIME". Unset data reads as null and its update time as -1.
     */
    public static void setMonthlyData(String data, int index) {
        PreferenceStore.getInstance().put(index + "monthly_data", data);
    }

    public static String getMonthlyData(int index) {
        return PreferenceStore.getInstance().get(index + "monthly_data", (String)null);
    }

    public static long getMonthlyDataUpdateTime(int index) {
        return PreferenceStore.getInstance().get(index + "MONTHLY_DATA_UPDATE_TIME", -1L);
    }

    public static void setMonthlyDataUpdateTime(long time, int index) {
        PreferenceStore.getInstance().put(index + "MONTHLY_DATA_UPDATE_TIME", time);
    }

    public static boolean isNeedShowEvaluationGuide() {
        return PreferenceStore.getInstance().get("need_show_evaluation_guide", true);
    }

    public static boolean isDailyHorizontalSlideGuideShow() {
        return PreferenceStore.getInstance().get("daily_horizontal_slide_guide_show", true);
    }

    public static boolean isHourlyHorizontalSlideGuideShow() {
        return PreferenceStore.getInstance().get("hourly_horizontal_slide_guide_show", true);
    }

    public static void setDailyHorizontalSlideGuideShow(boolean show) {
        PreferenceStore.getInstance().put("daily_horizontal_slide_guide_show", show);
    }

    public static void setHourlyHorizontalSlideGuideShow(boolean show) {
        PreferenceStore.getInstance().put("hourly_horizontal_slide_guide_show", show);
    }

    public static void markJudgeEvaluationGuide() {
        PreferenceStore.getInstance().put("has_judge_evaluation_guide", true);
    }

    public static boolean isMorningSwitchOn() {
        return PreferenceStore.getInstance().get("morning_switch_on", true);
    }

    public static void setMorningSwitchOn(boolean on) {
        PreferenceStore.getInstance().put("morning_switch_on", on);
    }

    public static boolean isNightSwitchOn() {
        return PreferenceStore.getInstance().get("night_switch_on", true);
    }

    public static void setNightSwitchOn(boolean on) {
        PreferenceStore.getInstance().put("night_switch_on", on);
    }

    /**
     * Radar provider of the radar views: 0 is DarkSky (the default), any other value Windy.
     */
    public static int getRadarSource() {
        return PreferenceStore.getInstance().get("radar_source", 0);
    }

    /**
     * The source must be stored before getRadarProvider runs, since that method re-reads the
     * store; the shared config then holds "darksky" for 0 and "windy" for any other source.
     */
    public static void setRadarSource(int source) {
        PreferenceStore.getInstance().put("radar_source", source);
        AppConfigManager.getInstance().getConfig().radarType = getRadarProvider();
    }

    /** The provider name of the stored radar source, as AmberRadarView reads it from AppConfig. */
    public static String getRadarProvider() {
        return getRadarSource() == 0 ? "darksky" : "windy";
    }

    public static String getLocatedCity() {
        return PreferenceStore.getInstance().get("located_city", StringUtils.getString(R.string.current_location));
    }

    public static void setLocatedCity(String city) {
        PreferenceStore.getInstance().put("located_city", city);
    }

    public static void setNotificationChannelConfigVersion(long version) {
        PreferenceStore.getInstance().put("notification_channel_config_version", version);
    }

    public static long getNotificationChannelConfigVersion() {
        return PreferenceStore.getInstance().get("notification_channel_config_version", -1L);
    }

    public static long getLastCityDateSaveTime() {
        return PreferenceStore.getInstance().get("LastCityDateSaveTime", 0L);
    }

    public static void setLastCityDateSaveTime(long time) {
        PreferenceStore.getInstance().put("LastCityDateSaveTime", time);
    }

    public static long getLastCityDateListParseTime() {
        return PreferenceStore.getInstance().get("LastCityDateListParseTime", 0L);
    }

    public static void setLastCityDateListParseTime(long time) {
        PreferenceStore.getInstance().put("LastCityDateListParseTime", time);
    }

    public static void setReportCurrentDate(String date) {
        PreferenceStore.getInstance().put("report_current_date", date);
    }

    public static String getReportCurrentDate() {
        return PreferenceStore.getInstance().get("report_current_date", "");
    }

    public static long getSunriseAlarmTime() {
        return PreferenceStore.getInstance().get("sunrise_alarm_time", -1L);
    }

    public static long getSunsetAlarmTime() {
        return PreferenceStore.getInstance().get("sunset_alarm_time", -1L);
    }

    public static long getWeekendMorningReportStart() {
        return PreferenceStore.getInstance().get("weekend_morning_report_start", 6L);
    }

    public static long getWeekendMorningReportEnd() {
        return PreferenceStore.getInstance().get("weekend_morning_report_end", 10L);
    }

    public static long getWeekendMorningReportTrigger() {
        return PreferenceStore.getInstance().get("weekend_morning_report_trigger", 3L);
    }

    public static String getAqiDataJson(int index) {
        return PreferenceStore.getInstance().get("aqi_data_json_" + index, "");
    }

    public static void setAqiDataJson(int index, String json) {
        PreferenceStore.getInstance().put("aqi_data_json_" + index, json);
    }

    public static boolean hasSetTime(int index) {
        return PreferenceStore.getInstance().get("has_set_time" + index, false);
    }

    public static void setAqiLevel(int index, int level) {
        PreferenceStore.getInstance().put("AQI_LEVEL_" + index, level);
    }

    public static int getAqiLevel(int index) {
        return PreferenceStore.getInstance().get("AQI_LEVEL_" + index, 0);
    }

    public static void setAqiValue(int index, int value) {
        PreferenceStore.getInstance().put("aqi_value_" + index, value);
    }

    public static int getAqiValue(int index) {
        return PreferenceStore.getInstance().get("aqi_value_" + index, 0);
    }

    public static void setHasSetTime(int index, boolean hasSet) {
        PreferenceStore.getInstance().put("has_set_time" + index, hasSet);
    }

    public static void incrementUnlockCountNight() {
        PreferenceStore.getInstance().put("unlock_count_night", getUnlockCountNight() + 1);
    }

    public static void setSendEveningAlertedTime(long time) {
        PreferenceStore.getInstance().put("send_evening_alerted_time", time);
    }

    public static long getSendEveningAlertedTime() {
        return PreferenceStore.getInstance().get("send_evening_alerted_time", 0L);
    }

    public static void setEveningAlerted(boolean alerted) {
        PreferenceStore.getInstance().put("isEveningAlerted", alerted);
    }

    public static boolean isEveningAlerted() {
        // When WeatherUtils.resetDailyLimit() returns true, the stored flag is cleared before false is
        // returned, so the store agrees with what callers see.
        if (WeatherUtils.resetDailyLimit()) {
            setEveningAlerted(false);
            return false;
        } else {
            return PreferenceStore.getInstance().get("isEveningAlerted", false);
        }
    }

    public static void setMorningAlerted(boolean alerted) {
        PreferenceStore.getInstance().put("isMorningAlerted", alerted);
    }

    public static boolean isMorningAlerted() {
        // Same daily-reset rule as isEveningAlerted, for the morning flag: a true from
        // WeatherUtils.resetDailyLimit() stores false first, so the stored flag and the returned
        // value agree after a reset.
        if (WeatherUtils.resetDailyLimit()) {
            setMorningAlerted(false);
            return false;
        } else {
            return PreferenceStore.getInstance().get("isMorningAlerted", false);
        }
    }

    public static void setNewsOpenLastTimeNews(long time) {
        PreferenceStore.getInstance().put("news_open_last_time_news", time);
    }

    public static long getNewsOpenLastTimeNews() {
        return PreferenceStore.getInstance().get("news_open_last_time_news", 0L);
    }

    /**
     * Any key can be passed, including keys that other methods here already use; an unset key
     * reads back as "".
     */
    public static void setPrefString(String key, String value) {
        PreferenceStore.getInstance().put(key, value);
    }

    public static String getPrefString(String key) {
        return PreferenceStore.getInstance().get(key, "");
    }

    /**
     * Stores 0, which differs from the unset default of 3 that getBackgroundStyle returns.
     */
    public static void resetBackgroundStyle() {
        setBackgroundStyle(0);
    }

    public static void incrementUnlockCount() {
        PreferenceStore.getInstance().put("unlock_count", getUnlockCount() + 1);
    }

    public static void resetUnlockCount() {
        PreferenceStore.getInstance().put("unlock_count", 0);
    }

    public static int getUnlockCount() {
        return PreferenceStore.getInstance().get("unlock_count", 0);
    }

    public static void incrementUnlockCountMorning() {
        PreferenceStore.getInstance().put("unlock_count_morning", getUnlockCountMorning() + 1);
    }

    public static void resetUnlockCountMorning() {
        PreferenceStore.getInstance().put("unlock_count_morning", 0);
    }

    public static int getUnlockCountMorning() {
        return PreferenceStore.getInstance().get("unlock_count_morning", 0);
    }

    public static void resetUnlockCountNight() {
        PreferenceStore.getInstance().put("unlock_count_night", 0);
    }

    public static int getUnlockCountNight() {
        return PreferenceStore.getInstance().get("unlock_count_night", 0);
    }

    /**
     * Returns 2 while unset; setTotalUnlockCount stores its count plus 3, while
     * randomizeUnlockTotalCount stores a value from 0 to 3 with no offset.
     */
    public static int getUnlockTotalCount() {
        return PreferenceStore.getInstance().get("unlock_total_count", 2);
    }

    /**
     * A negative count is first replaced by Random.nextInt(4), 0 to 3, so the stored value is then
     * 3 to 6; a count of 2 stores 5.
     */
    public static void setTotalUnlockCount(int count) {
        if (count < 0) {
            count = (new Random()).nextInt(4);
        }

        PreferenceStore.getInstance().put("unlock_total_count", count + 3);
    }

    public static void randomizeUnlockTotalCount() {
        PreferenceStore.getInstance().put("unlock_total_count", (new Random()).nextInt(4));
    }

    /**
     * Flips the stored flag; because the unset default is true, the first toggle stores false and
     * the next one stores true.
     */
    public static void toggleLoadingCityChangeAd() {
        PreferenceStore.getInstance().put("is_loading_city_change_ad", !isLoadingCityChangeAd());
    }

    public static boolean isLoadingCityChangeAd() {
        return PreferenceStore.getInstance().get("is_loading_city_change_ad", true);
    }

    public static void setUnlockTimesInMorning(int times) {
        PreferenceStore.getInstance().put("unlock_times_in_morning", times);
    }

    public static void setUnlockTimesInNight(int times) {
        PreferenceStore.getInstance().put("unlock_times_in_night", times);
    }

    public static int getUnlockTimesInMorning() {
        return PreferenceStore.getInstance().get("unlock_times_in_morning", 0);
    }

    public static int getUnlockTimesInNight() {
        return PreferenceStore.getInstance().get("unlock_times_in_night", 0);
    }

    /**
     * The key is the prefix field plus the city string; a city with nothing stored reads as "".
     */
    public static String getTodayDataCity(String city) {
        return PreferenceStore.getInstance().get(todayDataPrefix + city, "");
    }

    public static void setTodayDataCity(String city, String data) {
        PreferenceStore.getInstance().put(todayDataPrefix + city, data);
    }

    public static String getYesterdayDataCity(String city) {
        return PreferenceStore.getInstance().get(yesterdayDataPrefix + city, "");
    }

    public static void setYesterdayDataCity(String city, String data) {
        PreferenceStore.getInstance().put(yesterdayDataPrefix + city, data);
    }

    public static boolean isShowTempChangeNotify() {
        return PreferenceStore.getInstance().get("is_show_temp_change_notify", false);
    }

    public static void setShowTempChangeNotify(boolean show) {
        PreferenceStore.getInstance().put("is_show_temp_change_notify", show);
    }

    /**
     * Same daily-reset rule as the morning and evening flags: when WeatherUtils.resetDailyLimit()
     * returns true, false is stored before false is returned.
     */
    public static boolean isSendTempChangeNotify() {
        if (WeatherUtils.resetDailyLimit()) {
            setSendTempChangeNotify(false);
            return false;
        } else {
            return PreferenceStore.getInstance().get("is_send_temp_change_notify", false);
        }
    }

    public static void setSendTempChangeNotify(boolean send) {
        PreferenceStore.getInstance().put("is_send_temp_change_notify", send);
    }

    public static void incrementDisplayCmNewsInLockerCountToday(boolean reset) {
        int count = getDisplayCmNewsInLockerCountToday();
        ++count;
        // When reset is true, AppUtils.markDayExpired() is not called at all and 0 is stored.
        // Otherwise a true result restarts the count at 1, which counts this call, and a false
        // result keeps the incremented value.
        count = reset ? 0 : (AppUtils.markDayExpired() ? 1 : count);
        PreferenceStore.getInstance().put("DISPLAY_CM_NEWS_IN_LOCKER_COUNT_TODAY", count);
    }

    public static int getDisplayCmNewsInLockerCountToday() {
        return PreferenceStore.getInstance().get("DISPLAY_CM_NEWS_IN_LOCKER_COUNT_TODAY", 0);
    }

    /**
     * Same rule as the display counter above: a stored 4 becomes 5, or 1 if
     * AppUtils.markDayExpired() returns true, or 0 when reset is passed.
     */
    public static void incrementClickCmNewsInLockerCountToday(boolean reset) {
        int count = getClickCmNewsInLockerCountToday();
        ++count;
        count = reset ? 0 : (AppUtils.markDayExpired() ? 1 : count);
        PreferenceStore.getInstance().put("CLICK_CM_NEWS_IN_LOCKER_COUNT_TODAY", count);
    }

    public static int getClickCmNewsInLockerCountToday() {
        return PreferenceStore.getInstance().get("CLICK_CM_NEWS_IN_LOCKER_COUNT_TODAY", 0);
    }

    /**
     * Each of these counters makes its own AppUtils.markDayExpired() call, so whether this one
     * restarts at 1 depends only on the result of that call, not on what another counter's call
     * returned.
     */
    public static void incrementDisplayCmPageNewsCountFragmentToday(boolean reset) {
        int count = getDisplayCmPageNewsCountFragmentToday();
        ++count;
        count = reset ? 0 : (AppUtils.markDayExpired() ? 1 : count);
        PreferenceStore.getInstance().put("DISPLAY_CM_PAGE_NEWS_COUNT_FRAGMENT_TODAY", count);
    }

    public static int getDisplayCmPageNewsCountFragmentToday() {
        return PreferenceStore.getInstance().get("DISPLAY_CM_PAGE_NEWS_COUNT_FRAGMENT_TODAY", 0);
    }

    public static void incrementDisplayCmPageNewsCountLockerToday(boolean reset) {
        int count = getDisplayCmPageNewsCountLockerToday();
        ++count;
        count = reset ? 0 : (AppUtils.markDayExpired() ? 1 : count);
        PreferenceStore.getInstance().put("DISPLAY_CM_PAGE_NEWS_COUNT_LOCKER_TODAY", count);
    }

    public static int getDisplayCmPageNewsCountLockerToday() {
        return PreferenceStore.getInstance().get("DISPLAY_CM_PAGE_NEWS_COUNT_LOCKER_TODAY", 0);
    }

    public static void incrementDisplayCmDetailNewsCountFragmentToday(boolean reset) {
        int count = getDisplayCmDetailNewsCountFragmentToday();
        ++count;
        count = reset ? 0 : (AppUtils.markDayExpired() ? 1 : count);
        PreferenceStore.getInstance().put("DISPLAY_CM_DETAIL_NEWS_COUNT_FRAGMENT_TODAY", count);
    }

    public static int getDisplayCmDetailNewsCountFragmentToday() {
        return PreferenceStore.getInstance().get("DISPLAY_CM_DETAIL_NEWS_COUNT_FRAGMENT_TODAY", 0);
    }

    public static void incrementDisplayCmDetailNewsCountLockerToday(boolean reset) {
        int count = getDisplayCmDetailNewsCountLockerToday();
        ++count;
        count = reset ? 0 : (AppUtils.markDayExpired() ? 1 : count);
        PreferenceStore.getInstance().put("DISPLAY_CM_DETAIL_NEWS_COUNT_LOCKER_TODAY", count);
    }

    public static int getDisplayCmDetailNewsCountLockerToday() {
        return PreferenceStore.getInstance().get("DISPLAY_CM_DETAIL_NEWS_COUNT_LOCKER_TODAY", 0);
    }

    /**
     * Lifetime counters: unlike the daily ones above, they only add one and have no reset argument
     * or day check.
     */
    public static void incrementDisplayDetailCmNewsCount() {
        PreferenceStore.getInstance().put("DISPLAY_DETAIL_CM_NEWS_COUNT", getDisplayDetailCmNewsCount() + 1);
    }

    public static int getDisplayDetailCmNewsCount() {
        return PreferenceStore.getInstance().get("DISPLAY_DETAIL_CM_NEWS_COUNT", 0);
    }

    public static void incrementDisplayCmPageNewsCount() {
        PreferenceStore.getInstance().put("DISPLAY_CM_PAGE_NEWS_COUNT", getDisplayCmPageNewsCount() + 1);
    }

    public static int getDisplayCmPageNewsCount() {
        return PreferenceStore.getInstance().get("DISPLAY_CM_PAGE_NEWS_COUNT", 0);
    }

    public static void incrementDisplayCmDetailNewsCountFragment() {
        PreferenceStore.getInstance().put("DISPLAY_CM_DETAIL_NEWS_COUNT_FRAGMENT", getDisplayCmDetailNewsCountFragment() + 1);
    }

    public static int getDisplayCmDetailNewsCountFragment() {
        return PreferenceStore.getInstance().get("DISPLAY_CM_DETAIL_NEWS_COUNT_FRAGMENT", 0);
    }

    public static void incrementDisplayCmPageNewsCountFragment() {
        PreferenceStore.getInstance().put("DISPLAY_CM_PAGE_NEWS_COUNT_FRAGMENT", getDisplayCmPageNewsCountFragment() + 1);
    }

    public static int getDisplayCmPageNewsCountFragment() {
        return PreferenceStore.getInstance().get("DISPLAY_CM_PAGE_NEWS_COUNT_FRAGMENT", 0);
    }

    /**
     * Reads and clears in one call: the first call returns the default true and stores false, so
     * later calls return false because no method here stores true again; a caller that checks
     * twice sees true only once.
     */
    public static boolean isFirstLoadWeatherData() {
        boolean firstLoad = PreferenceStore.getInstance().get("is_first_load_weather_data", true);
        clearFirstLoadWeatherData();
        return firstLoad;
    }

    public static void clearFirstLoadWeatherData() {
        PreferenceStore.getInstance().put("is_first_load_weather_data", false);
    }

    // Day keys are encoded as year * 1000 + month * 100 + day of month.
    public static void updateGetRequestDay() {
        // The lock is the class monitor, shared by all six synchronized request-count updaters, so
        // their read-modify-write steps do not interleave with one another; the plain getters do
        // not take it.
        synchronized (WeatherPrefs.class) {
            long requestDay = getGetRequestDay();
            int savedDay = PreferenceStore.getInstance().get("get_request_day_name", 0);
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // MONTH is zero-based, so a month index of 2 and day 5 add 205 to year * 1000.
            int today = year * 1000 + 100 * month + dayOfMonth;
            // "get_request_day" counts distinct days on which this ran: several calls on one day
            // raise it once, and the first call on a later day raises it again, however many days
            // have passed.
            if (today != savedDay) {
                PreferenceStore.getInstance().put("get_request_day_name", today);
                PreferenceStore.getInstance().put("get_request_day", requestDay + 1L);
            }
        }
    }

    public static long getGetRequestDay() {
        return PreferenceStore.getInstance().get("get_request_day", 0L);
    }

    public static void incrementGetRequestCountInDay() {
        synchronized (WeatherPrefs.class) {
            // getGetRequestCountInDay returns 0 when the stored day key is not today, so the first
            // increment on a new day stores 1 whatever count was left from before: a stored 7 from
            // an earlier day becomes 1. The day key is written before the count.
            long count = getGetRequestCountInDay();
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            PreferenceStore.getInstance().put("get_request_count_in_day_name", year * 1000 + 100 * month + dayOfMonth);
            PreferenceStore.getInstance().put("get_request_count_in_day", count + 1L);
        }
    }

    public static long getGetRequestCountInDay() {
        int savedDay = PreferenceStore.getInstance().get("get_request_count_in_day_name", 0);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int today = year * 1000 + 100 * month + dayOfMonth;
        // The count of an earlier day stays in the store and is hidden here only by the day-key
        // comparison; nothing in this code clears it.
        return today != savedDay ? 0L : PreferenceStore.getInstance().get("get_request_count_in_day", 0L);
    }

    public static void incrementGetRequestCountInAll() {
        synchronized (WeatherPrefs.class) {
            PreferenceStore.getInstance().put("get_request_count_in_all", getGetRequestCountInAll() + 1L);
        }
    }

    public static long getGetRequestCountInAll() {
        return PreferenceStore.getInstance().get("get_request_count_in_all", 0L);
    }

    /**
     * Same scheme as updateGetRequestDay, with the search keys: the day counter rises once per
     * distinct day key.
     */
    public static void updateGetSearchRequestDay() {
        synchronized (WeatherPrefs.class) {
            long requestDay = getGetSearchRequestDay();
            int savedDay = PreferenceStore.getInstance().get("get_search_request_day_name", 0);
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int today = year * 1000 + 100 * month + dayOfMonth;
            if (today != savedDay) {
                PreferenceStore.getInstance().put("get_search_request_day_name", today);
                PreferenceStore.getInstance().put("get_search_request_day", requestDay + 1L);
            }
        }
    }

    public static long getGetSearchRequestDay() {
        return PreferenceStore.getInstance().get("get_search_request_day", 0L);
    }

    public static void incrementGetSearchRequestCountInDay() {
        synchronized (WeatherPrefs.class) {
            // Same restart as the plain request counter: a search count from an earlier day reads
            // as 0 here, so the first increment of a new day stores 1.
            long count = getGetSearchRequestCountInDay();
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            PreferenceStore.getInstance().put("get_search_request_count_in_day_name", year * 1000 + 100 * month + dayOfMonth);
            PreferenceStore.getInstance().put("get_search_request_count_in_day", count + 1L);
        }
    }

    public static long getGetSearchRequestCountInDay() {
        int savedDay = PreferenceStore.getInstance().get("get_search_request_count_in_day_name", 0);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int today = year * 1000 + 100 * month + dayOfMonth;
        return today != savedDay ? 0L : PreferenceStore.getInstance().get("get_search_request_count_in_day", 0L);
    }

    public static void incrementGetSearchRequestCountInAll() {
        synchronized (WeatherPrefs.class) {
            PreferenceStore.getInstance().put("get_search_request_count_in_all", getGetSearchRequestCountInAll() + 1L);
        }
    }

    public static long getGetSearchRequestCountInAll() {
        return PreferenceStore.getInstance().get("get_search_request_count_in_all", 0L);
    }

    /**
     * Builds an android.resource uri from the package, type and entry names of the id; any
     * exception, such as Resources.NotFoundException for an unknown id, yields null.
     */
    public static String getResourceUri(int resId) {
        try {
            String packageName = Utils.getApp().getResources().getResourcePackageName(resId);
            String typeName = Utils.getApp().getResources().getResourceTypeName(resId);
            String entryName = Utils.getApp().getResources().getResourceEntryName(resId);
            Uri uri = Uri.parse("android.resource://" + packageName + "/" + typeName + "/" + entryName);
            return uri.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tries its own key, then "first_open_time", then the current clock, and writes the chosen
     * value back, so later calls return the same time and a "first_open_time" stored afterwards no
     * longer has any effect.
     */
    public static long getWidgetBaseFirstOpenTime() {
        long firstOpenTime = PreferenceStore.getInstance().get("widget_base_first_open_time", 0L);
        if (firstOpenTime == 0L) {
            firstOpenTime = PreferenceStore.getInstance().get("first_open_time", 0L);
            if (firstOpenTime == 0L) {
                firstOpenTime = System.currentTimeMillis();
            }

            PreferenceStore.getInstance().put("widget_base_first_open_time", firstOpenTime);
        }

        return firstOpenTime;
    }

    public static void markWidgetBaseFirstOpenTime(Long time) {
        // The stored value is read directly: the getter would persist a fallback time first.
        long firstOpenTime = PreferenceStore.getInstance().get("widget_base_first_open_time", 0L);
        // Fills the slot only while it is unset, so the first stored time wins; time is unboxed
        // only in that case, so a null argument throws NullPointerException only when nothing is
        // stored yet.
        if (firstOpenTime == 0L) {
            PreferenceStore.getInstance().put("widget_base_first_open_time", time.longValue());
        }

    }

    public static boolean hasShowHowToAddWidget() {
        return PreferenceStore.getInstance().get("has_show_hot_to_add_widget", false);
    }

    public static void markShowHowToAddWidget() {
        PreferenceStore.getInstance().put("has_show_hot_to_add_widget", true);
    }

    public static int getGeoServerExpireTime() {
        // Returns -1 while unset, as do the other two geo expiry getters.
        return PreferenceStore.getInstance().get("geo_server_expire_time", -1);
    }

    public static int getGeoFirebaseExpireTime() {
        return PreferenceStore.getInstance().get("geo_firebase_expire_time", -1);
    }

    public static int getGeoTimePlanExpireTime() {
        return PreferenceStore.getInstance().get("geo_time_plan_expire_time", -1);
    }

    public static void setGeoServerExpireTime(int expireTime) {
        PreferenceStore.getInstance().put("geo_server_expire_time", expireTime);
    }

    public static void setGeoTimePlanExpireTime(int expireTime) {
        PreferenceStore.getInstance().put("geo_time_plan_expire_time", expireTime);
    }

    public static boolean isShowInitializedAnimation() {
        return PreferenceStore.getInstance().get("show_initialized_animation", false);
    }

    public static void setShowInitializedAnimation(boolean show) {
        PreferenceStore.getInstance().put("show_initialized_animation", show);
    }

    /**
     * The key is "time_machine_sid_" plus the given key; a key never stored reads as "".
     */
    public static String getTimeMachineSid(String key) {
        return PreferenceStore.getInstance().get("time_machine_sid_" + key, "");
    }

    public static void setTimeMachineSid(String key, String sid) {
        PreferenceStore.getInstance().put("time_machine_sid_" + key, sid);
    }

    /**
     * Base url ("http://127.0.0.1:8080") of the servers this machine runs in their place; empty
     * means the urls named in the code stand.
     */
    public static void setServerUrl(String url) {
        PreferenceStore.getInstance().put("server_url", url);
    }

    public static String getServerUrl() {
        return PreferenceStore.getInstance().get("server_url", "");
    }

    /**
     * Replaces the scheme, host and port of the url with those of the server setting, keeping path
     * and query; the url is returned unchanged when the setting is unset.
     */
    public static String applyServerUrl(String url) {
        HttpUrl server = HttpUrl.parse(getServerUrl());
        HttpUrl target = HttpUrl.parse(url);
        if (server == null || target == null) {
            return url;
        }
        return target.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    // Picks a random group (0 or 1) once and keeps it.
    public static int getAbTestIsB() {
        // -1 marks an unset group; Random.nextInt(2) picks 0 or 1, which is stored, so later calls
        // and later runs of the app return the same group.
        int group = PreferenceStore.getInstance().get("AB_TEST_IS_B", -1);
        if (group != -1) {
            return group;
        } else {
            group = (new Random()).nextInt(2);
            PreferenceStore.getInstance().put("AB_TEST_IS_B", group);
            return group;
        }
    }
}
