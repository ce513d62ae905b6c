/*
 * Converts between text and Date with a new SimpleDateFormat on each call, so no formatter
 * instance is shared between threads.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses and formats time texts in Locale.US, the locale the readers re-parse "hh:mm a" with.
 */
public class TimeFormatter {

    /**
     * Parses the text with the pattern; null when it does not match.
     */
    public static Date convertFormat(String text, String pattern) {
        try {
            // Parses from the start and ignores trailing text: "07:30 PM" with "hh:mm a" gives
            // 19:30 on 1 January 1970 in the default time zone; an invalid pattern still throws
            // IllegalArgumentException.
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Formats the date with the pattern; null for a null date.
     */
    public static String convertFormat(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
