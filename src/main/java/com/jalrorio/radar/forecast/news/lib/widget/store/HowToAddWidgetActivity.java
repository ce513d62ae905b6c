/*
 * Shows a how-to screen in which three image views display one bitmap drawn from a forecast widget
 * preview drawable. The overridden initViews(Bundle) first applies a translucent status bar
 * against the top image, then calls the no-argument initViews, which styles the scroll view and
 * fills the images. createPreviewBitmap is static. It returns null when the drawable is missing or
 * its intrinsic size fails the check, and the image views are then left as they are.
 */
package com.jalrorio.radar.forecast.news.lib.widget.store;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.WeatherUtils;
import unnamed.WidgetUpdater;

public class HowToAddWidgetActivity extends LBaseSupportActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_how_to_add_widget_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        WeatherUtils.applyTranslucentStatusBar(this, findViewById(R.id.how_to_add_widget_top_image));
        initViews();
    }

    public final void initViews() {
        final ScrollView mainScrollView = findViewById(R.id.how_to_add_widget_main_scroll);
        mainScrollView.setBackgroundResource(R.color.normal_bg_color);
        mainScrollView.setVerticalScrollBarEnabled(false);

        final ImageView backgroundImage = findViewById(R.id.how_to_add_widget_backgroud_image);
        final ImageView miniWidget = findViewById(R.id.how_to_add_widget_mini_widget);
        final ImageView miniWidget2 = findViewById(R.id.how_to_add_widget_mini_widget2);
        // Created once, so the same Bitmap object is shared by all three views.
        final Bitmap bitmap = createPreviewBitmap(this);

        if (bitmap != null) {
            backgroundImage.setImageBitmap(bitmap);
            miniWidget.setImageBitmap(bitmap);
            miniWidget2.setImageBitmap(bitmap);
        }
    }

    public static Bitmap createPreviewBitmap(Context context) {
        Bitmap result = null;

        final Resources resources = context.getResources();
        final Drawable drawable = resources.getDrawable(R.drawable.transparent_preview_image_4_2_forecast);
        if (drawable != null) {
            final int width = drawable.getIntrinsicWidth();
            final int height = drawable.getIntrinsicHeight();
            // Width must exceed 20 pixels and height must be positive; drawables without an
            // intrinsic size report -1, so, for example, a plain color drawable yields null.
            if (width > 20 && height > 0) {
                result = WidgetUpdater.drawableToBitmap(drawable);
            }
        }
        return result;
    }

}
