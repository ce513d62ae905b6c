package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorio.radar.forecast.news.pro.R;
import com.jalrorio.radar.forecast.news.radar.AmberRadarView;


/**
 * Ties R.id.radar_detail to the activity's mAmberRadarView field until unbind.
 */
public class WindTvRadarActivity_ViewBinding implements Unbinder {
  public WindTvRadarActivity target;

  public WindTvRadarActivity_ViewBinding(WindTvRadarActivity target, View source) {
    this.target = target;

    target.mAmberRadarView = Utils.findRequiredViewAsType(source, R.id.radar_detail, "field 'mAmberRadarView'", AmberRadarView.class);
  }

  @Override
  public void unbind() {
    WindTvRadarActivity target = this.target;
    // A second unbind throws. The target is cleared before its field so that the clearing runs
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmberRadarView = null;
  }
}
