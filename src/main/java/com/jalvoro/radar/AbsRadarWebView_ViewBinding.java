/*
 * ButterKnife binding for AbsRadarWebView: the constructor looks up the map container and loading
 * indicator and routes clicks on both reload views to the target's onClick, and unbind undoes all
 * of it once.
 */
package com.jalvoro.radar;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorio.radar.forecast.news.pro.R;

public class AbsRadarWebView_ViewBinding implements Unbinder {
    public AbsRadarWebView target;

    public View reloadButtonView;
    public View reloadIconView;

    public AbsRadarWebView_ViewBinding(final AbsRadarWebView target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing or has the wrong type, so the inflated layout
        // must contain all four views.
        target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mMapContainer'", FrameLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
        reloadButtonView = Utils.findRequiredView(source, R.id.btn_radar_reload, "method 'onClick'");
        // The debouncing listener ignores a click that closely follows another, so a quick double
        // tap reloads once.
        reloadButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        reloadIconView = Utils.findRequiredView(source, R.id.iv_radar_reload, "method 'onClick'");
        reloadIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AbsRadarWebView target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mMapContainer = null;
        target.loadingView = null;

        reloadButtonView.setOnClickListener(null);
        reloadButtonView = null;
        reloadIconView.setOnClickListener(null);
        reloadIconView = null;

    }
}
