/*
 * showTimeMachineDatePicker opens a date dialog on today and hands the picked date to the caller's
 * listener. requestForecast runs the blocking HTTP call on a new thread and posts the outcome to
 * the main looper, so the callback can touch views. getShortWeekday supplies localized weekday
 * labels.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/** The time machine's client: the date picker and the request for one picked date. */
public class ForecastUtils {

    /** Error code when the request gets no reply. */
    public static final int ERROR_NO_REPLY = 10;

    /**
     * Asks the time-machine server for the seven days around tsMillis, off the main thread, and
     * hands the reply body to the callback on the main thread.
     */
    public static void requestForecast(final Context context, final double lat, final double lon, final long tsMillis,
                                       final String sid, final ForecastCallback callback) {
        // Created on the calling thread but bound to the main looper, so the posting works
        // whatever thread the caller is on.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Starts a new thread per request; nothing here cancels it.
        new Thread(() -> {
            RequestParams params = new RequestParams();
            params.put("lat", String.valueOf(lat));
            params.put("lon", String.valueOf(lon));
            // Sent as the millisecond value given, without conversion.
            params.put("timestamp", String.valueOf(tsMillis));
            // sid is left out of the query when it is null or empty.
            if (!TextUtils.isEmpty(sid)) {
                params.put("sid", sid);
            }
            // A blocking call. HttpClientHolder rewrites the address through WeatherPrefs and
            // returns null for any non-200 reply or error.
            final String reply = HttpClientHolder.getInstance(context).request(context, "http://climate.example/timemachine.php", params);
            mainHandler.post(() -> {
                // Every kind of failure maps to ERROR_NO_REPLY (10), so the callback cannot tell
                // causes apart.
                if (reply == null) {
                    callback.onError(ERROR_NO_REPLY);
                } else {
                    callback.onSuccess(reply);
                }
            });
        }).start();
    }

    /** A date picker that opens on today. */
    public static void showTimeMachineDatePicker(Context context, DatePickerDialog.OnDateSetListener listener) {
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so no
        // adjustment is needed.
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(context, listener,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Short weekday name, 0 = Sunday to 6 = Saturday. */
    public static String getShortWeekday(int day) {
        // getShortWeekdays uses index 1 for Sunday through 7 for Saturday, hence day + 1; day 2
        // reads index 3, Tuesday. Values outside 0 to 6 give no weekday name, and 7 or more
        // throws.
        return DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays()[day + 1];
    }
}
