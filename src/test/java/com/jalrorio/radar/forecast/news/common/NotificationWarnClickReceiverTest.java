/*
 * Tests NotificationWarnClickReceiver against a warning that is already showing. warn posts
 * notification 25378, sets the warning-popup pref, shows a WARNING popup for Oslo through
 * PopupManager, then delivers the receiver an intent carrying the given action and city. With
 * "click" the receiver must open FragmentManagerActivity with the warning extras; with "cancel" it
 * must open nothing. Both actions must remove the notification, clear the pref and hide the popup.
 */
package com.jalrorio.radar.forecast.news.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ParcelableEntry;
import unnamed.PopupManager;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationWarnClickReceiverTest {

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Stored prefs are cleared and the static PopupManager.instance is reset, so getInstance
        // builds a fresh manager and no popup state carries over between tests.
        SPUtils.getInstance().clear();
        PopupManager.instance = null;
    }

    private void warn(String action) {
        // The id must match the one the receiver cancels; the test later expects
        // getNotification(25378) to be null.
        manager.notify(25378, new Notification());
        WeatherPrefs.setCheckShowWarningPop(true);
        PopupManager.getInstance().showPopupIfAllowed(app, PopupManager.PopupType.WARNING,
                new ParcelableEntry("Oslo", 0, "Storm"));
        // Pops any activity the popup call queued, so the next getNextStartedActivity returns only
        // what the receiver starts.
        shadowOf(app).getNextStartedActivity();
        new NotificationWarnClickReceiver().onReceive(app, new Intent()
                .putExtra("action", action).putExtra("weather_warn_city", "Oslo"));
    }

    /** A tap opens the main screen with the warning; a tap or a dismissal ends the notification and the popup. */
    @Test
    public void clickOpensTheWarningAndBothActionsEndIt() {
        warn("click");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentManagerActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("weather_warn", false));
        assertEquals("Oslo", main.getStringExtra("weather_warn_city"));
        assertNull(shadowOf(manager).getNotification(25378));
        assertFalse(WeatherPrefs.isCheckShowWarningPop());
        assertFalse(PopupManager.getInstance().popupState.isShowing());

        // The second round reuses the same notification id and city; a dismissal must leave no
        // activity queued at all.
        warn("cancel");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(manager).getNotification(25378));
        assertFalse(WeatherPrefs.isCheckShowWarningPop());
        assertFalse(PopupManager.getInstance().popupState.isShowing());
    }
}
