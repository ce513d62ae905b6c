package com.jalrorio.radar.forecast.news.news.uikit;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Title whose text color flips in one step at a threshold instead of blending.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

  public float changePercent = 0.5f;

  public ColorFlipPagerTitleView(Context context) {
    super(context);
  }

  @Override
  public void a(int index, int totalCount, float enterPercent, boolean leftToRight) {
    // Color a is set once enterPercent reaches changePercent; at the default 0.5 that is halfway
    // through the swipe.
    if (enterPercent >= changePercent) {
      setTextColor(a);
    } else {
      setTextColor(b);
    }
  }

  @Override
  public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
    // The same threshold is used when leaving, so both titles flip together.
    if (leavePercent >= changePercent) {
      setTextColor(b);
    } else {
      setTextColor(a);
    }
  }

    @Override
    public void a(int index, int totalCount) { }

    @Override
    public void b(int index, int totalCount) { }

    public float getChangePercent() {
    return changePercent;
  }

  public void setChangePercent(float changePercent) {
    this.changePercent = changePercent;
  }

}
