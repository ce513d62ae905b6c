/*
 * Lets the user pick one of three background modes (photo, color and pro), each shown as a
 * radio-style row, and for color mode choose a color with a wheel picker. onResume loads the
 * stored mode from WeatherPrefs, and updateBackgroundMode redraws the three radio images and shows
 * or hides the color row. onClick changes the mode in memory, and only the OK view writes the mode
 * to WeatherPrefs before closing. A color confirmed in the picker is the exception and is stored
 * at once. The views are assigned by the separate binding class and are null outside the bound
 * period.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.ColorPickerBuilder;
import unnamed.ColorPickerClickListener;
import unnamed.WeatherPrefs;

public class SettingSetBackGroundActivity extends LBaseSupportActivity{

    /**
     * Assigned by the binding and reset to null on unbind; the methods below use them without null
     * checks.
     */
    public ImageView mImageViewColor = null;
    public ImageView mImageViewPhoto = null;
    public ImageView mImageViewPro = null;
    public View mLayoutSelectColor = null;
    public View mOk;
    public TextView mPreviewColor = null;
    // Background modes: 0 = photo, 2 = color, 3 = pro
    public int backgroundMode = 0;
    /**
     * Color string shown in the preview and saved on OK in color mode; overwritten from
     * WeatherPrefs whenever color mode is drawn and by each picker confirmation.
     */
    public String colorValue = "#99789789";
    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_background_style;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    /**
     * Opens the picker at the stored color. A missing or unparseable stored string falls into the
     * catch of any Exception, and the fixed fallback color is used instead.
     */
    public final void showColorPicker() {
        int color;
        try {
            color = Color.parseColor(WeatherPrefs.getBackgroundColor());
        } catch (Exception e) {
            e.printStackTrace();
            // #ff4472a5
            color = 0xFF4472A5;
        }
        ColorPickerBuilder builder = ColorPickerBuilder.create(this);
        builder.setTitleRes(R.string.setting_background_text_peek_color_title);
        builder.setInitialColor(color);
        builder.setRenderer(ColorPickerView.WHEEL_TYPE.CIRCLE);
        builder.setDensity(12);
        builder.setPositiveButton(R.string.ok, new ColorPickerClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                // Formats as lowercase hex with at least six digits. A color with full alpha, such
                // as 0xFF4472A5, is a negative int and prints all eight digits, giving #ff4472a5,
                // which parseColor reads as ARGB. A color with zero alpha, such as 0x004472A5,
                // gives #4472a5.
                colorValue =  String.format("#%06x", selectedColor);

                // A string that parseColor rejects shows the default resource color in the preview
                // instead of throwing out of the dialog callback.
                try {
                    mPreviewColor.setBackgroundColor(Color.parseColor(colorValue));
                } catch (IllegalArgumentException e) {
                    mPreviewColor.setBackgroundColor(getResources().getColor(R.color.weather_fragment_default_color));
                    e.printStackTrace();
                }
                // Saved as soon as the picker is confirmed, so the chosen color stays stored even
                // if the user then leaves with cancel.
                WeatherPrefs.setBackgroundColor(colorValue);
            }
        });
        // A null listener makes cancel simply dismiss the picker.
        builder.setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null);
        builder.build().show();
    }

    /**
     * Mode 2 reloads the stored color so the preview matches WeatherPrefs rather than the last
     * in-memory value. Any mode other than 0, 2 or 3 leaves the images and color row as they were.
     */
    public final void updateBackgroundMode(int selectMode) {
        if (selectMode == 2) {
            colorValue = WeatherPrefs.getBackgroundColor();
            try {
                mPreviewColor.setBackgroundColor(Color.parseColor(colorValue));
            } catch (IllegalArgumentException e) {
                // Same color as the picker's fallback, used when the stored string cannot be
                // parsed.
                mPreviewColor.setBackgroundColor(Color.parseColor("#ff4472a5"));
                e.printStackTrace();
            }
            mImageViewPro.setImageResource(R.drawable.mul_setting_background_radio_button_unchecked);
            mImageViewPhoto.setImageResource(R.drawable.mul_setting_background_radio_button_unchecked);
            mImageViewColor.setImageResource(R.drawable.mul_setting_background_radio_button_checked);
            mLayoutSelectColor.setVisibility(View.VISIBLE);
        } else if (selectMode == 0){
            mImageViewPro.setImageResource(R.drawable.mul_setting_background_radio_button_unchecked);
            mImageViewPhoto.setImageResource(R.drawable.mul_setting_background_radio_button_checked);
            mImageViewColor.setImageResource(R.drawable.mul_setting_background_radio_button_unchecked);
            mLayoutSelectColor.setVisibility(View.GONE);
        }else if (selectMode == 3){
            mImageViewPro.setImageResource(R.drawable.mul_setting_background_radio_button_checked);
            mImageViewPhoto.setImageResource(R.drawable.mul_setting_background_radio_button_unchecked);
            mImageViewColor.setImageResource(R.drawable.mul_setting_background_radio_button_unchecked);
            mLayoutSelectColor.setVisibility(View.GONE);
        }

    }

    /**
     * Handles every view the binding wires. The three mode rows only change state in memory and on
     * screen; nothing about the mode is persisted until the OK id.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.setting_set_background_layout_photo_pro:
                backgroundMode = 3;
                updateBackgroundMode(backgroundMode);

                break;
            case R.id.setting_set_background_layout_photo:
                backgroundMode = 0;
                updateBackgroundMode(backgroundMode);

                break;
            case R.id.setting_set_background_layout_color:
                backgroundMode = 2;
                updateBackgroundMode(backgroundMode);
                break;

            case R.id.setting_set_background_layout_select_color:
                showColorPicker();
                break;

            /**
             // 完成
             */
            case R.id.setting_set_background_item_ok:
                // Pro mode turns the wp switch on and stores style 3. Color and photo modes first
                // save the color or reset the style, then turn the switch off.
                if (backgroundMode == 3) {
                    WeatherPrefs.setWpSwitchFunction(true);
                    WeatherPrefs.setBackgroundStyle(3);
                }else {
                    if (backgroundMode == 2){
                        WeatherPrefs.setBackgroundColor(colorValue);
                    } else if (backgroundMode == 0){
                        WeatherPrefs.resetBackgroundStyle();
                    }

                    WeatherPrefs.setWpSwitchFunction(false);
                }

                finish();
                break;
            /**
             // 取消
             **/
            case R.id.setting_set_background_item_cancel:    //取消
                finish();
                break;
        }
    }

    /**
     * Reached only for touches that no view consumed. It closes the screen without saving and
     * returns false to report the event as unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so a mode that was picked but not confirmed before the screen
        // went to the background is replaced by the stored one.
        backgroundMode = WeatherPrefs.getBackgroundStyle();
        updateBackgroundMode(backgroundMode);
    }
}
