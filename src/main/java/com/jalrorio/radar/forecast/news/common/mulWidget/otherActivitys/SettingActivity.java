/*
 * Settings screen where the user picks the temperature unit, clock format, radar map source,
 * morning and night report switches, the push option, and the wind, pressure and refresh-interval
 * choices, each stored through WeatherPrefs. initViews sets up the toolbar, reads the launch extra
 * and the layout direction, then calls refreshSettingViews, which redraws the highlighted options
 * from the stored preferences. The click handlers write one preference and then call
 * refreshSettingViews, so the screen shows what was saved. onResume updates the background label
 * and the root color, and finish refreshes the widgets when the screen was opened from a widget.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.Locale;

import unnamed.AppFlags;
import unnamed.LanguageSwitcher;
import unnamed.RateUsDialog;
import unnamed.RemoveAdsHelper;
import unnamed.WeatherPrefs;
import unnamed.WidgetUpdater;

public class SettingActivity extends LBaseSupportActivity {
    /**
     * Installed as the support action bar in initViews, which also gives it the up arrow and the
     * settings title.
     */
    public Toolbar mToolbar;

    public TextView mTvTempC;
    public TextView mTvTempF;
    public TextView mTv12Hour;
    public TextView mTv24Hour;
    public TextView mTvMapDarkSkyp;
    public TextView mTvMapWindy;
    public TextView mReportMorOn;
    public TextView mReportMorOff;
    public TextView mReportNigOn;
    public TextView mReportNigOff;
    public TextView tvClosePushYes;
    public TextView tvClosePushNo;
    /**
     * Position i in this array stands for stored unit value i; the click handler saves the index
     * and refreshSettingViews reads the stored value back as an index.
     */
    public TextView[] windunitTextview = new TextView[5];
    public TextView[] presunitTextview = new TextView[6];
    public TextView[] internalTextview = new TextView[6];
    public TextView mTextBackgroundSetting = null;

    /**
     * Key passed to the per-widget preference getters and setters.
     */
    public int widgetId = 0;
    /**
     * Set in initViews when the launch intent carries extra_from equal to 1; finish() then
     * refreshes the widgets.
     */
    public boolean launchedFromWidget = false;
    /**
     * Derived from the default locale; getToggleBackground reads it to mirror the left and right
     * toggle shapes.
     */
    public boolean isRightToLeft = false;

    @Override
    public int getLayoutId() {
        return R.layout.mul_widget_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.setting);
        Intent fromIntent = getIntent();
        // A missing extra yields -1, and only the value 1 counts as a launch from a widget.
        int launchFrom = fromIntent.getIntExtra("extra_from", -1);
        if (launchFrom == 1) {
            launchedFromWidget = true;
        }
        // Must be set before refreshSettingViews, because every toggle drawable it requests
        // depends on this flag.
        isRightToLeft = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        refreshSettingViews();
    }

    /**
     * For the two-choice rows, the chosen option gets a rounded half-shape and the other gets a
     * transparent background. For the unit lists, every entry is first dimmed to #66ffffff (white
     * at about 40% opacity), then the stored index is set to full white; for example, a stored
     * wind unit of 2 brightens windunitTextview[2] only.
     */
    public final void refreshSettingViews() {
        // The remove-ads row is hidden only when the flag is true; it is never shown again here.
        if (AppFlags.adBlockEnabled == true) {
            findViewById(R.id.ll_block_ad).setVisibility(View.GONE);
        }

        if (WeatherPrefs.isPayUserClosePush()) {
            tvClosePushYes.setBackgroundDrawable(getToggleBackground(true));
            tvClosePushNo.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            tvClosePushNo.setBackgroundDrawable(getToggleBackground(false));
            tvClosePushYes.setBackgroundColor(Color.parseColor("#00000000"));
        }

        if (WeatherPrefs.isUseCelsius(widgetId)) {
            mTvTempF.setBackgroundColor(Color.parseColor("#00000000"));
            mTvTempC.setBackgroundDrawable(getToggleBackground(true));
        } else {
            mTvTempC.setBackgroundColor(Color.parseColor("#00ffffff"));
            mTvTempF.setBackgroundDrawable(getToggleBackground(false));
        }

        if (true == WeatherPrefs.get24HourFormat(widgetId)) {
            mTv24Hour.setBackgroundDrawable(getToggleBackground(true));
            mTv12Hour.setBackgroundColor(Color.parseColor("#00ffffff"));
        } else {
            mTv24Hour.setBackgroundColor(Color.parseColor("#00ffffff"));
            mTv12Hour.setBackgroundDrawable(getToggleBackground(false));
        }

        if (WeatherPrefs.getRadarSource() == 0) {
            mTvMapDarkSkyp.setBackgroundDrawable(getToggleBackground(true));
            mTvMapWindy.setBackgroundColor(Color.parseColor("#00ffffff"));
        } else {
            mTvMapDarkSkyp.setBackgroundColor(Color.parseColor("#00ffffff"));
            mTvMapWindy.setBackgroundDrawable(getToggleBackground(false));
        }

        // Unlike the rows above, the "on" option is drawn with getToggleBackground(false), the
        // right-hand shape, and the "off" option with the left-hand shape.
        if (WeatherPrefs.isMorningSwitchOn()) {
            mReportMorOn.setBackgroundDrawable(getToggleBackground(false));
            mReportMorOff.setBackgroundColor(Color.parseColor("#00ffffff"));
        } else {
            mReportMorOn.setBackgroundColor(Color.parseColor("#00ffffff"));
            mReportMorOff.setBackgroundDrawable(getToggleBackground(true));
        }
        if (WeatherPrefs.isNightSwitchOn()) {
            mReportNigOn.setBackgroundDrawable(getToggleBackground(false));
            mReportNigOff.setBackgroundColor(Color.parseColor("#00ffffff"));
        } else {
            mReportNigOn.setBackgroundColor(Color.parseColor("#00ffffff"));
            mReportNigOff.setBackgroundDrawable(getToggleBackground(true));
        }

        // windspeed unit
        int windUnit = WeatherPrefs.getWindSpeedUnit(widgetId);

        for (TextView tv : windunitTextview) {
            tv.setTextColor(Color.parseColor("#66ffffff"));
        }
        // The stored value is used directly as an index, so a value outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException; the pressure and interval lists have the same limit of 0
        // to 5.
        windunitTextview[windUnit].setTextColor(Color.parseColor("#ffffff"));

        int presUnit = WeatherPrefs.getPresUnit(widgetId);
        for (TextView tv : presunitTextview) {
            tv.setTextColor(Color.parseColor("#66ffffff"));
        }
        presunitTextview[presUnit].setTextColor(Color.parseColor("#ffffff"));

        int interval = WeatherPrefs.getRefreshInterval(widgetId);
        for (TextView tv : internalTextview) {
            tv.setTextColor(Color.parseColor("#66ffffff"));
        }
        internalTextview[interval].setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Style 0 and any style other than 1 or 2 use the fixed blue #ff4472a5. Styles 1 and 2 use the
     * stored color string. Only style 2 catches a parse failure and falls back to the blue.
     */
    public final void applyThemeBackground() {
        int mBackgroundStyle = WeatherPrefs.getBackgroundStyle();
        if (mBackgroundStyle == 0) {
            findViewById(R.id.root_view).setBackgroundColor(Color.parseColor("#ff4472a5"));
        } else if (mBackgroundStyle == 1) {
            findViewById(R.id.root_view).setBackgroundColor(Color.parseColor(WeatherPrefs.getBackgroundColor()));
        } else if (mBackgroundStyle == 2) {
            try {
                findViewById(R.id.root_view).setBackgroundColor(Color.parseColor(WeatherPrefs.getBackgroundColor()));
            } catch (IllegalArgumentException | IllegalStateException e) {
                findViewById(R.id.root_view).setBackgroundColor(Color.parseColor("#ff4472a5"));
                e.printStackTrace();
            }
        } else {
            findViewById(R.id.root_view).setBackgroundColor(Color.parseColor("#ff4472a5"));
        }
    }

    /**
     * In right-to-left layouts the requested side is swapped, so the shape follows the visual
     * position. For example, getToggleBackground(true) returns rounded_rectangle_r when
     * isRightToLeft is set.
     */
    public Drawable getToggleBackground(boolean isLeftOn) {
        if (isRightToLeft) {
            isLeftOn = !isLeftOn;
        }
        if (isLeftOn) {
            return getResources().getDrawable(R.drawable.rounded_rectangle_l);
        } else {
            return getResources().getDrawable(R.drawable.rounded_rectangle_r);
        }
    }

    /**
     * Widgets are redrawn only for a widget launch, so they pick up the changed settings.
     * RESULT_OK is set on every exit before the activity closes.
     */
    @Override
    public void finish() {
        if (launchedFromWidget) {
            WidgetUpdater.refreshWidgets(this);
        }
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Finds the clicked view by reference identity and saves its index. If no entry matches,
     * nothing is saved, but the views are still redrawn. A ClassCastException from the save is
     * logged rather than rethrown.
     */
    public void windunitOnclickLister(View view) {
        for (int i = 0; i < windunitTextview.length; i++) {
            if (windunitTextview[i] == view) {
                try {
                    WeatherPrefs.setWindSpeedUnit(widgetId, i);
                } catch (java.lang.ClassCastException ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
        refreshSettingViews();
    }

    /**
     * Same index-matching scheme as the wind unit handler, without the exception catch.
     */
    public void presunitOnClickListener(View view) {
        for (int i = 0; i < presunitTextview.length; i++) {
            if (presunitTextview[i] == view) {
                WeatherPrefs.setPresUnit(widgetId, i);
                break;
            }
        }
        refreshSettingViews();
    }

    /**
     * Saves the clicked entry's index as the refresh interval, then redraws.
     */
    public void internalOnclickLister(View view) {
        for (int i = 0; i < internalTextview.length; i++) {
            if (internalTextview[i] == view) {
                WeatherPrefs.setRefreshInterval(widgetId, i);
                break;
            }
        }
        refreshSettingViews();
    }

    /**
     * Runs on every return to the screen, including coming back from the background picker, so a
     * newly chosen style is shown at once. Style 1 has no label case, so the text keeps whatever
     * it showed before.
     */
    @Override
    public void onResume() {
        super.onResume();
        int mBackgroundStyle = WeatherPrefs.getBackgroundStyle();
        if (mBackgroundStyle == 0) {
            mTextBackgroundSetting.setText(R.string.setting_background_text_using_photos);
        } else if (mBackgroundStyle == 2) {
            mTextBackgroundSetting.setText(R.string.setting_background_text_using_color);
        } else if (mBackgroundStyle == 3) {
            mTextBackgroundSetting.setText(R.string.setting_picture_pro);
        }
        applyThemeBackground();
    }

    /**
     * Dispatches on the clicked view's id. Each branch stores one preference or starts another
     * screen, and the refreshSettingViews call after the switch redraws the toggles in every case.
     * The push branches also refresh inside the switch, so they redraw twice.
     */
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.setting_temp_c_textview:
                WeatherPrefs.setUseCelsius(widgetId, true);
                break;
            case R.id.setting_temp_f_textview:
                WeatherPrefs.setUseCelsius(widgetId, false);
                break;
            case R.id.setting_time_12h_textview:
                // Records that the user explicitly chose a clock format before the format itself
                // is stored.
                WeatherPrefs.setHasSetTime(widgetId, true);
                WeatherPrefs.set24HourFormat(false, widgetId);
                break;
            case R.id.setting_time_24h_textview:
                WeatherPrefs.setHasSetTime(widgetId, true);
                WeatherPrefs.set24HourFormat(true, widgetId);
                break;
            case R.id.setting_map_darksky:
                WeatherPrefs.setRadarSource(0);
                break;
            case R.id.setting_map_windy:
                WeatherPrefs.setRadarSource(1);
                break;
            case R.id.setting_background_layout:
                Intent intent = new Intent(SettingActivity.this, SettingSetBackGroundActivity.class);
                startActivity(intent);
                break;
            // A "yes" button closes the report, so it stores the switch as off; a "no" button
            // stores it as on.
            case R.id.tv_close_moring_report_yes:
                WeatherPrefs.setMorningSwitchOn(false);
                break;
            case R.id.tv_close_moring_report_no:
                WeatherPrefs.setMorningSwitchOn(true);
                break;

            case R.id.tv_close_night_report_yes:
                WeatherPrefs.setNightSwitchOn(false);
                break;

            case R.id.tv_close_night_report_no:
                WeatherPrefs.setNightSwitchOn(true);
                break;

            case R.id.tv_close_push_yes:
                WeatherPrefs.setPayUserClosePush(true);
                refreshSettingViews();
                break;
            case R.id.tv_close_push_no:
                WeatherPrefs.setPayUserClosePush(false);
                refreshSettingViews();
                break;

            case R.id.layout_help:
                Intent howtoIntent = new Intent();
                // The target activity is named by a class-name string through ComponentName rather
                // than by a class reference.
                howtoIntent.setComponent(new ComponentName(SettingActivity.this, "com.jalrorio.radar.forecast.news.lib.widget.store.HowToAddWidgetActivity"));
                startActivity(howtoIntent);
                break;
            case R.id.ll_change_language:
                // Opens the language picker, passing "US" as its second argument.
                LanguageSwitcher.showLanguageDialog(this, "US");
                break;
            case R.id.ll_rate_us:
                RateUsDialog.show(this, R.drawable.app_icon);
                break;
            case R.id.ll_block_ad:
                // Starts the purchase flow through the shared helper instance, with this activity
                // as its host.
                RemoveAdsHelper.getInstance().startPurchase(this);
                break;
            default:
                break;

        }
        refreshSettingViews();
    }
}
