/*
 * Receives a broadcast and, only when AppState reports the app as enabled, starts HeartService
 * tagged with this receiver's name. Any RuntimeException from that start is printed and swallowed,
 * so the receiver always returns normally.
 */
package com.jalrorio.radar.forecast.news.common.active.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrorio.radar.forecast.news.common.mulWidget.HeartService;

import unnamed.AppState;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppState.getInstance().isEnabled()) {
            try {
                HeartService.startHeartService(context, "BootCompletedReceiver");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
