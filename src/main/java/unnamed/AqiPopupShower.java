/*
 * Builds and posts one notification from an AirQuality reading. The title comes from the current
 * city, the text from the description of the reading's AQI level, and a tap opens
 * CurrentDetailActivity marked as coming from the AQI push.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.jalrorio.radar.forecast.news.common.details.current.CurrentDetailActivity;
import com.jalrorio.radar.forecast.news.pro.R;

/**
 * Posts the AQI alert notification (id 29474, which the AQI popup cancels); a tap opens the
 * current detail screen as "aqi_push".
 */
public class AqiPopupShower {

    public static final int NOTIFICATION_ID = 29474;

    public void show(Context context, AirQuality segment) {
        CityData city = new CityStore().getCurrentCity();
        Intent intent = new Intent(context, CurrentDetailActivity.class);
        intent.putExtra("extra_current_form", "aqi_push");
        // NotifyChannel.isEnabled() decides which channel is used. With no current city, the title
        // has no city prefix.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotifyChannel.isEnabled() ? "0x8886" : "0x9000")
                .setSmallIcon(R.drawable.push_icon)
                .setContentTitle((city != null ? city.getCityName() + " - " : "") + context.getString(R.string.aqi_alert_title))
                .setContentText(context.getString(AqiCalculator.getLevelDescription(segment.aqi)))
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        // Posting under the fixed id replaces an earlier AQI alert rather than stacking another.
        // The PendingIntent uses the same number as its request code, and FLAG_UPDATE_CURRENT
        // refreshes its extras.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
