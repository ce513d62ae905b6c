/*
 * ButterKnife binding for AmberRadarView that fills its six layer and container fields from the
 * inflated layout and nulls them again on unbind.
 */
package com.jalvoro.radar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorio.radar.forecast.news.pro.R;

public class AmberRadarView_ViewBinding implements Unbinder {
    public AmberRadarView target;

    public AmberRadarView_ViewBinding(AmberRadarView target, View source) {
        this.target = target;
        // Optional lookups return null for ids absent from the layout, since the web and image
        // layouts hold different views; a view of the wrong type still throws.
        target.mLayersLoading = Utils.findOptionalViewAsType(source, R.id.rl_frag_progressbar_layout, "field 'mLayersLoading'", RelativeLayout.class);
        target.mLayersRetry = Utils.findOptionalViewAsType(source, R.id.rl_frag_reload_layout, "field 'mLayersRetry'", RelativeLayout.class);
        target.mLayersThumb = Utils.findOptionalViewAsType(source, R.id.iv_radar_forecast_pre, "field 'mLayersThumb'", ImageView.class);
        target.mBtnRetry = Utils.findOptionalViewAsType(source, R.id.warther_fragment_radar_retry_button, "field 'mBtnRetry'", Button.class);
        target.mWebViewContainer = Utils.findOptionalViewAsType(source, R.id.web_radar_forecast_pre, "field 'mWebViewContainer'", ViewGroup.class);
        target.radarImageView = Utils.findOptionalViewAsType(source, R.id.fr_radar_container, "field 'radarImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        AmberRadarView target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mLayersLoading = null;
        target.mLayersRetry = null;
        target.mLayersThumb = null;
        target.mBtnRetry = null;
        target.mWebViewContainer = null;
        target.radarImageView = null;
    }
}
