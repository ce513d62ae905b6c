/*
 * Implements AvailabilityCheck as a check of the overlay permission alone.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * True when the app may draw over other apps.
 */
public class DefaultAvailabilityCheck implements AvailabilityCheck {

    @Override
    public boolean isAvailable(Context context) {
        // Below API 23 this returns false without calling canDrawOverlays, which exists only from
        // API 23.
        return Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(context);
    }
}
