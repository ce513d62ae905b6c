/*
 * Shows an AmberRadarView for one place and ties the radar's life to the activity's. initViews
 * reads the place from the intent's data string, or else from the extras that start puts in.
 * onResume, onPause and onDestroy then resume, pause and tear down the radar.
 */
package com.jalvoro.radar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.pro.R;

/**
 * Full-screen radar for one place: from {@link #start} with the city's name and coordinates, or
 * from the widget's radar tap with data "lat;lon;zoom".
 */
public class RadarActivity extends LBaseSupportActivity {

    public static final String EXTRA_NAME = "radar_city_name";
    public static final String EXTRA_LAT = "radar_lat";
    public static final String EXTRA_LON = "radar_lon";

    public AmberRadarView radarView;

    public static void start(Context context, String name, double lat, double lon) {
        Intent intent = new Intent(context, RadarActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_LAT, lat);
        intent.putExtra(EXTRA_LON, lon);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.radar_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        radarView = findViewById(R.id.radar_view);
        Intent intent = getIntent();
        // Data takes priority over extras. Only latitude and longitude are taken from it: zoom is
        // ignored and the name is null. For example, "12.5;45.1;6" gives lat 12.5 and lon 45.1.
        String data = intent.getDataString();
        if (data != null) {
            String[] parts = data.split(";");
            radarView.setLocation(null, Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } else {
            // A missing coordinate extra falls back to 0, and a missing name to null.
            radarView.setLocation(intent.getStringExtra(EXTRA_NAME),
                    intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LON, 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        radarView.resumeRadar();
    }

    @Override
    protected void onPause() {
        // The radar is paused and destroyed before the matching super call, while the activity is
        // still fully alive.
        radarView.pauseRadar();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        radarView.destroyRadar();
        super.onDestroy();
    }
}
