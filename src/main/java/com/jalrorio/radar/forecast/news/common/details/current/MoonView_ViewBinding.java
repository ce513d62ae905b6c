/*
 * Binding class that fills MoonView's four fields by id and clears them in unbind.
 */
package com.jalrorio.radar.forecast.news.common.details.current;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class MoonView_ViewBinding implements Unbinder {

    public MoonView target;

    /**
     * Fills the four MoonView fields by id. Each lookup carries the field name as its
     * description.
     */
    public MoonView_ViewBinding(MoonView target, View source) {
        this.target = target;

        target.mNextFullDate = Utils.findRequiredViewAsType(source, R.id.text_next_full_moon_date, "field 'mNextFullDate'", TextView.class);
        target.mNextNewDate = Utils.findRequiredViewAsType(source, R.id.text_next_new_moon_date, "field 'mNextNewDate'", TextView.class);
        target.mTodayDesc = Utils.findRequiredViewAsType(source, R.id.text_today_moon, "field 'mTodayDesc'", TextView.class);
        target.mTodayMoonImg = Utils.findRequiredViewAsType(source, R.id.img_today_moon, "field 'mTodayMoonImg'", ImageView.class);
    }

    /**
     * A second unbind throws because target is cleared on the first call. Unlike the activity
     * binding, there is no base class to delegate to.
     */
    @Override
    public void unbind() {
        MoonView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNextFullDate = null;
        target.mNextNewDate = null;
        target.mTodayDesc = null;
        target.mTodayMoonImg = null;
    }

}
