/*
 * Builds HowToAddWidgetActivity through its full lifecycle, then checks that the background and
 * both mini-widget image views show one and the same non-null preview bitmap.
 */
package com.jalrorio.radar.forecast.news.lib.widget.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToAddWidgetActivityTest {

    private static Bitmap shown(HowToAddWidgetActivity activity, int id) {
        // Assumes the view is an ImageView holding a BitmapDrawable; any other drawable type fails
        // the test with a ClassCastException instead of an assertion message.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** The screen shows the widget preview as its background and in both mini widgets. */
    @Test
    public void showsWidgetPreview() {
        // setup() takes the activity through create, start and resume, so the images are bound
        // before they are read.
        HowToAddWidgetActivity activity = Robolectric.buildActivity(HowToAddWidgetActivity.class).setup().get();
        Bitmap preview = shown(activity, R.id.how_to_add_widget_backgroud_image);
        assertNotNull(preview);
        assertEquals(preview, shown(activity, R.id.how_to_add_widget_mini_widget));
        assertEquals(preview, shown(activity, R.id.how_to_add_widget_mini_widget2));
    }
}
