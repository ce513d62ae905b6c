package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.qi;

/**
 * Fills CurrentFragment's view fields from the inflated layout and clears them again in a().
 */
public class CurrentFragment_ViewBinding extends BaseFragment_ViewBinding {
  public CurrentFragment target;

  public CurrentFragment_ViewBinding(CurrentFragment target, View source) {
    super(target, source);

    // target is kept so that a() clears the fields of this same fragment.
    this.target = target;

    // Every field the fragment reads must be assigned here before n or loadData runs. Each one
    // comes from qi.c with the view id, a field description and the expected view class.
    target.ivLeftDayIcon = qi.c(source, R.id.iv_left_day_icon, "field 'ivLeftDayIcon'", ImageView.class);
    target.ivRightDayHighSorrow = qi.c(source, R.id.iv_right_day_high_sorrow, "field 'ivRightDayHighSorrow'", ImageView.class);
    target.ivRightDayIcon = qi.c(source, R.id.iv_right_day_icon, "field 'ivRightDayIcon'", ImageView.class);
    target.ivRightDayLowSorrow = qi.c(source, R.id.iv_right_day_low_sorrow, "field 'ivRightDayLowSorrow'", ImageView.class);
    target.mConditionText = qi.c(source, R.id.text_condition, "field 'mConditionText'", TextView.class);
    target.mFellsLikeText = qi.c(source, R.id.text_feels_like, "field 'mFellsLikeText'", TextView.class);
    target.mHighTempText = qi.c(source, R.id.text_high_temp, "field 'mHighTempText'", TextView.class);
    target.mHumidityNameText = qi.c(source, R.id.text_humidity_name, "field 'mHumidityNameText'", TextView.class);
    target.mHumidityValueText = qi.c(source, R.id.text_humidity_value, "field 'mHumidityValueText'", TextView.class);
    target.mLowTempText = qi.c(source, R.id.text_low_temp, "field 'mLowTempText'", TextView.class);
    target.mPressureNameText = qi.c(source, R.id.text_pressure_name, "field 'mPressureNameText'", TextView.class);
    target.mPressureValueText = qi.c(source, R.id.text_pressure_value, "field 'mPressureValueText'", TextView.class);
    target.mSunNameText = qi.c(source, R.id.text_sun_name, "field 'mSunNameText'", TextView.class);
    target.mSunValueText = qi.c(source, R.id.text_sun_value, "field 'mSunValueText'", TextView.class);
    target.mTempText = qi.c(source, R.id.text_temp, "field 'mTempText'", TextView.class);
    target.mTempUnitText = qi.c(source, R.id.text_temp_unit, "field 'mTempUnitText'", TextView.class);
    target.mUpdateTimeText = qi.c(source, R.id.text_update_time, "field 'mUpdateTimeText'", TextView.class);
    target.mUvNameText = qi.c(source, R.id.text_uv_name, "field 'mUvNameText'", TextView.class);
    target.mUvValueText = qi.c(source, R.id.text_uv_value, "field 'mUvValueText'", TextView.class);
    target.mVisibilityNameText = qi.c(source, R.id.text_visibility_name, "field 'mVisibilityNameText'", TextView.class);
    target.mVisibilityValueText = qi.c(source, R.id.text_visibility_value, "field 'mVisibilityValueText'", TextView.class);
    target.mWarnIcon = qi.c(source, R.id.iv_fragment_warn, "field 'mWarnIcon'", ImageView.class);
    target.mWarnText = qi.c(source, R.id.tv_fragment_warn, "field 'mWarnText'", TextView.class);
    target.mWindNameText = qi.c(source, R.id.text_wind_name, "field 'mWindNameText'", TextView.class);
    target.mWindValueText = qi.c(source, R.id.text_wind_value, "field 'mWindValueText'", TextView.class);
    target.mllWarnText = qi.c(source, R.id.ll_fragment_warn, "field 'mllWarnText'", LinearLayout.class);
    target.tvLeftDayDesc = qi.c(source, R.id.tv_left_day_desc, "field 'tvLeftDayDesc'", TextView.class);
    target.tvLeftDayHighTemp = qi.c(source, R.id.tv_left_day_high_temp, "field 'tvLeftDayHighTemp'", TextView.class);
    target.tvLeftDayLowTemp = qi.c(source, R.id.tv_left_day_low_temp, "field 'tvLeftDayLowTemp'", TextView.class);
    target.tvLeftDayName = qi.c(source, R.id.tv_left_day_name, "field 'tvLeftDayName'", TextView.class);
    target.tvRightDayDesc = qi.c(source, R.id.tv_right_day_desc, "field 'tvRightDayDesc'", TextView.class);
    target.tvRightDayHighTemp = qi.c(source, R.id.tv_right_day_high_temp, "field 'tvRightDayHighTemp'", TextView.class);
    target.tvRightDayLowTemp = qi.c(source, R.id.tv_right_day_low_temp, "field 'tvRightDayLowTemp'", TextView.class);
    target.tvRightDayName = qi.c(source, R.id.tv_right_day_name, "field 'tvRightDayName'", TextView.class);
    // twoForecastLaout is declared as a plain View, so it goes through qi.a with no class
    // argument.
    target.twoForecastLaout = qi.a(source, R.id.two_forecast_layout, "field 'twoForecastLaout'");
  }

  @Override
  public void a() {
    CurrentFragment target = this.target;
    // a() may run only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above instead of
    // touching an already unbound fragment.
    this.target = null;

    // After this the fragment holds no views, and any later refresh on it would hit a null field.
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

    // The base class clears its own bindings last, after this class's fields.
    super.a();
  }
}
