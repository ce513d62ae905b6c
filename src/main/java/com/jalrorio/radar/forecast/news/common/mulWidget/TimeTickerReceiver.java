/*
 * Reacts to each received broadcast by starting HandleTimeService, but only while AppState is
 * enabled; a RuntimeException from starting the service, such as a background-start refusal, is
 * printed and dropped.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.mulWidget.daemon.HandleTimeService;

import unnamed.AppState;
import unnamed.WeatherUtils;

public class TimeTickerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        WeatherUtils.logDebug("HEART TIME TICKER RECEIVER : ON RECEIVE");

        if (!AppState.getInstance().isEnabled()) return;

        try {
            Intent i = new Intent(context, HandleTimeService.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(i);
        } catch (RuntimeException e){
            e.printStackTrace();
        }
    }
}
