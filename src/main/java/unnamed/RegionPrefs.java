/*
 * Stores the default locale's language code, such as "en" or "de", as the location language in
 * WeatherPrefs.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * Records the device language the region was refreshed for, so the next news request finds it
 * unchanged and skips the region lookup.
 */
public class RegionPrefs {

    public static void saveRegion(Context context) {
        WeatherPrefs.setLocationLanguage(Locale.getDefault().getLanguage());
    }
}
