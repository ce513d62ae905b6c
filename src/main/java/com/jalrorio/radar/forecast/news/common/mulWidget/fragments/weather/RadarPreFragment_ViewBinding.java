/*
 * Binds RadarPreFragment's radar view from the layout and clears it on unbind; a view missing from
 * the layout makes findRequiredViewAsType throw.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.view.View;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;
import com.jalvoro.radar.AmberRadarView;

import butterknife.internal.Utils;

public class RadarPreFragment_ViewBinding extends BaseFragment_ViewBinding {
  public RadarPreFragment target;

  public RadarPreFragment_ViewBinding(RadarPreFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAmberRadarView = Utils.findRequiredViewAsType(source, R.id.radar_detail, "field 'mAmberRadarView'", AmberRadarView.class);
  }

  @Override
  public void unbind() {
    RadarPreFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmberRadarView = null;

    super.unbind();
  }
}
