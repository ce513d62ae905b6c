/*
 * Shows a settings screen that toggles two stored preferences in slot 0: Celsius or not, and
 * 24-hour time or not. Each click in onClick writes the preference, then refreshTabStyles redraws
 * both toggle pairs from the stored values, so the highlight always matches what was saved.
 * Closing through either button goes through finish, which refreshes the widgets and returns
 * RESULT_OK with the widget id taken from the launch intent. The view fields must be assigned
 * before initViews runs, because it styles them at once.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.WeatherPrefs;
import unnamed.WidgetUpdater;

public class AdWidgetAcitivity extends LBaseSupportActivity {
    /**
     * These five view fields are filled by the companion binding class and set back to null by its
     * unbind.
     */
    public Button adOk;
    public TextView mTv12Hour;
    public TextView mTv24Hour;
    public TextView mTvTempL;
    public TextView mTvTempR;

    /**
     * 获取当前widget的id
     */
    public int appWidgetId;

    /**
     * update the widget tab style
     */
    public final void refreshTabStyles() {

        // When Celsius is on, the left label gets the rounded_rectangle_1 background and the
        // selected color, and the right label is made transparent with the unselected color.
        // Otherwise the two labels swap roles and the right one uses rounded_rectangle_2.
        if (WeatherPrefs.isUseCelsius(0)) {
            mTvTempR.setBackgroundColor(Color.parseColor("#00000000"));
            mTvTempR.setTextColor(getResources().getColor(R.color.temp_noselect));

            mTvTempL.setBackgroundResource(R.drawable.rounded_rectangle_1);
            mTvTempL.setTextColor(getResources().getColor(R.color.temp_select));
        } else {
            mTvTempL.setBackgroundColor(Color.parseColor("#00ffffff"));
            mTvTempL.setTextColor(getResources().getColor(R.color.temp_noselect));

            mTvTempR.setBackgroundResource(R.drawable.rounded_rectangle_2);
            mTvTempR.setTextColor(getResources().getColor(R.color.temp_select));
        }

        // This follows the same pattern as above. A true 24-hour flag highlights the 24 label with
        // rounded_rectangle_1. A false flag highlights the 12 label with rounded_rectangle_2.
        if (WeatherPrefs.get24HourFormat(0)) {
            mTv24Hour.setBackgroundResource(R.drawable.rounded_rectangle_1);
            mTv24Hour.setTextColor(getResources().getColor(R.color.temp_select));

            mTv12Hour.setBackgroundColor(Color.parseColor("#00ffffff"));
            mTv12Hour.setTextColor(getResources().getColor(R.color.temp_noselect));
        } else {
            mTv24Hour.setBackgroundColor(Color.parseColor("#00ffffff"));
            mTv24Hour.setTextColor(getResources().getColor(R.color.temp_noselect));

            mTv12Hour.setBackgroundResource(R.drawable.rounded_rectangle_2);
            mTv12Hour.setTextColor(getResources().getColor(R.color.temp_select));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_ad_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //禁止activity退出,只能手动关闭
        setFinishOnTouchOutside(false);
        // This sets the starting highlight from the saved preferences before the user clicks
        // anything.
        refreshTabStyles();
    }

    @Override
    public void finish() {
        //更新所有widget
        WidgetUpdater.refreshWidgets(this);

        // The id is read only at finish time. Without extras, appWidgetId keeps its current value,
        // 0 if never set. With extras but no id key, it becomes INVALID_APPWIDGET_ID.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        Intent intent = new Intent();
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The result must be set before super.finish so that it is delivered. Both the ok and
        // close buttons return RESULT_OK.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_widet_ok:
            case R.id.widget_ad_close:
                finish();
                break;
            case R.id.setting_time_12_textview:
                // Each time button first marks the time as explicitly chosen, then stores the
                // format: false for 12-hour, true for 24-hour.
                WeatherPrefs.setHasSetTime(0, true);
                WeatherPrefs.set24HourFormat(false, 0);
                break;
            case R.id.setting_time_24_textview:
                WeatherPrefs.setHasSetTime(0, true);
                WeatherPrefs.set24HourFormat(true, 0);
                break;
            case R.id.setting_temp_l_text:
                WeatherPrefs.setUseCelsius(0, true);
                break;
            case R.id.setting_temp_r_text:
                WeatherPrefs.setUseCelsius(0, false);
                break;
        }
        // This runs after every id, including the two that finish, and restyles from the stored
        // values.
        refreshTabStyles();
    }
}
