/*
 * Drives the popup manager's single priority slot under Robolectric: each test asks the singleton
 * to show a popup and reads the activity the application was told to start, where null means the
 * request was refused. The singleton is reset before each test and the global disable flag is
 * cleared after it, so no popup or flag leaks between tests. The second test builds the started
 * alert activity from that intent and follows its close, content-tap and dismiss paths.
 */
package unnamed;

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

import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {

    private Application app;
    private final ParcelableEntry warning = new ParcelableEntry("Oslo", 0xFFE53935, "Storm");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // getInstance builds a fresh manager after this, so a popup left showing by an earlier
        // test cannot hold the slot.
        PopupManager.instance = null;
    }

    @After
    public void tearDown() {
        // popupsDisabled is static; left true, it would refuse every popup in later tests.
        AppFlags.popupsDisabled = false;
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call sees only what this
     * request started.
     */
    private Intent show(PopupManager.PopupType type, android.os.Parcelable data) {
        PopupManager.getInstance().showPopupIfAllowed(app, type, data);
        return shadowOf(app).getNextStartedActivity();
    }

    private static AirQuality aqi(float value) {
        AirQuality segment = new AirQuality();
        segment.aqi = value;
        return segment;
    }

    /** WARNING > WEATHER_CONDITION > AQI: a lower popup never replaces a higher one that shows. */
    @Test
    public void lowerPriorityNeverReplacesAHigherOne() {
        Intent aqiPopup = show(PopupManager.PopupType.AQI, aqi(160));
        assertEquals(AqiAlertPopup.class.getName(), aqiPopup.getComponent().getClassName());
        // The intent carries the manager's current flag under "popFlag".
        assertEquals(PopupManager.getInstance().popupState.getFlag(), aqiPopup.getLongExtra("popFlag", 0));

        Intent warningPopup = show(PopupManager.PopupType.WARNING, warning);
        assertEquals(WeatherAlertPopup.class.getName(), warningPopup.getComponent().getClassName());
        // The warning now holds the slot, so both lower types are refused.
        assertNull(show(PopupManager.PopupType.AQI, aqi(160)));
        assertNull(show(PopupManager.PopupType.WEATHER_CONDITION, new PushMessage()));

        PopupManager.getInstance().dismissPopup(PopupManager.PopupType.AQI);
        // Dismissing AQI, which is no longer the one showing, leaves the warning in place, and AQI
        // is still refused.
        assertNull(show(PopupManager.PopupType.AQI, aqi(160)));
        PopupManager.getInstance().dismissPopup(PopupManager.PopupType.WARNING);
        Intent condition = show(PopupManager.PopupType.WEATHER_CONDITION, new PushMessage());
        assertEquals(WeatherPopupActivity.class.getName(), condition.getComponent().getClassName());

        PopupManager.getInstance().dismissPopup(PopupManager.PopupType.WEATHER_CONDITION);
        // The flag refuses the popup even though the slot is now free.
        AppFlags.popupsDisabled = true;
        assertNull(show(PopupManager.PopupType.AQI, aqi(160)));
    }

    /** Closing the warning popup cancels its notification and frees the slot; a dismiss closes the open popup. */
    @Test
    public void warningPopupClosesByItselfAndOnDismiss() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted beforehand so that the check below shows that closing the popup cancels this id.
        manager.notify(25378, new Notification());
        WeatherAlertPopup popup = Robolectric.buildActivity(WeatherAlertPopup.class,
                show(PopupManager.PopupType.WARNING, warning)).setup().get();
        assertEquals("Oslo - " + app.getString(R.string.weather_alert), popup.titleView.getText().toString());
        assertEquals("Storm", popup.descriptionView.getText().toString());
        popup.findView(R.id.pop_alert_content_close).performClick();
        assertTrue(popup.isFinishing());
        assertNull(shadowOf(manager).getNotification(25378));
        assertFalse(PopupManager.getInstance().popupState.isShowing());

        popup = Robolectric.buildActivity(WeatherAlertPopup.class,
                show(PopupManager.PopupType.WARNING, warning)).setup().get();
        // Tapping the content starts another activity whose intent names the warning's city.
        popup.findView(R.id.pop_alert_content_layout_container).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertTrue(main.getBooleanExtra("weather_warn", false));
        assertEquals("Oslo", main.getStringExtra("weather_warn_city"));

        popup = Robolectric.buildActivity(WeatherAlertPopup.class,
                show(PopupManager.PopupType.WARNING, warning)).setup().get();
        // Dismissing the showing type finishes the open popup activity itself.
        PopupManager.getInstance().dismissPopup(PopupManager.PopupType.WARNING);
        assertTrue(popup.isFinishing());
    }
}
