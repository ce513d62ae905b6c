package unnamed;

import android.app.Activity;

/**
 * Stand-in for the app store's pro-version promotion (not rebuilt here): it never shows, so the
 * caller goes on as if the user passed it by.
 */
public final class ProPromoter {

    public static void init(Activity activity, int iconRes, String proPackage) {
    }

    /** Returns whether the promotion was shown: never. */
    public static boolean showIfNeeded(Activity activity, boolean force) {
        return false;
    }
}
