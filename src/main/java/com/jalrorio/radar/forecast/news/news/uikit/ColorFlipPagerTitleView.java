/*
 * Pager title view whose text color flips between the normal and selected colors once swipe
 * progress crosses changePercent, instead of blending gradually. onEnter and onLeave apply the
 * same threshold in opposite directions. onSelected and onDeselected are left empty, so only the
 * progress callbacks set the color.
 */
package com.jalrorio.radar.forecast.news.news.uikit;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

  public float changePercent = 0.5f;

  public ColorFlipPagerTitleView(Context context) {
    super(context);
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    // The selected color is set once enterPercent reaches changePercent; at the default 0.5 that is halfway
    // through the swipe.
    if (enterPercent >= changePercent) {
      setTextColor(mSelectedColor);
    } else {
      setTextColor(mNormalColor);
    }
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    // A title being left keeps the selected color until leavePercent reaches the threshold; at the
    // default 0.5, progress 0.3 stays selected and 0.5 turns normal.
    if (leavePercent >= changePercent) {
      setTextColor(mNormalColor);
    } else {
      setTextColor(mSelectedColor);
    }
  }

    @Override
    public void onSelected(int index, int totalCount) { }

    @Override
    public void onDeselected(int index, int totalCount) { }

    public float getChangePercent() {
    return changePercent;
  }

  public void setChangePercent(float changePercent) {
    this.changePercent = changePercent;
  }

}
