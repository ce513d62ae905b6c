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
        Intent pendingForWidget = new Intent();
        ComponentName cn = new ComponentName(context.getPackageName(), "com.jalvoro.radar.RadarActivity");
        pendingForWidget.setComponent(cn);
        CityStore cityStore = new CityStore();
        CityData cityData = cityStore.getCurrentCity();
        if (cityData == null) {
            pendingForWidget.setData(Uri.parse("39;107;7"));
        } else {
            pendingForWidget.setData(Uri.parse(cityData.getLat() + ";" + cityData.getLon() + ";7"));
        }
        pendingForWidget.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(pendingForWidget);
    }
}
