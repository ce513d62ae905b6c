/*
 * Handles the widget's radar tap by opening the radar activity with the current city's
 * coordinates. The target is named by a class string inside the receiver's own package, and the
 * data URI packs latitude, longitude and a fixed third field as "lat;lon;7".
 */
package com.jalrorio.radar.forecast.news;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.CityData;
import unnamed.CityStore;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent radarIntent = new Intent();
        ComponentName cn = new ComponentName(context.getPackageName(), "com.jalvoro.radar.RadarActivity");
        radarIntent.setComponent(cn);
        CityStore cityStore = new CityStore();
        CityData cityData = cityStore.getCurrentCity();
        // With no current city, a fixed coordinate pair is sent in the same three-part format.
        if (cityData == null) {
            radarIntent.setData(Uri.parse("39;107;7"));
        } else {
            radarIntent.setData(Uri.parse(cityData.getLat() + ";" + cityData.getLon() + ";7"));
        }
        // A receiver's Context is not an Activity, so starting an activity from it needs a new
        // task.
        radarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(radarIntent);
    }
}
