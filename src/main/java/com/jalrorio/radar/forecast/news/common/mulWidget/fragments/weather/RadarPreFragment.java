/*
 * Hosts a radar preview: loadData refreshes the bound radar view and points it at the current
 * city, both text links open the full radar screen for that city, and the radar is paused and
 * resumed with the fragment. The current city is read from a new CityStore on each call.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.os.Bundle;

import com.jalrorio.radar.forecast.news.pro.R;
import com.jalvoro.radar.AmberRadarView;
import com.jalvoro.radar.RadarActivity;

import unnamed.BaseScreenFragment;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.RadarStatusListener;

public class RadarPreFragment extends BaseScreenFragment {

    public AmberRadarView mAmberRadarView;


    @Override
    public int getLayoutId() {
        return R.layout.weather_fragment_radar_layout;
    }

    @Override
    public void loadData() {
        // The radar view is bound from the layout, so it is null before binding and after unbind,
        // and nothing is loaded then.
        if(mAmberRadarView!=null){
            mAmberRadarView.updateRadar();

            CityData cityData = new CityStore().getCurrentCity();
            // Without a current city the radar is refreshed but its location is left unchanged.
            if (null != cityData) {
                mAmberRadarView.setLocation(cityData.getShownAddressName(),
                        cityData.getLat(), cityData.getLon());
            }
        }
    }

    public void openRadarDetail(){
        CityData cityData = new CityStore().getCurrentCity();
        // With no current city a tap does nothing.
        if(cityData!=null){
            RadarActivity.start(activityRef.get(),cityData.getShownAddressName(),cityData.getLat(),cityData.getLon());
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        rootView.findViewById(R.id.tv_radar_forecast_text).setOnClickListener(v -> openRadarDetail());
        rootView.findViewById(R.id.tv_radar_detail).setOnClickListener(v -> openRadarDetail());

        // The status callbacks are registered but ignore every event.
        mAmberRadarView.setRadarCallBack(new RadarStatusListener() {

            @Override
            public void onLoaded() {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onError(int code) {
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        if(mAmberRadarView!=null){
            mAmberRadarView.pauseRadar();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(mAmberRadarView!=null){
            mAmberRadarView.resumeRadar();
        }
    }


}
