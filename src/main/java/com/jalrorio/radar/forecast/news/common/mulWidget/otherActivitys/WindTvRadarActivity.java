package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import android.os.Bundle;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.pro.R;
import com.jalrorio.radar.forecast.news.radar.AmberRadarView;

import unnamed.CurrentLocationManager;
import unnamed.LocationBean;
import unnamed.RadarCallBack;
import unnamed.ViewBinder;

/**
 * Full-screen radar host. It intercepts radar clicks, so the radar view never opens another detail
 * screen from here.
 */
public class WindTvRadarActivity extends LBaseSupportActivity implements RadarCallBack {

    public AmberRadarView mAmberRadarView;

    @Override
    public int y() {
        return R.layout._activity_radar;
    }

    @Override
    public void a(Bundle bundle) {
        ViewBinder.bind(this);


        mAmberRadarView.setRadarCallBack(this);
        CurrentLocationManager manager = new CurrentLocationManager();
        LocationBean currentLocationBean = manager.getCurrentLocation();
        // With no known location, the radar is left without coordinates.
        if (currentLocationBean != null) {
            mAmberRadarView.setLocation(currentLocationBean.getLatitude(), currentLocationBean.getLongitude());
        }

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRadarClick() {

    }

    @Override
    public void onRadarUpdate(int heightPx) {

    }

    @Override
    public void onLoadSuccess(int heightPx) {

    }

    @Override
    public boolean interceptClick() {
        return true;
    }

    @Override
    public void onLoadFailed(int heightPx) {

    }
}
