/*
 * Wires TimeMachineFragment's dateString, which initViews and fetchWeather write the header date
 * into, to the date picker text view found in the source view.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.timeMachine;

import android.view.View;
import android.widget.TextView;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

/**
 * Binds dateString from the fragment's root view and clears it again in unbind().
 */
public class TimeMachineFragment_ViewBinding extends BaseFragment_ViewBinding {
    public TimeMachineFragment fragment;

    public TimeMachineFragment_ViewBinding(TimeMachineFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;
        // findRequiredViewAsType throws when the id is absent or the view is not a TextView,
        // naming the field in its message.
        fragment.dateString = Utils.findRequiredViewAsType(source, R.id.card_time_machine_date_picker_text, "field 'dateString'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeMachineFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes a second unbind hit the check above and throw.
        this.fragment = null;
        fragment.dateString = null;
        super.unbind();
    }
}
