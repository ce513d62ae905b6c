/*
 * Connects the settings activity's views to its fields and routes clicks from six views to the
 * activity's onClick through debouncing listeners. Five views are stored as fields on the
 * activity, while the close view only gets a listener. The binding keeps its own reference to each
 * clickable view so unbind can detach the listeners later. unbind nulls the activity fields,
 * removes all six listeners and then hands off to the base class. It throws if called a second
 * time.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.utils.base.BaseActivity_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdWidgetAcitivity_ViewBinding extends BaseActivity_ViewBinding {
    public AdWidgetAcitivity target;

    /**
     * These references exist only so that unbind can reach each view, including the close view,
     * which has no field on the activity.
     */
    public View adOkView;
    public View time12HourView;
    public View time24HourView;
    public View tempLView;
    public View tempRView;
    public View closeView;

    public AdWidgetAcitivity_ViewBinding(final AdWidgetAcitivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView then checks the type. The
        // quoted text names the field and method in any error.
        view = Utils.findRequiredView(source, R.id.ad_widet_ok, "field 'adOk' and method 'onClick'");
        target.adOk = Utils.castView(view, R.id.ad_widet_ok, "field 'adOk'", Button.class);
        adOkView = view;
        // Each anonymous listener captures the final target and forwards clicks to its onClick.
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_time_12_textview, "field 'mTv12Hour' and method 'onClick'");
        target.mTv12Hour = Utils.castView(view, R.id.setting_time_12_textview, "field 'mTv12Hour'", TextView.class);
        time12HourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_time_24_textview, "field 'mTv24Hour' and method 'onClick'");
        target.mTv24Hour = Utils.castView(view, R.id.setting_time_24_textview, "field 'mTv24Hour'", TextView.class);
        time24HourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_temp_l_text, "field 'mTvTempL' and method 'onClick'");
        target.mTvTempL = Utils.castView(view, R.id.setting_temp_l_text, "field 'mTvTempL'", TextView.class);
        tempLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_temp_r_text, "field 'mTvTempR' and method 'onClick'");
        target.mTvTempR = Utils.castView(view, R.id.setting_temp_r_text, "field 'mTvTempR'", TextView.class);
        tempRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The close view is only looked up for its click handler and is never cast or assigned to
        // a field.
        view = Utils.findRequiredView(source, R.id.widget_ad_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AdWidgetAcitivity target = this.target;
        // target is cleared on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adOk = null;
        target.mTv12Hour = null;
        target.mTv24Hour = null;
        target.mTvTempL = null;
        target.mTvTempR = null;

        // Removing each listener drops the anonymous listener, and with it the captured activity
        // reference, from the view.
        adOkView.setOnClickListener(null);
        adOkView = null;
        time12HourView.setOnClickListener(null);
        time12HourView = null;
        time24HourView.setOnClickListener(null);
        time24HourView = null;
        tempLView.setOnClickListener(null);
        tempLView = null;
        tempRView.setOnClickListener(null);
        tempRView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        // The base class clears its own bindings last, after this class has released its views.
        super.unbind();
    }
}
