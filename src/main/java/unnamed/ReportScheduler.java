/*
 * Counts calls during morning and evening time windows, keeping the counters in WeatherPrefs, and
 * opens a brief report screen when a window's count is reached. scheduleReports first resets the
 * counters when the stored date key differs from today's, runs the news push check, picks the
 * period from the current hour and weekday, then applies that period's counter. The two static
 * methods map weather codes to drawable resources.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalrorio.radar.forecast.news.common.briefreport.BriefReportMainActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.Calendar;

public class ReportScheduler {

    /**
     * Number of morning calls needed before the morning report opens; getWeekendPeriod overwrites
     * it with the weekend trigger and the new value stays for this instance's later calls,
     * weekdays included.
     */
    public long morningReportLimit = 3;

    public ReportScheduler() {
    }

    public void scheduleReports(Context context) {
        String currentDate = WeatherPrefs.getReportCurrentDate();
        String dateKey = getDateKey();
        if (TextUtils.isEmpty(currentDate)) {
            WeatherPrefs.setReportCurrentDate(dateKey);
            WeatherPrefs.setBriefIsShow(false);
        }
        // A new day clears both counters and the shown flag; the stored date key is what detects
        // the change.
        if (!currentDate.equals(dateKey)) {
            WeatherPrefs.setUnlockTimesInMorning(0);
            WeatherPrefs.setUnlockTimesInNight(0);
            WeatherPrefs.setReportCurrentDate(dateKey);
            WeatherPrefs.setBriefIsShow(false);
        }
        NewsPushManager.getInstance().checkAndPush(context);
        int reportPeriod = getReportPeriod(context);
        if (reportPeriod == 0) {
            if (WeatherPrefs.isMorningSwitchOn()) {
                int unlockTimesInMorning = WeatherPrefs.getUnlockTimesInMorning();
                // With limit 3, calls one and two only count, call three opens the report, and
                // later calls do nothing until the counter is reset.
                if (unlockTimesInMorning < morningReportLimit) {
                    unlockTimesInMorning = unlockTimesInMorning + 1;
                    WeatherPrefs.setUnlockTimesInMorning(unlockTimesInMorning);
                    if (unlockTimesInMorning == morningReportLimit) {
                        WeatherPrefs.setShowMorningReportTime(WeatherPrefs.getShowMorningReportTime() + 1);
                        // Showing the morning report clears the night counter, and the night
                        // branch clears the morning one, so each period can trigger once after the
                        // other has.
                        WeatherPrefs.setUnlockTimesInNight(0);
                        startReportActivity(context, 0);
                        NewsPushManager.getInstance().resetDailyState(context);
                    }
                }
            }

        } else if (reportPeriod == 1) {
            if (WeatherPrefs.isNightSwitchOn()) {
                int unLockTimesInNight = WeatherPrefs.getUnlockTimesInNight();
                // The night report opens on the first call in the evening window.
                if (unLockTimesInNight<1) {
                    WeatherPrefs.setUnlockTimesInNight(++unLockTimesInNight);
                    if (unLockTimesInNight == 1) {
                        WeatherPrefs.setShowNightReportTime(WeatherPrefs.getShowNightReportTime() + 1);
                        WeatherPrefs.setUnlockTimesInMorning(0);
                        startReportActivity(context, 1);
                        NewsPushManager.getInstance().resetDailyState(context);
                    }
                }
            }

        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a context that is not an
     * activity. Any exception is printed and turned into false; scheduleReports ignores the
     * result, so counters are updated even when the launch fails.
     */
    public final boolean startReportActivity(Context context, int reportType) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, BriefReportMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("report_type", reportType);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the default-time-zone Calendar. Weekdays: hours 6 to 10 inclusive give 0 (morning),
     * e.g. 10:59 has hour 10; hours 19 to 23 give 1 (night); anything else gives -1. Saturday and
     * Sunday use getWeekendPeriod.
     */
    public final int getReportPeriod(Context context) {
        Calendar today = Calendar.getInstance();
        int hourOfDay = today.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = today.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
            return getWeekendPeriod(context, hourOfDay);
        } else if (hourOfDay>=6&&hourOfDay<=10) {
            return 0;
        } else if (hourOfDay>=19&&hourOfDay<=23) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * The morning bounds come from WeatherPrefs and are inclusive; as a side effect a morning
     * match sets morningReportLimit to the stored trigger.
     */
    public final int getWeekendPeriod(Context context, int hourOfDay) {
        long morningStart = WeatherPrefs.getWeekendMorningReportStart();
        long morningEnd = WeatherPrefs.getWeekendMorningReportEnd();
        long trigger = WeatherPrefs.getWeekendMorningReportTrigger();
        if (hourOfDay>=morningStart&&hourOfDay<=morningEnd) {
            morningReportLimit = trigger;
            return 0;
        } else if (hourOfDay>=19&&hourOfDay<=23) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * The key joins year, zero-based month and day of month, so no two dates share one.
     */
    public final String getDateKey() {
        // Month comes from Calendar.MONTH, so February appears as 1 in the key.
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        return year + "-" + month + "-" + day;
    }

    /**
     * Codes not listed fall to the unknown background. This table differs from getWeatherIconRes
     * for some codes, e.g. 33 gives the moon background but the sunny icon, and 25 gives the rain
     * background but the hail icon.
     */
    public static int getBriefBackgroundRes(int weatherCondition) {
        int bgRes;
        switch (weatherCondition) {
            case 1:
            case 30:
            case 31:
                bgRes = R.drawable.bg_brief_sunny;
                break;
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 34:
            case 35:
            case 36:
                bgRes = R.drawable.bg_brief_cloudy;
                break;
            case 5:
            case 11:
            case 37:
            case 38:
                bgRes = R.drawable.bg_brief_fog;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 18:
            case 25:
            case 39:
            case 40:
            case 41:
            case 42:
                bgRes = R.drawable.bg_brief_rain;
                break;
            case 16:
            case 17:
                bgRes = R.drawable.bg_brief_thunder;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 43:
            case 44:
                bgRes = R.drawable.bg_brief_snow;
                break;
            case 24:
            case 26:
            case 29:
                bgRes = R.drawable.bg_brief_sleet;
                break;
            case 32:
                bgRes = R.drawable.bg_brief_storm;
                break;
            case 33:
                bgRes = R.drawable.bg_brief_moon;
                break;
            default:
                bgRes = R.drawable.bg_brief_unknown;
                break;
        }
        return bgRes;
    }

    /**
     * Any code outside the listed cases gets the unknown icon.
     */
    public static int getWeatherIconRes(int icon) {
        int resId;
        switch (icon) {
            case 1:
            case 33:
                resId = R.drawable.wic_rp_sunny;
                break;
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 34:
            case 35:
            case 36:
            case 38:
                resId = R.drawable.wic_rp_big_cloudy;
                break;
            case 5:
            case 11:
            case 37:
                resId = R.drawable.wic_rp_fog_mist;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 18:
            case 39:
            case 40:
            case 41:
            case 42:
                resId = R.drawable.wic_rp_big_rain;
                break;
            case 16:
            case 17:
                resId = R.drawable.wic_rp_thunder;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 43:
            case 44:
                resId = R.drawable.wic_rp_snow;
                break;
            case 25:
                resId = R.drawable.wic_rp_hail;
                break;
            case 26:
            case 29:
                resId = R.drawable.wic_rp_sleet;
                break;
            case 30:
                resId = R.drawable.wic_rp_very_hot;
                break;
            case 31:
                resId = R.drawable.wic_rp_very_cold;
                break;
            case 32:
                resId = R.drawable.wic_rp_storm;
                break;
            default:
                resId = R.drawable.wic_rp_unknow;
                break;
        }
        return resId;
    }

}
