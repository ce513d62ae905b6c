/*
 * Finds the four views NewsFragment uses by id and stores them in its fields after the base
 * binding has run. unbind clears them before the base unbind runs. A second unbind throws because
 * the first one sets fragment to null.
 */
package com.jalrorio.radar.forecast.news.news.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.Utils;

public class NewsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public NewsFragment fragment;

  public NewsFragment_ViewBinding(NewsFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    // findRequiredViewAsType throws if an id is missing from the bound layout or the view is not
    // of the given class, so the layout must contain all four views.
    fragment.mOperationImg = Utils.findRequiredViewAsType(source, R.id.iv_operation, "field 'mOperationImg'", ImageView.class);
    fragment.mPowedByTv = Utils.findRequiredViewAsType(source, R.id.poweredby_tv, "field 'mPowedByTv'", TextView.class);
    fragment.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    fragment.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    NewsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mOperationImg = null;
    fragment.mPowedByTv = null;
    fragment.mVpContent = null;
    fragment.magicIndicator = null;

    super.unbind();
  }
}
