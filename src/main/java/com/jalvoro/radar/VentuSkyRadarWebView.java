/*
 * initView runs the shared WebView setup, and reload asks loadRadar for the "ventu" provider's
 * page.
 */
package com.jalvoro.radar;

import android.content.Context;

/**
 * Radar of the "ventu" provider, as the radar server's page draws it.
 */
public class VentuSkyRadarWebView extends AbsRadarWebView {

    public VentuSkyRadarWebView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        setupWebView(context);
    }

    @Override
    public void reload() {
        loadRadar("ventu");
    }
}
