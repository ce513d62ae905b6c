/*
 * Binds WeatherWarnActivity's view fields to views in the given root by resource id, and clears
 * them again on unbind. The constructor runs the base binding first. It then looks up each id with
 * Utils.findRequiredViewAsType, which throws if the view is missing or of another type, naming the
 * field in the quoted description. unbind may run only once per instance.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.utils.base.BaseActivity_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class WeatherWarnActivity_ViewBinding extends BaseActivity_ViewBinding {
    public WeatherWarnActivity target;

    public WeatherWarnActivity_ViewBinding(WeatherWarnActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup casts to the field's declared type; renaming a field, or an id in the
        // layout, must be matched here.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_warn_back, "field 'mBack'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_marn_content, "field 'mContent'", TextView.class);
        target.mContentBackground = Utils.findRequiredViewAsType(source, R.id.scroll_view_warn, "field 'mContentBackground'", ScrollView.class);
        target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.layout_marn_content, "field 'mContentRoot'", LinearLayout.class);
        target.mDetailText = Utils.findRequiredViewAsType(source, R.id.ll_warn_detail, "field 'mDetailText'", LinearLayout.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_marn_end_time, "field 'mEndTime'", TextView.class);
        target.mExplanation = Utils.findRequiredViewAsType(source, R.id.tv_marn_extre, "field 'mExplanation'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_marn_icon, "field 'mIcon'", ImageView.class);
        target.mLinearContent = Utils.findRequiredViewAsType(source, R.id.ll_marn_content, "field 'mLinearContent'", LinearLayout.class);
        target.mMore = Utils.findRequiredViewAsType(source, R.id.tv_marn_more, "field 'mMore'", TextView.class);
        target.mMoreRoot = Utils.findRequiredViewAsType(source, R.id.ll_marn_more, "field 'mMoreRoot'", LinearLayout.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_marn_start_time, "field 'mStartTime'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_marn_title, "field 'mTitle'", TextView.class);
        target.mTrans = Utils.findRequiredViewAsType(source, R.id.iv_warn_trans, "field 'mTrans'", ImageView.class);
    }

    @Override
    public void unbind() {
        WeatherWarnActivity target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields lets the guard above catch repeated calls, and
        // super.unbind runs last, after this class's own fields are released.
        this.target = null;

        target.mBack = null;
        target.mContent = null;
        target.mContentBackground = null;
        target.mContentRoot = null;
        target.mDetailText = null;
        target.mEndTime = null;
        target.mExplanation = null;
        target.mIcon = null;
        target.mLinearContent = null;
        target.mMore = null;
        target.mMoreRoot = null;
        target.mStartTime = null;
        target.mTitle = null;
        target.mTrans = null;

        super.unbind();
    }
}
