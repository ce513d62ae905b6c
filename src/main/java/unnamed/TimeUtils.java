/*
 * Wall-clock helpers: current epoch milliseconds and the start of today in the device's default
 * time zone.
 */
package unnamed;

import java.util.Calendar;

public class TimeUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Local midnight of today, in milliseconds.
     */
    public static long getTodayStart() {
        // Keeps today's date and zeroes every time field below the day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
