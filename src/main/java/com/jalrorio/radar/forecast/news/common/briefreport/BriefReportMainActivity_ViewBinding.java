/*
 * Connects BriefReportMainActivity's view fields to views from the source by id, and sends clicks
 * on the more-detail text, the subscribe checkbox and the close button to target.onClick through
 * debouncing listeners. unbind nulls those fields, detaches the three listeners and must run at
 * most once.
 */
package com.jalrorio.radar.forecast.news.common.briefreport;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.utils.base.BaseActivity_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BriefReportMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    public View moreDetailView;
    public View checkedView;
    public View closeView;
    /**
     * Cleared by unbind; a second unbind finds it null and throws.
     */
    public BriefReportMainActivity target;

    public BriefReportMainActivity_ViewBinding(BriefReportMainActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // description string names the field in that error.
        target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.report_bg_layout, "field 'mBgLayout'", ImageView.class);
        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.report_location_tv, "field 'mLocationTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.report_more_detail_tv, "field 'mMoreDetailTv' and method 'onClick'");
        target.mMoreDetailTv = Utils.castView(view, R.id.report_more_detail_tv, "field 'mMoreDetailTv'", TextView.class);
        // Kept so unbind can detach the click listener later.
        moreDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mReportCardView = Utils.findRequiredViewAsType(source, R.id.report_carView, "field 'mReportCardView'", CardView.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.report_type_tv, "field 'mTypeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.report_checkedTv, "field 'mWhetherReportTv' and method 'onClick'");
        target.mWhetherReportTv = Utils.castView(view, R.id.report_checkedTv, "field 'mWhetherReportTv'", CheckedTextView.class);
        checkedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The stubs must still be in the layout when this runs, so binding has to happen before
        // initViews inflates one of them.
        target.oneDay = Utils.findRequiredViewAsType(source, R.id.view_stub_brief_one_day, "field 'oneDay'", ViewStub.class);
        target.twoDay = Utils.findRequiredViewAsType(source, R.id.view_stub_brief_two_day, "field 'twoDay'", ViewStub.class);
        target.oneWeek = Utils.findRequiredViewAsType(source, R.id.view_stub_brief_one_week, "field 'oneWeek'", ViewStub.class);
        // The close button is bound only for its click, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.report_close_tv, "method 'onClick'");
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
        BriefReportMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBgLayout = null;
        target.mLocationTv = null;
        target.mMoreDetailTv = null;
        target.mReportCardView = null;
        target.mTypeTv = null;
        target.mWhetherReportTv = null;
        target.oneDay = null;
        target.twoDay = null;
        target.oneWeek = null;

        // Detaching listeners stops these views from calling back into the released activity.
        moreDetailView.setOnClickListener(null);
        moreDetailView = null;
        checkedView.setOnClickListener(null);
        checkedView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        super.unbind();
    }

}
