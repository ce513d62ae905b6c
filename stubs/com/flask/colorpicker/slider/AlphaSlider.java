package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the colour picker library's AlphaSlider (not served here): the picked colour from
 * transparent at the left to opaque on the right.
 */
public class AlphaSlider extends ColorSlider {

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    int[] ends() {
        // Draws no checkered backdrop behind the fade, unlike the library's alpha slider.
        return new int[]{color & 0x00FFFFFF, color | 0xFF000000};
    }

    @Override
    void onValueChanged(float value) {
        colorPicker.setAlphaValue(value);
    }
}
