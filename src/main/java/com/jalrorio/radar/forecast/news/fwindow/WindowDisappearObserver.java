package com.jalrorio.radar.forecast.news.fwindow;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the open popup window with an id to close, by a broadcast within the app.
 */
public class WindowDisappearObserver {

    public static final String ACTION_WINDOW_CANCEL = "fwindow.action.window_cancel";
    public static final String EXTRA_WINDOW_ID = "window_id";

    public static void sendCancel(Context context, String id) {
        Intent intent = new Intent(ACTION_WINDOW_CANCEL);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_WINDOW_ID, id);
        context.sendBroadcast(intent);
    }
}
