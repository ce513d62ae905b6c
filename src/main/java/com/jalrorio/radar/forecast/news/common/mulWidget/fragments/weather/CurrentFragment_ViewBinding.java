/*
 * Connects each of the fragment's 35 view fields to a view of the inflated layout by id, with one
 * required lookup per field, and later drops those references. The constructor runs the base
 * binding first, then keeps the fragment as target and assigns every field. unbind reverses this:
 * it nulls each field and then hands over to the base class's unbind. Each binding serves one
 * inflated view and may be unbound once.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

/**
 * Fills CurrentFragment's view fields from the inflated layout and clears them again in unbind().
 */
public class CurrentFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind sets it to null.
   */
  public CurrentFragment target;

  public CurrentFragment_ViewBinding(CurrentFragment target, View source) {
    // The base binding runs before any field of this class is assigned.
    super(target, source);

    // target is kept so that unbind() clears the fields of this same fragment.
    this.target = target;

    // Every field the fragment reads must be assigned here before initViews or loadData runs. Each one
    // comes from Utils.findRequiredViewAsType with the view id, a field description and the expected view class.
    target.ivLeftDayIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_day_icon, "field 'ivLeftDayIcon'", ImageView.class);
    // The quoted text names the field in the failure raised when the id is absent from the layout
    // or its view is not of the given class.
    target.ivRightDayHighSorrow = Utils.findRequiredViewAsType(source, R.id.iv_right_day_high_sorrow, "field 'ivRightDayHighSorrow'", ImageView.class);
    target.ivRightDayIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_day_icon, "field 'ivRightDayIcon'", ImageView.class);
    target.ivRightDayLowSorrow = Utils.findRequiredViewAsType(source, R.id.iv_right_day_low_sorrow, "field 'ivRightDayLowSorrow'", ImageView.class);
    target.mConditionText = Utils.findRequiredViewAsType(source, R.id.text_condition, "field 'mConditionText'", TextView.class);
    target.mFellsLikeText = Utils.findRequiredViewAsType(source, R.id.text_feels_like, "field 'mFellsLikeText'", TextView.class);
    target.mHighTempText = Utils.findRequiredViewAsType(source, R.id.text_high_temp, "field 'mHighTempText'", TextView.class);
    target.mHumidityNameText = Utils.findRequiredViewAsType(source, R.id.text_humidity_name, "field 'mHumidityNameText'", TextView.class);
    target.mHumidityValueText = Utils.findRequiredViewAsType(source, R.id.text_humidity_value, "field 'mHumidityValueText'", TextView.class);
    target.mLowTempText = Utils.findRequiredViewAsType(source, R.id.text_low_temp, "field 'mLowTempText'", TextView.class);
    target.mPressureNameText = Utils.findRequiredViewAsType(source, R.id.text_pressure_name, "field 'mPressureNameText'", TextView.class);
    target.mPressureValueText = Utils.findRequiredViewAsType(source, R.id.text_pressure_value, "field 'mPressureValueText'", TextView.class);
    target.mSunNameText = Utils.findRequiredViewAsType(source, R.id.text_sun_name, "field 'mSunNameText'", TextView.class);
    target.mSunValueText = Utils.findRequiredViewAsType(source, R.id.text_sun_value, "field 'mSunValueText'", TextView.class);
    target.mTempText = Utils.findRequiredViewAsType(source, R.id.text_temp, "field 'mTempText'", TextView.class);
    target.mTempUnitText = Utils.findRequiredViewAsType(source, R.id.text_temp_unit, "field 'mTempUnitText'", TextView.class);
    target.mUpdateTimeText = Utils.findRequiredViewAsType(source, R.id.text_update_time, "field 'mUpdateTimeText'", TextView.class);
    target.mUvNameText = Utils.findRequiredViewAsType(source, R.id.text_uv_name, "field 'mUvNameText'", TextView.class);
    target.mUvValueText = Utils.findRequiredViewAsType(source, R.id.text_uv_value, "field 'mUvValueText'", TextView.class);
    target.mVisibilityNameText = Utils.findRequiredViewAsType(source, R.id.text_visibility_name, "field 'mVisibilityNameText'", TextView.class);
    target.mVisibilityValueText = Utils.findRequiredViewAsType(source, R.id.text_visibility_value, "field 'mVisibilityValueText'", TextView.class);
    target.mWarnIcon = Utils.findRequiredViewAsType(source, R.id.iv_fragment_warn, "field 'mWarnIcon'", ImageView.class);
    target.mWarnText = Utils.findRequiredViewAsType(source, R.id.tv_fragment_warn, "field 'mWarnText'", TextView.class);
    target.mWindNameText = Utils.findRequiredViewAsType(source, R.id.text_wind_name, "field 'mWindNameText'", TextView.class);
    target.mWindValueText = Utils.findRequiredViewAsType(source, R.id.text_wind_value, "field 'mWindValueText'", TextView.class);
    // The banner is looked up as a LinearLayout to match the field type, so the layout must use
    // that class for ll_fragment_warn.
    target.mllWarnText = Utils.findRequiredViewAsType(source, R.id.ll_fragment_warn, "field 'mllWarnText'", LinearLayout.class);
    target.tvLeftDayDesc = Utils.findRequiredViewAsType(source, R.id.tv_left_day_desc, "field 'tvLeftDayDesc'", TextView.class);
    target.tvLeftDayHighTemp = Utils.findRequiredViewAsType(source, R.id.tv_left_day_high_temp, "field 'tvLeftDayHighTemp'", TextView.class);
    target.tvLeftDayLowTemp = Utils.findRequiredViewAsType(source, R.id.tv_left_day_low_temp, "field 'tvLeftDayLowTemp'", TextView.class);
    target.tvLeftDayName = Utils.findRequiredViewAsType(source, R.id.tv_left_day_name, "field 'tvLeftDayName'", TextView.class);
    target.tvRightDayDesc = Utils.findRequiredViewAsType(source, R.id.tv_right_day_desc, "field 'tvRightDayDesc'", TextView.class);
    target.tvRightDayHighTemp = Utils.findRequiredViewAsType(source, R.id.tv_right_day_high_temp, "field 'tvRightDayHighTemp'", TextView.class);
    target.tvRightDayLowTemp = Utils.findRequiredViewAsType(source, R.id.tv_right_day_low_temp, "field 'tvRightDayLowTemp'", TextView.class);
    target.tvRightDayName = Utils.findRequiredViewAsType(source, R.id.tv_right_day_name, "field 'tvRightDayName'", TextView.class);
    // twoForecastLaout is declared as a plain View, so it goes through Utils.findRequiredView with no class
    // argument.
    target.twoForecastLaout = Utils.findRequiredView(source, R.id.two_forecast_layout, "field 'twoForecastLaout'");
  }

  @Override
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so the nulling below still
    // has a reference to work on.
    CurrentFragment target = this.target;
    // unbind() may run only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment after unbind.
    this.target = null;

    // From here on the fragment's view fields are null. updateWeatherViews, resetLabels and
    // bindTwoDayForecast dereference them and must not run after this point.
    target.ivLeftDayIcon = null;
    target.ivRightDayHighSorrow = null;
    target.ivRightDayIcon = null;
    target.ivRightDayLowSorrow = null;
    target.mConditionText = null;
    target.mFellsLikeText = null;
    target.mHighTempText = null;
    target.mHumidityNameText = null;
    target.mHumidityValueText = null;
    target.mLowTempText = null;
    target.mPressureNameText = null;
    target.mPressureValueText = null;
    target.mSunNameText = null;
    target.mSunValueText = null;
    target.mTempText = null;
    target.mTempUnitText = null;
    target.mUpdateTimeText = null;
    target.mUvNameText = null;
    target.mUvValueText = null;
    target.mVisibilityNameText = null;
    target.mVisibilityValueText = null;
    target.mWarnIcon = null;
    target.mWarnText = null;
    target.mWindNameText = null;
    target.mWindValueText = null;
    target.mllWarnText = null;
    target.tvLeftDayDesc = null;
    target.tvLeftDayHighTemp = null;
    target.tvLeftDayLowTemp = null;
    target.tvLeftDayName = null;
    target.tvRightDayDesc = null;
    target.tvRightDayHighTemp = null;
    target.tvRightDayLowTemp = null;
    target.tvRightDayName = null;
    target.twoForecastLaout = null;

    // The base class's unbind runs last, after all of this class's fields are cleared.
    super.unbind();
  }
}
