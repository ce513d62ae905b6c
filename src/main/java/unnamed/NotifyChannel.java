/*
 * Registers four notification channels on Android 8.0 (API 26) and newer and saves the channel-set
 * version in WeatherPrefs; isEnabled compares that saved version with CONFIG_VERSION.
 * createChannels must run before anything is posted to these ids, since on API 26+ a notification
 * to an unregistered channel is not shown. Below API 26 no channel is made, yet the version is
 * still saved, so isEnabled turns true there too.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.jalrorio.radar.forecast.news.pro.R;

/**
 * The app's notification channels, created at start. The weather-change push goes to "0x8886" once
 * the current channel set exists, else to the older "0x9000".
 */
public class NotifyChannel {

    /**
     * Version of the channel set that createChannels makes.
     */
    public static final long CONFIG_VERSION = 1;

    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists only updates its name, so the importance
            // given here does not change for users who already have the channel.
            manager.createNotificationChannel(new NotificationChannel("0x8881",
                    context.getString(R.string.channel_weather_now), NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel("0x8882",
                    context.getString(R.string.channel_weather_report), NotificationManager.IMPORTANCE_DEFAULT));
            manager.createNotificationChannel(new NotificationChannel("0x8886",
                    context.getString(R.string.channel_weather_alert), NotificationManager.IMPORTANCE_HIGH));
            manager.createNotificationChannel(new NotificationChannel("0x9000",
                    context.getString(R.string.channel_weather_alert), NotificationManager.IMPORTANCE_DEFAULT));
        }
        WeatherPrefs.setNotificationChannelConfigVersion(CONFIG_VERSION);
    }

    public static boolean isEnabled() {
        // Raising CONFIG_VERSION makes this false for installs that saved an older version, until
        // createChannels runs again.
        return WeatherPrefs.getNotificationChannelConfigVersion() >= CONFIG_VERSION;
    }
}
