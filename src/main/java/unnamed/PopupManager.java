/*
 * Keeps a single PopupManager and one PopupState describing the popup last launched. showPopup
 * maps a type to an activity class, records status, type and time, then sends the intent with the
 * data and the state's flag. The shared lock guards instance creation, listener changes, and the
 * check-then-show and dismiss steps.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public class PopupManager {

    public enum PopupType {
        NONE(0),
        AQI(1),
        WEATHER_CONDITION(2),
        WARNING(3);
        
        public int code;

        PopupType(int code) {
            this.code = code;
        }
    }

    /**
     * One lock covers both the singleton and the state, so a listener change cannot interleave
     * with a priority check.
     */
    public static final Object lock = new Object();
    public static PopupManager instance;

    public final PopupState popupState = new PopupState();

    public final void showPopup(Context context, PopupType type, Parcelable data) {
        if (AppFlags.popupsDisabled) {
            return;
        }
        Intent intent = null;
        switch (type) {
            case AQI:
                intent = new Intent(context, AqiAlertPopup.class);
                break;
            case WARNING:
                intent = new Intent(context, WeatherAlertPopup.class);
                break;
            case WEATHER_CONDITION:
                intent = new Intent(context, WeatherPopupActivity.class);
                break;
            case NONE:
                break;
        }
        // NONE leaves intent null, so it changes no state and sends nothing.
        if (intent == null) {
            return;
        }
        popupState.setStatus(1);
        popupState.setType(type);
        popupState.setTime(System.currentTimeMillis());
        intent.putExtra("popData", data);
        intent.putExtra("popFlag", popupState.getFlag());
        FloatWindowHelper.sendIntent(context, intent);
    }

    public static PopupManager getInstance() {
        // The unlocked check avoids locking once the instance exists; the second check stops two
        // racing threads from each building one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    public void registerListener(NewsPopActivity activity) {
        synchronized (lock) {
            popupState.addListener(activity);
        }
    }

    public void unregisterListener(NewsPopActivity activity) {
        synchronized (lock) {
            popupState.removeListener(activity);
        }
    }

    public void showPopupIfAllowed(Context context, PopupType type, Parcelable data) {
        synchronized (lock) {
            // A showing popup of higher priority is not replaced
            if (popupState.isShowing() && popupState.getType().code > type.code) {
                return;
            }
            showPopup(context, type, data);
        }
    }

    public void dismissPopup(PopupType type) {
        synchronized (lock) {
            if (popupState.getType() == type) {
                // A dismiss for a type other than the one recorded is ignored.
                popupState.reset();
            }
        }
    }
}
