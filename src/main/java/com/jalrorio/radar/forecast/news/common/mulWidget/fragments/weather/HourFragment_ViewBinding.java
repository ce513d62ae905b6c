/*
 * Binds HourFragment's two views from its layout and clears them again on unbind; a view missing
 * from the layout makes findRequiredViewAsType throw.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class HourFragment_ViewBinding extends BaseFragment_ViewBinding {
  public HourFragment target;

  public HourFragment_ViewBinding(HourFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mDetailInfo = Utils.findRequiredViewAsType(source, R.id.day_detail, "field 'mDetailInfo'", TextView.class);
    target.trendImage = Utils.findRequiredViewAsType(source, R.id.weather_fragment_hour_trend_image, "field 'trendImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    HourFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.mDetailInfo = null;
    target.trendImage = null;

    super.unbind();
  }
}
