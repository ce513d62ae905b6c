/*
 * Fills the four view fields of FragmentManagerActivity from the source view by id, failing when a
 * view is missing or has another type. unbind clears them again.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.utils.base.BaseActivity_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class FragmentManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
    public FragmentManagerActivity target;

    public FragmentManagerActivity_ViewBinding(FragmentManagerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_manager_layout_view_pager, "field 'viewPager'", ViewPager.class);
        target.splashViewStub = Utils.findRequiredViewAsType(source, R.id.fragment_manager_layout_splash, "field 'splashViewStub'", ViewStub.class);
        target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_manager_layout_tab_layout, "field 'commonTabLayout'", CommonTabLayout.class);
        target.initializeContainer = Utils.findRequiredViewAsType(source, R.id.fragment_manager_layout_initialize_page, "field 'initializeContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FragmentManagerActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.splashViewStub = null;
        target.commonTabLayout = null;
        target.initializeContainer = null;

        // The base binding is released only after this class's fields are cleared.
        super.unbind();
    }
}
