/*
 * Formats durations in Locale.US, so the digits stay ASCII.
 */
package unnamed;

import java.util.Locale;

/** Text forms of durations. */
public class TimeTextUtils {

    /** Seconds as "mm:ss", e.g. 75 gives "01:15". */
    public static String formatDuration(int seconds) {
        // Minutes are not capped: 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
