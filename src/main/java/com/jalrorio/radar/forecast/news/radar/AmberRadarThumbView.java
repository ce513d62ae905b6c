package com.jalrorio.radar.forecast.news.radar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Small radar for embedding. Below API 21 it shows a static image. Otherwise it shows a
 * non-interactive web view. A tap on either opens the detail screen.
 */
public class AmberRadarThumbView extends BaseAmberRadarView {

    public AmberRadarThumbView(Context context) {
        super(context);
    }

    public AmberRadarThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmberRadarThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isThumbnail() {
        return true;
    }
}
