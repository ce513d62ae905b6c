/*
 * Static helpers for the weather screens: relative update-time text, conversions for temperature,
 * pressure and wind, labels for wind direction and UV index, day/night and date-format choices,
 * device and carrier checks, status-bar sizing, and a daily open counter kept in WeatherPrefs. The
 * counter helpers depend on call order. getRemainingCount calls resetDailyLimit first, which moves
 * the stored end-of-day mark forward and clears the count and daily flags once the mark has
 * passed. incrementRefreshCount builds on getRemainingCount. LoadingDialog wraps a Dialog that
 * shows one of two animated loading layouts.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.pro.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class WeatherUtils {

    /**
     * Indexed by WeatherPrefs.getPresUnit. The order must match the case numbers in
     * convertPressure.
     */
    public static final String[] pressureUnits = {"bar", "Pa", "kPa", "atm", "Torr", "IN"};
    /**
     * Indexed by WeatherPrefs.getWindSpeedUnit. The order matches the toUnit cases in
     * convertWindSpeed, so stored indexes must lie in 0..4.
     */
    public static final String[] windUnits = {"mps", "kt", "mph", "BFT", "kph"};

    public static void logDebug(String msg) {
    }

    /**
     * Whole seconds since updatedTime choose the bucket: under a minute, minutes, hours, days
     * (under 30 days), or 30-day months (under 360 days). For example, 7200 s falls in hours, and
     * formatElapsed gets value 7200 / 3600 = 2.
     */
    public static String getUpdatedTimeText(Context context, long updatedTime) {
        // Integer seconds. An updatedTime in the future gives a negative value, which lands in the
        // "within one minute" branch.
        long time = (System.currentTimeMillis() - updatedTime) / 1000;


        if (time < 60L) {
            return context.getString(R.string.update_within_one_minute);
        } else if (time >= 60L && time < 3600L) {
            return formatElapsed(context, time, R.string.minutes, 60);
        } else if (time >= 3600L && time < 86400L) {
            return formatElapsed(context, time, R.string.hours, 3600);
        } else if (time >= 86400L && time < 2592000L) {
            return formatElapsed(context, time, R.string.days, 86400);
        } else if (time >= 2592000L && time < 31104000L) {
            return formatElapsed(context, time, R.string.months, 2592000);
        }

        // Reached at 31,104,000 s (360 days) or more. Returns a single space rather than an empty
        // string.
        return " ";
    }

    /**
     * Encodes with the platform default charset. Null input returns null, not an empty stream.
     */
    public static InputStream toInputStream(String data) {
        if (data == null) {
            return null;
        }
        return new ByteArrayInputStream(data.getBytes());
    }

    /**
     * Maps the stored preference index for id to a label. That index must lie in 0..5.
     */
    public static String getPressureUnit(int id) {
        return pressureUnits[WeatherPrefs.getPresUnit(id)];
    }

    public static String getWindUnit(int id) {
        return windUnits[WeatherPrefs.getWindSpeedUnit(id)];
    }

    /**
     * Reads build.prop under Environment.getRootDirectory() and returns true if any of the three
     * named properties is present. An IOException is logged and gives false.
     */
    public static boolean isHuaweiDevice() {
        FileInputStream fis = null;
        try {
            File prop = new File(Environment.getRootDirectory(), "build.prop");
            fis = new FileInputStream(prop);
            Properties props = new Properties();
            props.load(fis);
            String emuiToken = props.getProperty("ro.build.hw_emui_api_level", null);
            String emuiVersion = props.getProperty("ro.build.version.emui", null);
            String systemVersion = props.getProperty("ro.confg.hw_systemversion", null);
            if (emuiToken != null || emuiVersion != null || systemVersion != null) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream on every path, including the early true return.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns false while now is at or before the stored end-of-day mark. Otherwise it moves the
     * mark to 23:59:59 of the current local day, clears today's open count and the evening,
     * morning and GA flags, and returns true. So the first call after the mark passes resets, and
     * later calls that day do not.
     */
    public static boolean resetDailyLimit() {
        if (System.currentTimeMillis() <= WeatherPrefs.getTodayMaxMills()) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        // set() leaves the milliseconds from getInstance in place, so the new mark falls somewhere
        // inside the day's last second.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        long endOfDay = c.getTimeInMillis();

        WeatherPrefs.setTodayMaxMills(endOfDay);

        WeatherPrefs.setTodayOpenCount(0);

        WeatherPrefs.setEveningAlerted(false);

        WeatherPrefs.setMorningAlerted(false);

        WeatherPrefs.setTodayGaSend(false);

        return true;
    }

    public static void incrementRefreshCount() {
        // Reading through getRemainingCount applies any pending day rollover first. On the first
        // call of a new day, the count is reset to 0 and then stored as 1.
        WeatherPrefs.setTodayOpenCount(getRemainingCount() + 1);
    }

    /**
     * Whole hours since WeatherPrefs.getCachedTime, clamped to 0..23. For example, 90 minutes
     * gives 1, 30 hours gives 23, and a cached time in the future gives 0.
     */
    public static int getHoursSinceUpdate() {
        long current = System.currentTimeMillis();
        long elapsed = current - WeatherPrefs.getCachedTime();
        int hours = (int) (elapsed / (1000 * 60 * 60));

        if (hours > 23) {

            return 23;
        }

        if (hours <= 0) {
            return 0;
        }

        return hours;
    }

    /**
     * Maps the stored choice to milliseconds: 0 is 30 min, 1 is 1 h, 2 is 3 h, 3 is 6 h, 4 is 12 h
     * and 5 is 24 h. Any other value falls back to 3 h. These products are int, and the largest,
     * 86,400,000, fits.
     */
    public static long getRefreshIntervalMillis() {
        long refreshInterval;
        switch (WeatherPrefs.getRefreshInterval(0)) {
            case 0:
                refreshInterval = 30 * 60 * 1000;
                break;
            case 1:
                refreshInterval = 60 * 60 * 1000;
                break;
            case 2:
                refreshInterval = 3 * 60 * 60 * 1000;
                break;
            case 3:
                refreshInterval = 6 * 60 * 60 * 1000;
                break;
            case 4:
                refreshInterval = 12 * 60 * 60 * 1000;
                break;
            case 5:
                refreshInterval = 24 * 60 * 60 * 1000;
                break;
            default:
                refreshInterval = 3 * 60 * 60 * 1000;
                break;
        }
        return refreshInterval;
    }

    /**
     * Returns today's stored open count, or 0 when resetDailyLimit has just rolled the day over
     * and cleared it.
     */
    public static int getRemainingCount() {
        if (resetDailyLimit()) {
            return 0;
        }
        return WeatherPrefs.getTodayOpenCount();
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name. An identifier of 0 means it is
        // absent, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * True only for listed models on matching SIM operators: T-Mobile with the first list, an
     * operator name exactly "ATT" with SM-G900R7, or an empty operator name with the second list.
     * Model matching is exact and case-sensitive on Build.MODEL.
     */
    public static boolean isCarrierSpecialModel(final Context context) {
        String[] modelTMobileNetwork = new String[]
                {"MHA-AL00", "MHA-L09", "MHA-L29", "MHA-TL00", "Moto G Play", "XT1609", "503HW", "ALE-L02",
                        "ALE-L21", "ALE-L23", "Autana LTE", "HUAWEI ALE-CL00", "UAWEI ALE-L04", "G8141", "G8142", "G8188", "SO-04J",
                        "G6", "LGUS997", "Pixel", "SM-J700K", "SM-J700H", "SM-J700F", "Nexus 5X", "SM-G900R7"};

        String[] modelUnknowNetwork = new String[]{"ASUS_Z00UD", "ASUS_X008D", "Nexus 5", "Nexus 6", "LGUS997", "G8142",
                "MHA-L29", "SM-G935F", "Pixel", "Moto G Play", "SM-G3608", "SM-J3110", "OPPO A37m", "XT1032",
                "HUAWEI VNS-AL00"};

        String deviceModel = Build.MODEL;
        // An empty model can match no entry, so the telephony lookup is skipped.
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }

        // Any exception here, including a null TelephonyManager, is logged and gives false.
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simOperatorName = telephonyManager.getSimOperatorName();

            if ("T-Mobile".equals(simOperatorName) && (Arrays.asList(modelTMobileNetwork)).contains(deviceModel)) {
                return true;
            }

            if ("ATT".equals(simOperatorName) && "SM-G900R7".equals(deviceModel)) {
                return true;
            }

            if (TextUtils.isEmpty(simOperatorName) && (Arrays.asList(modelUnknowNetwork).contains(deviceModel))) {

                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    public static int fahrenheitToCelsius(int fahrenheit) {
        // The cast truncates toward zero. For example, 100 °F gives 68 / 1.8 = 37.78, which
        // becomes 37, while -40 °F gives exactly -40.
        return (int) ((fahrenheit - 32) / 1.8);
    }

    /**
     * toUnit follows pressureUnits order. Factor 1 sits at index 2 (kPa), so the input is taken as
     * kPa. For example, 101.325 with toUnit 0 gives 1.01325, which is stored as 1.013.
     */
    public static float convertPressure(int toUnit, float value) {
        switch (toUnit) {
            case 0:
                value = value * 0.01f;
                break;
            case 1:
                value = value * 1000f;
                break;
            case 2:
                value = value * 1f;
                break;
            case 3:
                value = value * 0.0098f;
                break;
            case 4:
                value = value * 7.5006f;
                break;
            case 5:
                value = value * 0.2953f;
                break;
            default:
                break;
        }
        // Rounds to three decimals: multiply by 1000, Math.round, then divide. An unknown toUnit
        // leaves the value unconverted but still rounded.
        return (float) Math.round(value * 1000) / 1000;
    }

    /**
     * Splits datetime on '-' into year, month and day and sets that date to 23:59:59 local time.
     * Returns true only when now is past that moment by less than 24 hours, which in practice
     * means the date is yesterday.
     */
    public static boolean isWithinLastDay(Context context, String datetime) {
        long updatedTime = System.currentTimeMillis();

        String[] split = datetime.split("-");
        // Any string without exactly three parts returns false. A non-numeric part throws
        // NumberFormatException from parseInt.
        if (split.length == 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]), 23, 59, 59);
            long dateTime = calendar.getTimeInMillis();

            long msPerDay = 1000 * 60 * 60 * 24;
            if (updatedTime > dateTime && (updatedTime - dateTime) < msPerDay) {
                return true;
            }
        }
        return false;
    }


    public static void applyTranslucentStatusBar(Activity activity, View topBar) {
        int version = Build.VERSION.SDK_INT;
        Window window = activity.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // From SDK 19 on, adds FLAG_TRANSLUCENT_STATUS and calls setAttributes only when the flag
        // is missing, then shows topBar. Below SDK 19, topBar is hidden. A null topBar is allowed
        // on both paths.
        if (version >= 19) {
            if ((localLayoutParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    == 0) {
                localLayoutParams.flags |=
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(localLayoutParams);
            }

            if (topBar != null) {
                topBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (topBar != null) {
                topBar.setVisibility(View.GONE);
            }
        }
    }

    public static void setStatusBarPadding(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (view != null) {
                // The view's params must be LinearLayout.LayoutParams, or this cast throws. Only
                // the height is changed, set to the status-bar height.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = getStatusBarHeight(context);
                view.setLayoutParams(params);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the last_updated text plus the whole count time / measure and the unit.
     */
    public static String formatElapsed(Context context, long time, int resId, long measure) {
        String unit = context.getString(resId);
        long value = time / measure;
        // matches() needs the whole unit to be letters, so only an all-letter unit loses its last
        // character when the count is 2 or more. A unit written with "(s)" is left alone here. The
        // replaces below keep its "s" for counts of 2 and more and drop "(s)" for a count of 1.
        if (value > 1 && unit.matches("^[a-zA-Z]*")) {
            unit = unit.substring(0, unit.length() - 1);
        }
        String text = context.getString(R.string.last_updated) + value + " " + unit;

        if (value < 2) {
            return text.replace("(s)", "");
        }
        return text.replace("(", "").replace(")", "");
    }

    public static int celsiusToFahrenheit(int celsius) {
        // Truncates toward zero. For example, 37 °C gives 98.6, which becomes 98.
        return (int) (celsius * 1.8 + 32);
    }

    /**
     * toUnit follows windUnits order, and the factors take value as metres per second. The result
     * is rounded to one decimal. For example, 10 with toUnit 2 gives 22.3694, then 224 tenths,
     * then 22.4.
     */
    public static double convertWindSpeed(int toUnit, float value) {
        double windSpeed = 0.0;

        switch (toUnit) {
            case 0:
                windSpeed = value;
                break;
            case 1:
                windSpeed = value / 0.51444;
                break;
            case 2:
                windSpeed = value * 2.23694;
                break;
            case 3:
                // Bands with inclusive upper bounds. For example, 8.0 is above 7.9 but not above
                // 10.7, so it gives 5. Anything above 56.0 gives 17, and NaN matches no branch and
                // stays 0.
                if (value <= 0.2) {
                    windSpeed = 0;
                } else if (value <= 1.5) {
                    windSpeed = 1;
                } else if (value <= 3.3) {
                    windSpeed = 2;
                } else if (value <= 5.4) {
                    windSpeed = 3;
                } else if (value <= 7.9) {
                    windSpeed = 4;
                } else if (value <= 10.7) {
                    windSpeed = 5;
                } else if (value <= 13.8) {
                    windSpeed = 6;
                } else if (value <= 17.1) {
                    windSpeed = 7;
                } else if (value <= 20.7) {
                    windSpeed = 8;
                } else if (value <= 24.4) {
                    windSpeed = 9;
                } else if (value <= 28.4) {
                    windSpeed = 10;
                } else if (value <= 32.6) {
                    windSpeed = 11;
                } else if (value <= 36.9) {
                    windSpeed = 12;
                } else if (value <= 41.4) {
                    windSpeed = 13;
                } else if (value <= 46.1) {
                    windSpeed = 14;
                } else if (value <= 50.9) {
                    windSpeed = 15;
                } else if (value <= 56.0) {
                    windSpeed = 16;
                } else if (value > 56.0) {
                    windSpeed = 17;
                }
                break;
            case 4:
                windSpeed = value * 3.6;
                break;
            // An unknown toUnit returns 0.0, not the input value.
            default:
                break;
        }

        // Math.round rounds halves up. A tie such as 2.25 tenths becomes 23, which gives 2.3.
        long tenths = Math.round(windSpeed * 10);
        return (double) tenths / 10;
    }

    public static String getWindDirectionName(Context context, String degree) {
        // Each branch accepts an exact degree string in 22.5-degree steps or the compass
        // abbreviation. Matching is exact, so "360", "45.0" or lower-case letters fall through.
        if (TextUtils.equals(degree, "0") || TextUtils.equals(degree, "N")) {
            return context.getString(R.string.wind_direction_n);
        } else if (TextUtils.equals(degree, "22.5") || TextUtils.equals(degree, "NNE")) {
            return context.getString(R.string.wind_direction_nne);
        } else if (TextUtils.equals(degree, "45") || TextUtils.equals(degree, "NE")) {
            return context.getString(R.string.wind_direction_ne);
        } else if (TextUtils.equals(degree, "67.5") || TextUtils.equals(degree, "ENE")) {
            return context.getString(R.string.wind_direction_ene);
        } else if (TextUtils.equals(degree, "90") || TextUtils.equals(degree, "E")) {
            return context.getString(R.string.wind_direction_e);
        } else if (TextUtils.equals(degree, "112.5") || TextUtils.equals(degree, "ESE")) {
            return context.getString(R.string.wind_direction_ese);
        } else if (TextUtils.equals(degree, "135") || TextUtils.equals(degree, "SE")) {
            return context.getString(R.string.wind_direction_se);
        } else if (TextUtils.equals(degree, "157.5") || TextUtils.equals(degree, "SSE")) {
            return context.getString(R.string.wind_direction_sse);
        } else if (TextUtils.equals(degree, "180") || TextUtils.equals(degree, "S")) {
            return context.getString(R.string.wind_direction_s);
        } else if (TextUtils.equals(degree, "202.5") || TextUtils.equals(degree, "SSW")) {
            return context.getString(R.string.wind_direction_ssw);
        } else if (TextUtils.equals(degree, "225") || TextUtils.equals(degree, "SW")) {
            return context.getString(R.string.wind_direction_sw);
        } else if (TextUtils.equals(degree, "247.5") || TextUtils.equals(degree, "WSW")) {
            return context.getString(R.string.wind_direction_wsw);
        } else if (TextUtils.equals(degree, "270") || TextUtils.equals(degree, "W")) {
            return context.getString(R.string.wind_direction_w);
        } else if (TextUtils.equals(degree, "292.5") || TextUtils.equals(degree, "WNW")) {
            return context.getString(R.string.wind_direction_wnw);
        } else if (TextUtils.equals(degree, "315") || TextUtils.equals(degree, "NW")) {
            return context.getString(R.string.wind_direction_nw);
        } else if (TextUtils.equals(degree, "337.5") || TextUtils.equals(degree, "NNW")) {
            return context.getString(R.string.wind_direction_nnw);
        }
        // Unmatched input is returned unchanged, and a null input returns null.
        return degree;
    }

    /**
     * Compares hour-of-day fields only. time counts as day when its hour lies between the sunrise
     * hour and the sunset hour, both inclusive. For example, sunrise 06:45 and sunset 19:10 make
     * 06:00 through 19:59 count as day.
     */
    public static boolean isDayTime(long time) {
        try {
            final WeatherData.Day day = WeatherData.getInstance().getDayForecast().getDay(0);
            final String sunrise = day.getSunriseConverted().toUpperCase();
            final String sunset = day.getSunsetConverted().toUpperCase();

            SimpleDateFormat sdf;
            // The pattern follows the 24-hour preference, so the sunrise and sunset strings must
            // be in the matching format or parsing fails.
            if (WeatherPrefs.get24HourFormat(0)) {
                sdf = new SimpleDateFormat("HH:mm", Locale.US);
            } else {
                sdf = new SimpleDateFormat("hh:mm a", Locale.US);
            }
            try {
                final Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(time);

                final Calendar sunriseCalendar = Calendar.getInstance();
                final Calendar sunsetCalendar = Calendar.getInstance();

                sunriseCalendar.setTime(sdf.parse(sunrise));
                sunsetCalendar.setTime(sdf.parse(sunset));

                if (currentCalendar.get(Calendar.HOUR_OF_DAY) >= sunriseCalendar.get(Calendar.HOUR_OF_DAY)
                        && currentCalendar.get(Calendar.HOUR_OF_DAY) <= sunsetCalendar.get(Calendar.HOUR_OF_DAY)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    public static boolean isNightTime(long time) {
        // Exact complement of isDayTime, fallbacks included: a forecast failure means not night,
        // and a parse failure means night.
        return !isDayTime(time);
    }

    public static String getDateFormatPattern(Context context) {
        try {
            // Chooses a month/day pattern from the lower-cased country of the configuration
            // locale. Unlisted or empty countries get "MM-dd", as does any exception.
            switch (context.getResources().getConfiguration().locale.getCountry()
                    .toLowerCase()) {
                case "us":
                    return "MM/dd";
                case "br":
                case "au":
                case "ca":
                case "ru":
                case "gb":
                case "vi":
                    return "dd/MM";
                case "de":
                case "ch":
                case "af":
                case "at":
                    return "dd.MM";
                case "in":
                    return "dd-MM";
                case "za":
                    return "d/MMM";
                default:
                    return "MM-dd";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "MM-dd";
        }
    }

    public static String getCurrentTimeText() {
        String timePattern = WeatherPrefs.get24HourFormat(0) ? "HH:mm" : "hh:mm a";
        // Formats with the default locale, while isDayTime parses with Locale.US, so the AM/PM
        // marker text can differ between the two.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(timePattern, Locale.getDefault());
        return dateFormat.format(new Date());
    }

    public static String getUvIndexLabel(Context context, int uvIndex) {
        String uvLabel;
        // 0 to 2 is low, 3 to 5 moderate, 6 and 7 high, and 8 to 10 very high. Every other value,
        // including negatives and 11 or more, is extreme.
        switch (uvIndex) {
            case 0:
            case 1:
            case 2:
                uvLabel = context.getResources().getString(R.string.uv_index_low);
                break;
            case 3:
            case 4:
            case 5:
                uvLabel = context.getString(R.string.uv_index_moderate);
                break;
            case 6:
            case 7:
                uvLabel = context.getString(R.string.uv_index_high);
                break;
            case 8:
            case 9:
            case 10:
                uvLabel = context.getString(R.string.uv_index_very_high);
                break;
            default:
                uvLabel = context.getString(R.string.uv_index_extreme);
                break;
        }

        return uvLabel;
    }

    /**
     * Create it, call show(type), then dismiss(). show inflates the chosen layout and starts
     * animators on its image that repeat without end.
     */
    public static class LoadingDialog {

        public Dialog dialog;
        public boolean hasMessage;
        public String message = "";
        public Context context;

        /**
         * Only the first varargs string is kept as the message. Passing any string makes show use
         * the weather layout.
         */
        public LoadingDialog(Context ctx, String... content) {
            dialog = new Dialog(ctx, R.style.selectorDialog);
            if (null != content && content.length > 0) {
                hasMessage = true;
                message = content[0];
            } else {
                hasMessage = false;
            }
            this.context = ctx;
        }

        public void show(int type) {
            if (hasMessage) {
                // A message forces type 1, so the text has a TextView to go into.
                type = 1;
            }
            View container = null;
            // Type 0 inflates the locator layout and animates its image. Type 1 inflates the
            // weather layout with a spinning image and optional text.
            if (type == 0) {
                container = LayoutInflater.from(context).inflate(R.layout
                        .dialog_loading_locator,
                        null);

                ImageView image = container.findViewById(R.id.iv_location);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                    // The three 800 ms animators reverse on each repeat, so the image moves down
                    // 50 px while shrinking to 70 % on both axes, then returns. Only the movement
                    // uses the accelerate interpolator.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(image, "TranslationY", 50);
                    animator1.setDuration(800);
                    animator1.setRepeatCount(ValueAnimator.INFINITE);
                    animator1.setRepeatMode(ValueAnimator.REVERSE);
                    animator1.setInterpolator(new AccelerateInterpolator());
                    animator1.start();

                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(image, "ScaleX", 0.7f);
                    animator2.setDuration(800);
                    animator2.setRepeatCount(ValueAnimator.INFINITE);
                    animator2.setRepeatMode(ValueAnimator.REVERSE);
                    animator2.start();

                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(image, "ScaleY", 0.7f);
                    animator3.setDuration(800);
                    animator3.setRepeatCount(ValueAnimator.INFINITE);
                    animator3.setRepeatMode(ValueAnimator.REVERSE);
                    animator3.start();
                }
            } else if (type == 1) {
                container = LayoutInflater.from(context).inflate(R.layout
                        .dialog_loading_weather, null);

                ImageView image = container.findViewById(R.id.iv_weather);
                TextView content = container.findViewById(R.id.content_text);
                if (hasMessage) {
                    content.setText(message);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // One full turn every 3 s at constant speed, repeated without end.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(image, "Rotation", 360);
                    animator.setDuration(3000);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                }
            }

            dialog.setContentView(container);
            // Exceptions from show, such as when the host window is gone, are logged instead of
            // propagated.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void dismiss() {
            // Does nothing when the dialog is not showing. Exceptions from dismiss are logged.
            if (null != dialog && dialog.isShowing()) {
                try {
                    this.dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
