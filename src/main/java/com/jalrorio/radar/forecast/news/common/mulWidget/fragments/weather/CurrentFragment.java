/*
 * Builds the current-weather screen from the WeatherData singleton. It shows temperature,
 * condition, daily range, feels-like, update time, wind, pressure, humidity, visibility, UV,
 * sunrise and sunset, plus a two-day comparison and an optional warning banner. initViews sets up
 * the click handlers and fills the labels and values, and loadData refills them later. Every
 * refill reads the singleton afresh, does nothing until isReady() is true, and then ends in
 * updateTwoDayForecast. That method picks the left-hand day by time of day and passes both days to
 * bindTwoDayForecast. The view fields must be bound before initViews runs.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.jalrorio.radar.forecast.news.common.details.current.CurrentDetailActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.WeatherWarnActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import java.text.DecimalFormat;
import java.util.Calendar;

import unnamed.BaseScreenFragment;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.FallbackIconResolver;
import unnamed.TypefaceLoader;
import unnamed.WarningUtils;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;
import unnamed.WeatherUtils;

public class CurrentFragment extends BaseScreenFragment {
    public CityStore cityStore;
    public CityData currentCity;

    public TextView tvLeftDayName,tvRightDayName;
    public TextView mWindNameText,mPressureNameText,mHumidityNameText,mVisibilityNameText,mUvNameText,mSunNameText;


    /**
     * Arrow beside the right day's high: bindTwoDayForecast shows it pointing up or down, or makes
     * it invisible when both highs are equal.
     */
    public ImageView ivRightDayHighSorrow;
    public ImageView ivRightDayLowSorrow;
    public TextView mTempText;
    public TextView mTempUnitText;

    public TextView mFellsLikeText;
    public TextView mLowTempText;
    public TextView mHighTempText;
    public TextView mUpdateTimeText;
    public TextView mConditionText;
    public TextView mVisibilityValueText;
    public TextView mSunValueText;
    public TextView mUvValueText;
    public TextView mPressureValueText;
    public TextView mHumidityValueText;
    public TextView mWindValueText;

    public TextView tvLeftDayDesc;
    public TextView tvLeftDayHighTemp;
    public TextView tvLeftDayLowTemp;

    public TextView tvRightDayDesc;
    public TextView tvRightDayHighTemp;
    public TextView tvRightDayLowTemp;

    /**
     * Container of the two-day comparison; a tap on it opens the same detail screen as a tap on
     * the root view.
     */
    public View twoForecastLaout;
    public ImageView ivLeftDayIcon;
    public ImageView ivRightDayIcon;

    public ImageView mWarnIcon;
    public TextView mWarnText;
    public LinearLayout mllWarnText;

    @Override
    public int getLayoutId() {
        return R.layout.weather_fragment_current_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A tap anywhere on the root view not handled by a child opens CurrentDetailActivity.
        rootView.setOnClickListener(v -> startActivity(new Intent(activityRef.get(), CurrentDetailActivity.class)));
        // A TextView only runs a marquee scroll while it is selected, so this matters if the
        // layout gives the sun label marquee ellipsizing.
        mSunNameText.setSelected(true);
        twoForecastLaout.setOnClickListener(v -> startActivity(new Intent(activityRef.get(), CurrentDetailActivity.class)));
        // resetLabels ends by calling updateWeatherViews, so the views are filled as soon as
        // initViews runs.
        resetLabels();
        // The store is created only once. currentCity is fetched only on that first pass, and only
        // when nothing was set before.
        if (cityStore == null) {
            cityStore = new CityStore();
            if (currentCity == null) {
                currentCity = cityStore.getCurrentCity();
            }
        }
    }

    @Override
    public void loadData() {
        updateWeatherViews();
    }

    /**
     * Temperature and condition come from the hourly entry at index hoursSinceUpdate when that is
     * at least 2 and the hourly list is longer than it; otherwise they come from current
     * conditions. For example, 3 hours with 24 hourly entries uses entry 3, while 1 hour, or 3
     * hours with only 3 entries, uses current conditions.
     */
    public final void updateWeatherViews() {
        // 是否已经2个小时了
        int hoursSinceUpdate = WeatherUtils.getHoursSinceUpdate();
        // Everything below reads the singleton, not the stored city.
        WeatherData weatherData = WeatherData.getInstance();
        if (weatherData.isReady()) {
            // #.## keeps at most two decimals and drops trailing zeros, so a wind speed of 3.456
            // shows as 3.46 and 3.0 as 3.
            DecimalFormat df = new DecimalFormat("#.##");
            WeatherData.CurrentConditions currentConditions = weatherData.getCurrentConditions();
            WeatherData.Day day0 = weatherData.getDayForecast().getDay(0);
            WeatherData.Day.DayTime dayTime = day0.getDayTime();
            // Checking size() greater than hoursSinceUpdate keeps the get() below within the
            // list's range.
            if(hoursSinceUpdate>=2 && weatherData.getHourForecast().getHours().size()>hoursSinceUpdate){ // 更新超过2小时,使用当前小时天气更新布局
                final WeatherData.Hour currentHour = weatherData.getHourForecast().getHours().get(hoursSinceUpdate);
                // If a step fails, the stack trace is printed and any views not yet set keep their
                // old text, but the rest of the refresh still runs.
                try {
                    mTempText.setText(""+currentHour.getDisplayTemperature()); // 当前温度
                    mTempUnitText.setText("°");
                    mTempUnitText.setTypeface(TypefaceLoader.loadTypeface(Utils.getApp(), "roboto_regular.ttf"));
                    mTempText.setTypeface(TypefaceLoader.loadTypeface(Utils.getApp(), "roboto_regular.ttf"));
                    mConditionText.setText(currentHour.getTxtShort()); // 当前天气状况
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else{ // 更新小于2小时,使用实时天气更新
                try {
                    mTempText.setText(""+currentConditions.getTemperature());
                    mTempUnitText.setText("°");
                    mTempUnitText.setTypeface(TypefaceLoader.loadTypeface(Utils.getApp(), "roboto_regular.ttf"));
                    mTempText.setTypeface(TypefaceLoader.loadTypeface(Utils.getApp(), "roboto_regular.ttf"));
                    mConditionText.setText(currentConditions.getWeatherText());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            // The high and low always come from day 0's daytime part, whichever branch filled the
            // temperature above.
            mLowTempText.setText(dayTime.getLowTemperatureConverted() + "°");
            mHighTempText.setText(dayTime.getHighTemperatureConverted() + "°");
            mFellsLikeText.setText(currentConditions.getRealFeel() + "°");
            // The update text gets one space on each side.
            mUpdateTimeText.setText(" " +
                    WeatherUtils.getUpdatedTimeText(Utils.getApp(), WeatherPrefs.getCachedTime())
                    + " ");

            mUpdateTimeText.setTypeface(TypefaceLoader.loadTypeface(Utils.getApp(), "roboto_thin.ttf"));

            // The ASCII colon and the full-width colon are both removed, so a label such as
            // "Wind:" or "Wind：" becomes "Wind". These are the same labels resetLabels sets.
            mWindNameText.setText(StringUtils.getString(R.string.widget_string_wind).replace(":","").replace("：",""));
            mPressureNameText.setText(StringUtils.getString(R.string.widget_string_pressure).replace(":","").replace("：",""));
            mHumidityNameText.setText(StringUtils.getString(R.string.widget_string_humidity).replace(":","").replace("：",""));
            mVisibilityNameText.setText(StringUtils.getString(R.string.widget_string_visibility).replace(":","").replace("：",""));
            mUvNameText.setText(StringUtils.getString(R.string.widget_string_uv).replace(":","").replace("：",""));
            mSunNameText.setText(StringUtils.getString(R.string.widget_string_sun).replace(":","").replace("：",""));

            mHumidityValueText.setText(currentConditions.getHumidity() + "%");
            String windUnitStr = WeatherUtils.getWindUnit(0);

            // For Beaufort, the bft string resource follows the speed directly and a
            // space-tab-space separates it from the direction. Other units use tabs and the unit
            // text from getWindUnit.
            if (WeatherUtils.getWindUnit(0).equals("BFT")) {

                mWindValueText.setText(WeatherUtils.getWindDirectionName(Utils.getApp(), currentConditions.getWindDirection())+" \t " +
                        df.format(currentConditions.getWindSpeed()) +
                        StringUtils.getString(R.string.bft));
            } else {

                mWindValueText.setText(WeatherUtils.getWindDirectionName(Utils.getApp(), currentConditions.getWindDirection())+"\t" +
                        df.format(currentConditions.getWindSpeed()) +"\t"+ windUnitStr);
            }

            mPressureValueText.setText(currentConditions.getPressure()+"\t"+WeatherUtils.getPressureUnit(0));
            // Sunrise and sunset are joined with a slash, in day 0's own text form.
            mSunValueText.setText(day0.getSunrise() + "/" + day0.getSunset());
            mUvValueText.setText(currentConditions.getUvIndex());
            // The visibility value always gets a "km" suffix, with no unit setting consulted.
            mVisibilityValueText.setText(currentConditions.getVisibility() + "km");

            // Called after the current values; it re-reads the singleton and checks isReady()
            // itself.
            updateTwoDayForecast();

            // 是否显示天气预警
            WeatherData.WeatherWarning weatherWarning = weatherData.getWarning();
            // Hidden first, so a warning from an earlier refresh disappears when there is none
            // now. It is shown again only if isAdded() holds and the type is not hidden.
            mllWarnText.setVisibility(View.GONE);
            if(weatherWarning!=null && weatherWarning.isLoaded()){

                if(isAdded() && !WarningUtils.isHidden(weatherWarning.getType())){

                    mWarnText.setText(weatherWarning.getType()); // 预警信息

                    mllWarnText.setVisibility(View.VISIBLE);

                    mWarnIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_alerts));
                    // getLevel() is passed to ColorUtils.getColor as a color resource id, and that
                    // color tints the alert icon.
                    mWarnIcon.setColorFilter(ColorUtils.getColor(weatherWarning.getLevel()));


                }

            }
            // The listener is set again on each refresh, replacing the previous one. It is set
            // even when the banner is GONE, and a GONE view receives no taps.
            mllWarnText.setOnClickListener(v -> {
                try {


                    startActivity(new Intent(activityRef.get(), WeatherWarnActivity.class));
                }catch (Exception e){
                    e.printStackTrace();
                }

            });


        }

    }

    /**
     * Puts back the default yesterday and tomorrow titles and the colon-free metric labels, then
     * refills everything. When data is ready, that refill ends in bindTwoDayForecast, which may
     * replace these titles.
     */
    public final void resetLabels() {
        tvLeftDayName.setText(R.string.two_forecast_compare_yestersday);
        tvRightDayName.setText(R.string.two_forecast_compare_tommorw);

        mWindNameText.setText(StringUtils.getString(R.string.widget_string_wind).replace(":","").replace("：",""));
        mPressureNameText.setText(StringUtils.getString(R.string.widget_string_pressure).replace(":","").replace("：",""));
        mHumidityNameText.setText(StringUtils.getString(R.string.widget_string_humidity).replace(":","").replace("：",""));
        mVisibilityNameText.setText(StringUtils.getString(R.string.widget_string_visibility).replace(":","").replace("：",""));
        mUvNameText.setText(StringUtils.getString(R.string.widget_string_uv).replace(":","").replace("：",""));
        mSunNameText.setText(StringUtils.getString(R.string.widget_string_sun).replace(":","").replace("：",""));


        updateWeatherViews();

    }


    /**
     * Between 06:00 and 12:59, when the summary is available, the left column shows the summary
     * (yesterday's actual weather) and the right column shows day 0. Otherwise the left column
     * shows day 0's daytime values and the right column shows day 1.
     */
    public final void updateTwoDayForecast(){

        WeatherData weatherData = WeatherData.getInstance();
        if (weatherData.isReady()) {
            WeatherData.DayForecasts forecasts = weatherData.getDayForecast();
            // With a null list or fewer than two days, the comparison block keeps whatever it
            // showed before.
            if (forecasts.getDays() != null && forecasts.getDays().size() >= 2) {
                int dayPeriod = getDayPeriod();
                WeatherData.Summary summary = weatherData.getSummary();
                // 通过 天气概述 summary 更新为 昨天实际天气情况
                if (dayPeriod == 1 && summary.isAvailable()) {
                    bindTwoDayForecast(1, forecasts.getDay(0), summary.getLowTemperature(), summary.getHighTemperature(), summary.getText(), summary.getCode());
                } else {// 没有 天气概述 summary 数据,则显示 day0天气数据 day1为明天天气数据
                    bindTwoDayForecast(2, forecasts.getDay(1), forecasts.getDay(0).getDayTime().getLowTemperatureConverted(), forecasts.getDay(0).getDayTime().getHighTemperatureConverted(), forecasts.getDay(0).getDayTime().getTxtShort(), forecasts.getDay(0).getDayTime().getWeatherIcon());
                }
            }
        }
    }
    /**
     * 获取当前时间段 1为6:00-12:00 2 其他
     */
    public final int getDayPeriod() {
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        // Hour 12 is included, so 12:45 returns 1 and 13:00 returns 2.
        if (hour >= 6 && hour <= 12) {
            return 1;
        }

        return 2;
    }

    /**
     * The left column takes the values passed in, and the right column takes today's daytime
     * values. Mode 1 titles the columns yesterday and today, and any other mode titles them today
     * and tomorrow. The arrows compare right against left: a right high of 25 against a left high
     * of 22 shows the up arrow, 20 shows the down arrow, and 22 hides it.
     */
    public final void bindTwoDayForecast(int mode, WeatherData.Day today, int firstDayMinTemp, int firstDayMaxTemp, String firstDayTxt, int firstDayIcon) {
        tvLeftDayLowTemp.setText(firstDayMinTemp + "°");
        tvLeftDayHighTemp.setText(firstDayMaxTemp + "°");
        tvLeftDayDesc.setText(firstDayTxt);
        // The numeric icon code is turned into a string before it goes to the resolver.
        ivLeftDayIcon.setImageResource(FallbackIconResolver.resolve("" + firstDayIcon, false));

        tvRightDayLowTemp.setText(today.getDayTime().getLowTemperatureConverted() + "°");
        tvRightDayHighTemp.setText(today.getDayTime().getHighTemperatureConverted()  + "°");
        tvRightDayDesc.setText(today.getDayTime().getTxtShort());
        ivRightDayIcon.setImageResource(FallbackIconResolver.resolve("" + today.getDayTime().getWeatherIcon(), false));

        if (mode == 1) {
            tvLeftDayName.setText(R.string.two_forecast_compare_yestersday);
            tvRightDayName.setText(R.string.two_forecast_compare_today);
        } else {
            tvLeftDayName.setText(R.string.two_forecast_compare_today);
            tvRightDayName.setText(R.string.two_forecast_compare_tommorw);
        }

        if (today.getDayTime().getHighTemperatureConverted() > firstDayMaxTemp) {
            // 上升
            ivRightDayHighSorrow.setVisibility(View.VISIBLE);
            ivRightDayHighSorrow.setImageResource(R.drawable.ic_forecast_up);
        } else if (today.getDayTime().getHighTemperatureConverted() < firstDayMaxTemp) {
            // 下降
            ivRightDayHighSorrow.setVisibility(View.VISIBLE);
            ivRightDayHighSorrow.setImageResource(R.drawable.ic_forecast_down);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the temperature beside it
            // does not shift.
            ivRightDayHighSorrow.setVisibility(View.INVISIBLE);
        }
        if (today.getDayTime().getLowTemperatureConverted() > firstDayMinTemp) {
            // 上升
            ivRightDayLowSorrow.setVisibility(View.VISIBLE);
            ivRightDayLowSorrow.setImageResource(R.drawable.ic_forecast_up);
        } else if (today.getDayTime().getLowTemperatureConverted() < firstDayMinTemp) {
            // 下降
            ivRightDayLowSorrow.setVisibility(View.VISIBLE);
            ivRightDayLowSorrow.setImageResource(R.drawable.ic_forecast_down);
        } else {
            ivRightDayLowSorrow.setVisibility(View.INVISIBLE);
        }
    }
}
