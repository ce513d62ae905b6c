package unnamed;

import android.content.Context;

/**
 * Stand-in for the multidex installer (not served here): from API 21 the platform loads every
 * dex file itself, so there is nothing to install.
 */
public class MultiDexHelper {

    public static void install(Context context) {
    }
}
