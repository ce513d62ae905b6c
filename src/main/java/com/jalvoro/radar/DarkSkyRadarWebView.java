/*
 * initView runs the shared WebView setup, and reload asks loadRadar for the "darksky" provider's
 * page.
 */
package com.jalvoro.radar;

import android.content.Context;

/**
 * Radar of the "darksky" provider, as the radar server's page draws it.
 */
public class DarkSkyRadarWebView extends AbsRadarWebView {

    public DarkSkyRadarWebView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        setupWebView(context);
    }

    @Override
    public void reload() {
        loadRadar("darksky");
    }
}
