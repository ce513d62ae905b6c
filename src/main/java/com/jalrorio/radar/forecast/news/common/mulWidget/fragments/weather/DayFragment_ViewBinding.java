/*
 * Binds DayFragment's three view fields from the inflated layout and clears them again on unbind.
 * The constructor needs the inflated view tree as its source, and unbind can succeed only once.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class DayFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment whose fields are bound. unbind sets it to null, which marks the binding as
     * cleared.
     */
    public DayFragment target;

    /**
     * Each view is looked up by id, and the string names the field for the error raised by
     * Utils.findRequiredViewAsType.
     */
    public DayFragment_ViewBinding(DayFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mDetailInfo = Utils.findRequiredViewAsType(source, R.id.day_detail, "field 'mDetailInfo'", TextView.class);
        target.mRainfallProbabilityLayout = Utils.findRequiredViewAsType(source, R.id.layout_rainfall_probability, "field 'mRainfallProbabilityLayout'", LinearLayout.class);
        target.trendImage = Utils.findRequiredViewAsType(source, R.id.weather_fragment_day_trend_img, "field 'trendImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        DayFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared before super.unbind, so the fragment holds no views once its
        // binding ends.
        target.mDetailInfo = null;
        target.mRainfallProbabilityLayout = null;
        target.trendImage = null;

        super.unbind();
    }
}
