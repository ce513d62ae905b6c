/*
 * Holds the three values fixed at construction. The fields are final and public, so the getters
 * and direct reads always agree.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** A splash or background pick: a quote with its image and the image's resource id. */
public class BackgroundResult {

    public final String quote;
    public final Drawable drawable;
    public final int resId;

    /**
     * Nothing is checked, so a null quote or drawable is kept and returned as null.
     */
    public BackgroundResult(String quote, Drawable drawable, int resId) {
        this.quote = quote;
        this.drawable = drawable;
        this.resId = resId;
    }

    public String getQuote() {
        return quote;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /** The image's resource id, which WeatherPrefs.getResourceUri turns into its uri. */
    public int getResId() {
        return resId;
    }
}
