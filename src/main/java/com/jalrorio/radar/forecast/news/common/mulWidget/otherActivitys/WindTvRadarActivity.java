package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import android.os.Bundle;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.pro.R;
import com.jalrorio.radar.forecast.news.radar.AmberRadarView;

import unnamed.CityData;
import unnamed.CityStore;
import unnamed.RadarCallBack;

/**
 * Full-screen radar host. It intercepts radar clicks, so the radar view never opens another detail
 * screen from here.
 */
public class WindTvRadarActivity extends LBaseSupportActivity implements RadarCallBack {

    public AmberRadarView mAmberRadarView;

    @Override
    public int getLayoutId() {
        return R.layout._activity_radar;
    }

    @Override
    public void initViews(Bundle bundle) {
        mAmberRadarView.setRadarCallBack(this);
        CityData currentCity = new CityStore().getCurrentCity();
        // With no known location, the radar is left without coordinates.
        if (currentCity != null) {
            mAmberRadarView.setLocation(currentCity.getLat(), currentCity.getLon());
        }

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        mAmberRadarView.destroyRadar();
        super.onDestroy();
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
