/*
 * Looks up five views in the fragment's layout by id and stores them in the fragment's fields,
 * failing at once if any id is missing or has the wrong view type. The base class binds its own
 * views first, in the super call. unbind clears these five fields and then lets the base class
 * clear its own. It may run only once per binding.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;
import com.jalrorio.radar.forecast.news.view.MyScrollView;
import com.jalrorio.radar.forecast.news.view.RefreshableView;

import butterknife.internal.Utils;

public class WeatherFragment_ViewBinding extends BaseFragment_ViewBinding {
    public WeatherFragment target;

    public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the given class;
        // the quoted text names the field in that error.
        target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.weather_fragment_main_layout_top_status_container, "field 'mViewStatus'", ViewStub.class);
        target.backgroundMask = Utils.findRequiredViewAsType(source, R.id.img_background_mask, "field 'backgroundMask'", ImageView.class);
        target.weatherFragmentMyScrollView = Utils.findRequiredViewAsType(source, R.id.weather_fragment_my_scroll_view, "field 'weatherFragmentMyScrollView'", MyScrollView.class);
        target.refreshableView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshableView'", RefreshableView.class);
        target.backgroundImg = Utils.findRequiredViewAsType(source, R.id.weather_fragment_img_background, "field 'backgroundImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        WeatherFragment target = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
        target.backgroundMask = null;
        target.weatherFragmentMyScrollView = null;
        target.refreshableView = null;
        target.backgroundImg = null;

        // The base class clears its bindings only after this subclass has cleared its own.
        super.unbind();
    }
}
