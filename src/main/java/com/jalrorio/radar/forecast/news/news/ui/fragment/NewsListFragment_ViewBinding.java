/*
 * Connects a NewsListFragment's refresh layout, news list and tip view to the views under the
 * given root, and clears them again on unbind. The constructor lets the base binding run first,
 * then fills the three fields. unbind nulls them and then hands off to the base class.
 */
package com.jalrorio.radar.forecast.news.news.ui.fragment;

import android.view.View;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.news.uikit.TipView;
import com.jalrorio.radar.forecast.news.news.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.jalrorio.radar.forecast.news.news.uikit.refreshlayout.BGARefreshLayout;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class NewsListFragment_ViewBinding extends BaseFragment_ViewBinding {
  public NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", PowerfulRecyclerView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvNews = null;
    target.mTipView = null;

    super.unbind();
  }
}
