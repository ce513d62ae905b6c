package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeParser {

    /**
     * Current date and time with hours and minutes replaced by the given "HH:mm" value.
     */
    public static long parseToMillis(String time) {
        // Seconds and milliseconds keep the current time's values; text that is not "HH:mm" gives
        // 0.
        Date date = new Date();
        try {
            Date parsed = new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time);
            date.setHours(parsed.getHours());
            date.setMinutes(parsed.getMinutes());
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
