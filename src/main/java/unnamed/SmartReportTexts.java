/*
 * Turns a numeric condition code and a today-or-tomorrow flag into one localized sentence read
 * from string resources. getSmartReportContent sorts the code into a group that names a pair of
 * resource IDs, and pickDayString picks the today or tomorrow member of that pair and reads it
 * through the context's Resources.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.jalrorio.radar.forecast.news.pro.R;

public class SmartReportTexts {
    /**
     * Reads only the chosen ID; with isToday false it returns the tomorrow string and never loads
     * the today one.
     */
    public static String pickDayString(Context context, boolean isToday, int todayId, int tomorrowId) {
        Resources res = context.getResources();
        return isToday ? res.getString(todayId) : res.getString(tomorrowId);
    }

    /**
     * Each case group shares one resource pair; for example code 18 with isToday false returns the
     * rain-tomorrow string, and any code not listed, including zero and negatives, falls to the
     * default pair.
     */
    public static String getSmartReportContent(Context context, int code, boolean isToday) {
        switch (code) {
            case 5:
            case 11:
            case 37:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_foggy_today, R.string.smart_report_smarthi_content_foggy_tomorrow);
            case 12:
            case 13:
            case 18:
            case 39:
            case 40:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_rain_today, R.string.smart_report_smarthi_content_rain_tomorrow);
            case 14:
            case 15:
            case 32:
            case 41:
            case 42:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_storm_today, R.string.smart_report_smarthi_content_storm_tomorrow);
            case 16:
            case 17:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_thunder_today, R.string.smart_report_smarthi_content_thunder_tomorrow);
            case 20:
            case 21:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_snow_today, R.string.smart_report_smarthi_content_snow_tomorrow);
            // Code 23 is its own case but returns the same snow pair as 20 and 21, so changing the
            // snow IDs means editing both branches.
            case 23:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_snow_today, R.string.smart_report_smarthi_content_snow_tomorrow);
            case 25:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_hail_today, R.string.smart_report_smarthi_content_hail_tomorrow);
            case 26:
            case 29:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_sleet_today, R.string.smart_report_smarthi_content_sleet_tomorrow);
            case 30:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_sweltering_today, R.string.smart_report_smarthi_content_sweltering_tomorrow);
            case 31:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_freezing_today, R.string.smart_report_smarthi_content_freezing_tomorrow);
            case 3:
            case 6:
            case 7:
            case 8:
            case 34:
            case 35:
            case 36:
            case 38:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_cloudy_today, R.string.smart_report_smarthi_content_cloudy_tomorrow);
            // Every unlisted code reaches this branch, so a new code shows the default text until
            // it is added to one of the groups above.
            default:
                return pickDayString(context, isToday, R.string.smart_report_smarthi_content_default_today, R.string.smart_report_smarthi_content_default_tomorrow);
        }
    }
}
