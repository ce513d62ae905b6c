/*
 * Caches Typefaces by name in a static map guarded by the class lock, so each name is resolved
 * once per process and later calls return the same object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Typefaces from the app's assets, each loaded once; a name that is no asset is a system family. */
public class TypefaceLoader {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface loadTypeface(Context context, String name) {
        Typeface typeface = CACHE.get(name);
        if (typeface == null) {
            try {
                // A missing asset makes createFromAsset throw; the name is then used as a font
                // family, e.g. "sans-serif".
                typeface = Typeface.createFromAsset(context.getAssets(), name);
            } catch (RuntimeException e) {
                typeface = Typeface.create(name, Typeface.NORMAL);
            }
            // Cached either way, so a failed asset is not retried.
            CACHE.put(name, typeface);
        }
        return typeface;
    }

    /** The widget clock's digits. */
    public static Typeface getClockTypeface(Context context) {
        return loadTypeface(context, "roboto_light.ttf");
    }

    /** The widget temperature's digits. */
    public static Typeface getTempTypeface(Context context) {
        // Same asset as the clock, so both share one cached Typeface.
        return loadTypeface(context, "roboto_light.ttf");
    }
}
