/*
 * Checks SettingSetBackGroundActivity, where a tap on a mode row only selects it and the choice is
 * stored only on OK. The tests cover the photo, the photo-pro and the colour modes, stored as
 * styles 0, 3 and 2, and the wallpaper-switch flag that goes with them. They also cover the colour
 * picker dialog updating the preview, and cancel leaving the stored style alone.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import static com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys.SettingActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingSetBackGroundActivityTest {

    @Test
    public void modeIsSavedOnOk() {
        // Starts from style 3 so the change to 0 after OK can be seen.
        WeatherPrefs.setBackgroundStyle(3);
        SettingSetBackGroundActivity activity = Robolectric.setupActivity(SettingSetBackGroundActivity.class);
        click(activity, R.id.setting_set_background_layout_photo);
        // Choosing a row alone stores nothing; the style changes only when OK is pressed.
        assertEquals(3, WeatherPrefs.getBackgroundStyle());
        click(activity, R.id.setting_set_background_item_ok);
        assertEquals(0, WeatherPrefs.getBackgroundStyle());
        assertTrue(activity.isFinishing());

        activity = Robolectric.setupActivity(SettingSetBackGroundActivity.class);
        click(activity, R.id.setting_set_background_layout_photo_pro);
        click(activity, R.id.setting_set_background_item_ok);
        assertEquals(3, WeatherPrefs.getBackgroundStyle());
        // Only the photo-pro mode turns the wallpaper-switch flag on; colour mode leaves it off.
        assertTrue(WeatherPrefs.isWpSwitchFunction());
    }

    @Test
    public void colourModeStoresTheColourOnOk() {
        WeatherPrefs.setBackgroundColor("#ff112233");
        WeatherPrefs.resetBackgroundStyle();
        SettingSetBackGroundActivity activity = Robolectric.setupActivity(SettingSetBackGroundActivity.class);
        click(activity, R.id.setting_set_background_layout_color);
        // Colour mode reveals the row that opens the colour picker.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_set_background_layout_select_color).getVisibility());
        click(activity, R.id.setting_set_background_item_ok);
        assertEquals(2, WeatherPrefs.getBackgroundStyle());
        // OK stores the colour held before the screen opened, unchanged.
        assertEquals("#ff112233", WeatherPrefs.getBackgroundColor());
        assertFalse(WeatherPrefs.isWpSwitchFunction());
    }

    @Test
    public void pickedColourIsStoredAndPreviewed() {
        WeatherPrefs.setBackgroundColor("#ff4472a5");
        SettingSetBackGroundActivity activity = Robolectric.setupActivity(SettingSetBackGroundActivity.class);
        click(activity, R.id.setting_set_background_layout_select_color);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's result is delivered through the main looper, so it is idled before the
        // stored colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        int stored = Color.parseColor(WeatherPrefs.getBackgroundColor());
        assertEquals(2, WeatherPrefs.getBackgroundStyle());
        // The preview background must show exactly the colour string that was stored, parsed back
        // to an int.
        assertEquals(stored, ((ColorDrawable) activity.mPreviewColor.getBackground()).getColor());
    }

    @Test
    public void cancelSavesNothing() {
        WeatherPrefs.resetBackgroundStyle();
        SettingSetBackGroundActivity activity = Robolectric.setupActivity(SettingSetBackGroundActivity.class);
        click(activity, R.id.setting_set_background_layout_photo_pro);
        click(activity, R.id.setting_set_background_item_cancel);
        assertTrue(activity.isFinishing());
        // Style 0 is the value left by resetBackgroundStyle, so cancel stored nothing.
        assertEquals(0, WeatherPrefs.getBackgroundStyle());
    }
}
