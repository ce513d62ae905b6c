/*
 * initView runs the shared WebView setup, and reload asks loadRadar for the "windy" provider's
 * page.
 */
package com.jalvoro.radar;

import android.content.Context;

/**
 * Radar of the "windy" provider, as the radar server's page draws it.
 */
public class WindyRadarWebView extends AbsRadarWebView {

    public WindyRadarWebView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        setupWebView(context);
    }

    @Override
    public void reload() {
        loadRadar("windy");
    }
}
