/*
 * On each broadcast it gets, which Daemon registers for the minute time tick, starts HeartService
 * by explicit component name, but only while AppState reports the app as enabled. A runtime
 * failure of that start is printed and does not reach the broadcast caller.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.daemon;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import unnamed.AppState;
import unnamed.WeatherUtils;

public class DaemonTimeTickerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WeatherUtils.logDebug("DAEMON TIME TICKER RECEIVER : ON RECEIVE");
        startHeartServiceIfEnabled(context);
    }

    public final void startHeartServiceIfEnabled(Context context) {
        if (AppState.getInstance().isEnabled()) {
            try {
                Intent service = new Intent();
                service.setComponent(new ComponentName(context.getPackageName(), "com.jalrorio.radar.forecast.news.common.mulWidget.HeartService"));
                context.startService(service);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
