/*
 * Turns the raw fields of a forecast warning into what the screens show: a localized type name, a
 * colour resource for the grade, and a short time text. It also hands callers a loaded warning or
 * null. Each lookup is a plain switch or parse, so unknown input falls through to a fallback value
 * instead of failing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.jalrorio.radar.forecast.news.pro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the "warning" object of a JSON forecast: its type code (f0: wind, snow, thunderstorm,
 * fog, heat, cold, rain, flood), its grade (fs0: 1 minor to 4 extreme) and its local times
 * ("yyyy-MM-ddTHH:mm").
 */
public class WarningUtils {

    /**
     * Localized name of the warning type; an unknown code is returned as it came.
     */
    public static String getWarningType(Resources resources, String type) {
        // type must not be null, because a switch on a null String throws NullPointerException.
        switch (type) {
            case "wind":
                return resources.getString(R.string.warning_type_wind);
            case "snow":
                return resources.getString(R.string.warning_type_snow);
            case "thunderstorm":
                return resources.getString(R.string.warning_type_thunderstorm);
            case "fog":
                return resources.getString(R.string.warning_type_fog);
            case "heat":
                return resources.getString(R.string.warning_type_heat);
            case "cold":
                return resources.getString(R.string.warning_type_cold);
            case "rain":
                return resources.getString(R.string.warning_type_rain);
            case "flood":
                return resources.getString(R.string.warning_type_flood);
            default:
                return type;
        }
    }

    /**
     * Colour resource of the grade, or -1 for an unknown grade.
     */
    public static int getWarningLevel(String grade) {
        switch (grade) {
            case "1":
                return R.color.warning_level_minor;
            case "2":
                return R.color.warning_level_moderate;
            case "3":
                return R.color.warning_level_severe;
            case "4":
                return R.color.warning_level_extreme;
            default:
                // -1 is no colour resource, so callers must check for it before passing the result
                // on.
                return -1;
        }
    }

    /**
     * "MM/dd" and the time in the 12/24-hour form of the settings; text that is no such time
     * is returned as it came.
     */
    public static String formatWarningTime(Context context, String time) {
        try {
            // Locale.US keeps the parse independent of the device language. The text is read in
            // the device's default time zone, and parse ignores any text after the minutes.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(time);
            return WeatherPrefs.formatMonthDate(date.getTime());
        } catch (Exception e) {
            // This catches ParseException and the NullPointerException of a null time alike, so a
            // null time comes back as null.
            return time;
        }
    }

    public static void refreshWidgets(Context context) {
        WidgetUpdater.refreshWidgets(context);
    }

    /**
     * A warning without a type name is not shown in the current-conditions strip.
     */
    public static boolean isHidden(String type) {
        // Both null and empty count as having no type.
        return TextUtils.isEmpty(type);
    }

    /**
     * The loaded warning of the current forecast, or null.
     */
    public static WeatherData.WeatherWarning resolveWarning(Context context) {
        WeatherData.WeatherWarning warning = WeatherData.getInstance().getWarning();
        // A warning that exists but is not loaded is treated as absent, so callers need only test
        // for null.
        return warning != null && warning.isLoaded() ? warning : null;
    }
}
