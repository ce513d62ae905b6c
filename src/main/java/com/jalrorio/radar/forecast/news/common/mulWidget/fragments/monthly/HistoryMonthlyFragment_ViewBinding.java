/*
 * Binds the monthly fragment's bottom text and card view from its layout, and releases both on
 * unbind.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.monthly;

import android.view.View;
import android.widget.TextView;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class HistoryMonthlyFragment_ViewBinding extends BaseFragment_ViewBinding {
    public HistoryMonthlyFragment target;

    public HistoryMonthlyFragment_ViewBinding(HistoryMonthlyFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing or has another view type, so
        // a layout mismatch shows up here.
        target.mBottomText = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mBottomText'", TextView.class);
        target.mMonthlyCardView = Utils.findRequiredViewAsType(source, R.id.view_monthly_card, "field 'mMonthlyCardView'", HistoryMonthlyCardView.class);
    }

    @Override
    public void unbind() {
        HistoryMonthlyFragment target = this.target;
        // A second unbind throws because the first call has already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBottomText = null;
        target.mMonthlyCardView = null;
        super.unbind();
    }
}
