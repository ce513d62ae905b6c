/*
 * Looks for a notable change between the forecast hour at the current index and the next one, then
 * turns it into a PushMessage and a custom notification. The detect methods write summary and
 * weatherType as a side effect, and buildPush and showNotification read them, so a detection must
 * return true first or the push carries a null summary and type 0. showNotification also records
 * show times in WeatherPrefs.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.jalrorio.radar.forecast.news.pro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeatherNotifier {
    public Context context;
    public int weatherType;
    public String summary;

    public WeatherNotifier(Context context) {
        this.context = context;
    }

    public boolean notifyIfChanged() {
        WeatherData data = WeatherData.getInstance();
        // If the shared WeatherData is not ready it is initialized and ReportSender.checkAndUpdate
        // runs before the forecast is read.
        if (!data.isReady()) {
            WeatherData.getInstance().initialize(context);
            ReportSender.checkAndUpdate(context);
        }
        WeatherData.HourForecasts hours = data.getHourForecast();
        int curHour = WeatherUtils.getHoursSinceUpdate();

        // The condition check runs first and the temperature check only when it returns false, so
        // a condition change's summary and type take priority.
        return (detectConditionChange(hours, curHour) || detectTempChange(hours, curHour));
    }

    public final boolean detectTempChange(WeatherData.HourForecasts hours, int hoursSinceUpdate) {
        if (hours == null || hours.getHours() == null) {
            return false;
        }
        // Both the current index and the next must exist: with 3 hours and hoursSinceUpdate 2,
        // index 3 is missing and the result is false.
        if (hours.getHours().size() <= hoursSinceUpdate + 1) {
            return false;
        }
        WeatherData.Hour hour1 = hours.getHour(hoursSinceUpdate);
        int temp1 = hour1.getTemperature();
        WeatherData.Hour hour2 = hours.getHour(hoursSinceUpdate + 1);
        int temp2 = hour2.getTemperature();

        int diff = temp2 - temp1;
        int change = Math.abs(temp2 - temp1);

        boolean isCelsius = WeatherPrefs.isUseCelsius(0);

        // The threshold uses getTemperature but the reported amount uses getDisplayTemperature: 20
        // rising to 26 passes, and with a display change of 6 in Celsius the summary becomes an up
        // arrow, 6°C and type 4; a fall uses a down arrow and type 1.
        if (change < 5) {
            return false;
        }

        change = Math.abs(hour2.getDisplayTemperature() - hour1.getDisplayTemperature());

        summary = "" + change + "\u00B0";
        String unit;
        if (isCelsius)
            unit = "C";
        else
            unit = "F";
        if (diff > 0) {
            summary = "\u2191" + summary + unit;
            weatherType = 4;
        } else {
            summary = "\u2193" + summary + unit;
            weatherType = 1;
        }
        return true;
    }

    public final boolean isDaytime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Daytime is 07:00 through 19:59 by the device clock; showNotification adds sound only
        // then.
        return hour >= 7 && hour < 20;
    }

    public final boolean detectConditionChange(WeatherData.HourForecasts hours, int hoursSinceUpdate) {
        String txt1;
        String txt2;

        if (hours == null || hours.getHours() == null) {
            return false;
        }
        if (hours.getHours().size() <= hoursSinceUpdate + 1) {
            return false;
        }

        txt1 = hours.getHour(hoursSinceUpdate).getDescription();
        WeatherData.Hour hour = hours.getHour(hoursSinceUpdate + 1);
        txt2 = hour.getDescription();

        // Both descriptions must be non-null and differ, and the next hour's description must
        // appear in array_weather_id; the summary is then its short text and the type comes from
        // CodeClassifier.
        if (txt1 != null && txt2 != null && !txt1.equals(txt2)) {
            if (isSupportedWeatherId(context, txt2)) {
                summary = hour.getTxtShort();
                weatherType = CodeClassifier.getCodeLevel(hour.getDescription());
                return true;
            }
        }

        return false;
    }

    public PushMessage buildPush() {
        CityStore cityStore = new CityStore();
        String address = cityStore.getCurrentCity().getCityName();
        Resources res = context.getResources();
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        // The push id is the current city's index, and the time is the current HH:mm in the
        // default locale.
        return new PushMessage.Builder()
                .setId(cityStore.getCurrentIndex())
                .setAddress(address)
                .setIcon(R.drawable.ic_alerts)
                .setType(weatherType)
                .setTime(time)
                .setTitle(res.getString(R.string.push_weather_title))
                .setContent(summary)
                .build();
    }

    public final boolean isSupportedWeatherId(Context context, String weatherId) {
        String[] weatherIds = context.getResources().getStringArray(R.array.array_weather_id);
        for (String id : weatherIds) {
            // Exact, case-sensitive match; an empty array gives false.
            if (id.equals(weatherId)) {
                return true;
            }
        }
        return false;
    }

    public void showNotification(Context context, PushMessage push) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.weather_push_layout);
        view.setTextViewText(R.id.weather_push_address, push.getAddress());
        view.setTextViewText(R.id.weather_push_content, push.getContent());
        view.setTextViewText(R.id.weather_push_time, push.getTime());
        view.setTextViewText(R.id.weather_push_title, push.getTitle());
        view.setImageViewResource(R.id.weather_push_icon, push.getIcon());

        final int pendingId = push.getId();
        String actionName = "notification.action.weather_condition_click";
        String cancelActionName = "notification.action.weather_condition_cancel";
        // Click and delete broadcasts both carry the push id, and setPackage limits delivery to
        // this app's package; their actions differ, so reusing pendingId as the request code still
        // yields two separate PendingIntents.
        Intent intent = new Intent(actionName);
        intent.putExtra("notification_cancel_id", pendingId);
        intent.putExtra("push_weather_type", weatherType);
        intent.setPackage(context.getPackageName());
        Intent cancelIntent = new Intent(cancelActionName);
        cancelIntent.putExtra("notification_cancel_id", pendingId);
        cancelIntent.setPackage(context.getPackageName());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotifyChannel.isEnabled() ? "0x8886" : "0x9000");
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so a
        // repeat push for the same id carries the latest weatherType.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        builder
                .setSmallIcon(R.drawable.push_icon)
                .setContentIntent(PendingIntent.getBroadcast(context, pendingId, intent, flags))
                .setDeleteIntent(PendingIntent.getBroadcast(context, pendingId, cancelIntent, flags))
                .setContent(view)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        if (isDaytime()) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }

        Notification notification = builder.build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Notifying with pendingId replaces any notification already shown for the same city
            // index.
            notificationManager.notify(pendingId, notification);
        }

        // Both timestamps are written even when the NotificationManager is unavailable.
        WeatherPrefs.setWeatherConditionShowTime(System.currentTimeMillis());
        WeatherPrefs.setLastWeatherPushTime(System.currentTimeMillis());
    }
}
