/*
 * Posts the warning notification for the current city only, and builds the broadcast
 * PendingIntents that its tap and its dismissal fire. show checks the city, picks the channel from
 * NotifyChannel.isEnabled(), and calls receiverIntent for both intents, so the receiver tells them
 * apart only by the "action" extra.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.jalrorio.radar.forecast.news.common.NotificationWarnClickReceiver;
import com.jalrorio.radar.forecast.news.pro.R;

/**
 * Announces a new weather warning of the current city: posts notification 25378, whose tap and
 * dismissal go to NotificationWarnClickReceiver.
 */
public class WarningNotifier {

    public static final int NOTIFICATION_ID = 25378;

    public static void show(Context context, int cityId, WeatherData.WeatherWarning warning) {
        CityData city = new CityStore().getCurrentCity();
        // A warning for any other city posts nothing, and so does any warning when no current city
        // is set.
        if (city == null || city.getCityId() != cityId) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotifyChannel.isEnabled() ? "0x8886" : "0x9000")
                .setSmallIcon(R.drawable.push_icon)
                .setContentTitle(city.getCityName() + " - " + context.getString(R.string.weather_alert))
                .setContentText(warning.getType())
                .setContentIntent(receiverIntent(context, "click", city.getCityName()))
                .setDeleteIntent(receiverIntent(context, "cancel", city.getCityName()));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id makes a newer warning replace the one already shown rather than add a
        // second.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static PendingIntent receiverIntent(Context context, String action, String cityName) {
        Intent intent = new Intent(context, NotificationWarnClickReceiver.class);
        intent.putExtra("action", action);
        intent.putExtra("weather_warn_city", cityName);
        // Request code 1 for "click" and 2 for any other action keeps the two PendingIntents
        // distinct. With a shared code, FLAG_UPDATE_CURRENT would let the later intent overwrite
        // the earlier one's extras.
        return PendingIntent.getBroadcast(context, "click".equals(action) ? 1 : 2, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
