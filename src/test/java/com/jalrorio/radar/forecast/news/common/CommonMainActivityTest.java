/*
 * Checks the launch guide of CommonMainActivity on the Robolectric application. The first start
 * shows the location step and moves on to FragmentManagerActivity once the permission answer
 * arrives, even a denial. A stored privacy flag skips the guide. Preferences are wiped before each
 * test so that one test's answers never reach the next.
 */
package com.jalrorio.radar.forecast.news.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonMainActivityTest {

    @Before
    public void freshPreferences() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Utils.init must come first because SPUtils needs the application. clear(true) commits at
        // once, so the wipe is finished before the activity reads anything.
        SPUtils.getInstance().clear(true);
    }

    /** The start: the app from the manifest, the launch guide, then the main screen on 1001. */
    @Test
    public void guideAsksForLocationThenOpensMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

        CommonMainActivity activity = Robolectric.buildActivity(CommonMainActivity.class).setup().get();
        View request = activity.mRlView.findViewById(R.id.location_btn_request);
        assertNotNull("the location step is shown", request);
        // Back is consumed while the guide shows, so the guide cannot be left that way.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        request.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, asked.requestCode);
        // Requesting permissions starts the system's ACTION_REQUEST_PERMISSIONS screen, which is
        // consumed here before the next check.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull("the guide waits for the answer", shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(1001, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentManagerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull("the location step is gone", activity.mRlView.findViewById(R.id.location_btn_request));
    }

    /** Once the location step was answered, a later start goes straight to the main screen. */
    @Test
    public void answeredGuideGoesStraightOn() {
        // This flag alone is enough for setup to start the main screen straight away.
        unnamed.PreferenceStore.getInstance().put("has_show_privacy_dialog", true);
        CommonMainActivity activity = Robolectric.buildActivity(CommonMainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentManagerActivity.class.getName(), next.getComponent().getClassName());
    }
}
