/*
 * Looks up DailyDetailActivity's background image, toolbar and root layout by id in the given view
 * and assigns them to its public fields. unbind clears those fields again and can run only once
 * per binding.
 */
package com.jalrorio.radar.forecast.news.common.details.daily;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.utils.base.BaseActivity_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class DailyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public DailyDetailActivity target;

  public DailyDetailActivity_ViewBinding(DailyDetailActivity activity, View source) {
    super(activity, source);

    this.target = activity;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three views.
    activity.backgroundImg = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'backgroundImg'", ImageView.class);
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DailyDetailActivity activity = this.target;
    // A second unbind finds target already null and throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      activity.backgroundImg = null;
      activity.mToolbar = null;
      activity.rootView = null;
      // The superclass unbind runs only after this class has cleared its own fields.
      super.unbind();
    }
  }
}
