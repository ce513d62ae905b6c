/*
 * Builds the widget's base RemoteViews and maps numeric weather codes to icon resources.
 * getBaseRemoteViews inflates widget_fw_type1 and makes a tap on the radar image send a broadcast
 * to MyReceiver in the app's package. getIconIdByWeatherString parses a code string and picks a
 * WeatherIcons entry, usually choosing between a night and a day variant.
 */
package com.jalrorio.radar.forecast.news;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.Keep;

import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.WeatherIcons;

@Keep
public class MainActivity {

    /**
     * context creates the PendingIntent while app supplies the package name and the receiver's
     * component, so the two may be different Context objects.
     */
    public static RemoteViews getBaseRemoteViews(Context context, Context app) {
        RemoteViews remoteViews = new RemoteViews(app.getPackageName(), R.layout.widget_fw_type1);
        ComponentName radarReceiver = new ComponentName(app, "com.jalrorio.radar.forecast.news.MyReceiver");
        Intent clickIntent = new Intent();
        clickIntent.setComponent(radarReceiver);
        clickIntent.setPackage(app.getPackageName());

        // The explicit component and package fix the target, and FLAG_IMMUTABLE stops a sender
        // from filling in other fields; the fixed request code gives the same PendingIntent on
        // every call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 19950914, clickIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.iv_radar_view, pendingIntent);
        return remoteViews;
    }

    /**
     * A null or non-numeric code makes parseInt throw, and the catch returns icons[21], the same
     * entry as the default case. For example, "25" gives icons[10] at night and icons[11] by day.
     */
    public int getIconIdByWeatherString(String weatherCode, boolean isNight) {
        int icon;
        try {
            switch (Integer.parseInt(weatherCode)) {
                case 5:
                case 11:
                case 37:
                    // In every ternary the night index comes first and the day index second.
                    icon = isNight ? WeatherIcons.icons[8] : WeatherIcons.icons[9];
                    break;
                case 25:
                    icon = isNight ? WeatherIcons.icons[10] : WeatherIcons.icons[11];
                    break;
                case 1:
                case 33:
                    icon = isNight ? WeatherIcons.icons[19] : WeatherIcons.icons[3];
                    break;
                case 12:
                case 14:
                    icon = isNight ? WeatherIcons.icons[6] : WeatherIcons.icons[7];
                    break;
                case 15:
                case 41:
                    icon = isNight ? WeatherIcons.icons[1] : WeatherIcons.icons[2];
                    break;
                // Codes 13 and 18 share the same pair as 15/41 and 40/42.
                case 13:
                case 18:
                    icon = isNight ? WeatherIcons.icons[1] : WeatherIcons.icons[2];
                    break;
                // Some groups, such as 16/17, 29, 30, 31 and 32, ignore isNight and always return
                // one entry.
                case 16:
                case 17:
                    icon = WeatherIcons.icons[20];
                    break;
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                    icon = isNight ? WeatherIcons.icons[16] : WeatherIcons.icons[17];
                    break;
                case 43:
                case 44:
                    icon = isNight ? WeatherIcons.icons[16] : WeatherIcons.icons[17];
                    break;
                case 39:
                    icon = isNight ? WeatherIcons.icons[12] : WeatherIcons.icons[13];
                    break;
                case 30:
                    icon = WeatherIcons.icons[23];
                    break;
                case 26:
                    icon = isNight ? WeatherIcons.icons[14] : WeatherIcons.icons[15];
                    break;
                case 29:
                    icon = WeatherIcons.icons[17];
                    break;
                case 40:
                case 42:
                    icon = isNight ? WeatherIcons.icons[1] : WeatherIcons.icons[2];
                    break;
                case 31:
                    icon = WeatherIcons.icons[22];
                    break;
                case 32:
                    icon = WeatherIcons.icons[18];
                    break;
                // The default label sits mid-switch but still matches only codes that no case
                // lists; label order does not affect matching.
                default:
                    icon = WeatherIcons.icons[21];
                    break;
                case 2:
                case 3:
                case 4:
                case 6:
                case 34:
                case 36:
                    icon = isNight ? WeatherIcons.icons[4] : WeatherIcons.icons[5];
                    break;
                // These nights use icons[0], while the days share icons[5] with the group above.
                case 7:
                case 8:
                case 35:
                case 38:
                    icon = isNight ? WeatherIcons.icons[0] : WeatherIcons.icons[5];
            }
        } catch (Exception e) {
            e.printStackTrace();
            icon = WeatherIcons.icons[21];
        }
        return icon;
    }
}
