/*
 * Compares the first two days of the cached forecast and, on a large enough swing in the daytime
 * high, posts a notification on channel "0x8882" and records the send in WeatherPrefs. check makes
 * one pass without scheduling and never reads the sent flag, so callers decide when it runs and
 * whether that flag should stop it.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.jalrorio.radar.forecast.news.common.details.daily.DailyDetailActivity;
import com.jalrorio.radar.forecast.news.pro.R;

/**
 * The evening temperature-change push: when tomorrow's high differs from today's by
 * CHANGE_DEGREES or more (Celsius, the same swing as the hourly weather push), it posts a
 * notification that opens DailyDetailActivity and marks the push as sent for today.
 */
public class TimeChecker {

    public static final int CHANGE_DEGREES = 5;
    public static final int NOTIFICATION_ID = 0x8883;

    public final Context context;

    public TimeChecker(Context context) {
        this.context = context;
    }

    /** Returns true when the notification was posted. */
    public boolean check() {
        WeatherData data = WeatherData.getInstance();
        if (!data.isReady() || data.getDayForecast().getDays().size() < 2) return false;
        WeatherData.Day.DayTime today = data.getDayForecast().getDay(0).getDayTime();
        WeatherData.Day.DayTime tomorrow = data.getDayForecast().getDay(1).getDayTime();
        // The test uses raw highs, the text converted ones: today 20 and tomorrow 26 give change
        // 6, so the rise text posts; a change of -5 also posts, since only an absolute value below
        // 5 stops it.
        int change = tomorrow.getHighTemperature() - today.getHighTemperature();
        if (Math.abs(change) < CHANGE_DEGREES) return false;

        int shown = Math.abs(tomorrow.getHighTemperatureConverted() - today.getHighTemperatureConverted());
        Intent intent = new Intent(context, DailyDetailActivity.class);
        intent.putExtra("extra_form", "temp_change_push");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // "0x8882" must already exist from NotifyChannel.createChannels on API 26+, or the
        // notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "0x8882")
                .setSmallIcon(R.drawable.push_icon)
                .setContentTitle(new CityStore().getCurrentCity().getCityName())
                .setContentText(context.getString(change > 0 ? R.string.temp_change_rise : R.string.temp_change_drop, shown))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
        // Reached only when notify did not throw.
        WeatherPrefs.setSendTempChangeNotify(true);
        return true;
    }
}
