/*
 * Static helpers: a null check that throws IllegalArgumentException with the given message, and
 * checks for Android API 23 (Marshmallow) or later and API 21 (Lollipop) or later.
 */
package unnamed;

import android.os.Build;

public final class SdkChecks {

    public static void checkNotNull(Object obj, String msg) {
        if (obj == null) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
