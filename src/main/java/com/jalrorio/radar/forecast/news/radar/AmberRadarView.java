package com.jalrorio.radar.forecast.news.radar;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.RadarCallBack;

/**
 * Full-size interactive radar. The overrides only delegate to the base.
 */
public class AmberRadarView extends BaseAmberRadarView {

    public AmberRadarView(Context context) {
        super(context);
    }

    @Override
    public void setLocation(double lat, double lon) {
        super.setLocation(lat, lon);
    }

    @Override
    public void pauseRadar() {
        super.pauseRadar();
    }

    @Override
    public void destroyRadar() {
        super.destroyRadar();
    }

    @Override
    public void setRadarCallBack(RadarCallBack callBack) {
        super.setRadarCallBack(callBack);
    }

    public AmberRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmberRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isThumbnail() {
        return false;
    }
}
