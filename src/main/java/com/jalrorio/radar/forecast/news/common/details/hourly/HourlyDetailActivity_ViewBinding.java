package com.jalrorio.radar.forecast.news.common.details.hourly;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.utils.base.BaseActivity_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

/**
 * Binds only backgroundImg and mToolbar; root_view is found in addHourlyView.
 */
public class HourlyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HourlyDetailActivity target;

  public HourlyDetailActivity_ViewBinding(HourlyDetailActivity activity, View view) {
    super(activity, view);

    this.target = activity;

    activity.backgroundImg = Utils.findRequiredViewAsType(view, R.id.img_background, "field 'backgroundImg'", ImageView.class);
    activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HourlyDetailActivity activity = this.target;
    // A second unbind throws because target was cleared on the first.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      activity.backgroundImg = null;
      activity.mToolbar = null;
      super.unbind();
    }
  }
}
