/*
 * Lets callers give a view's text its typeface through one method.
 */
package unnamed;

import android.graphics.Typeface;

/** A view whose text typeface can be set. */
public interface TypefaceSettable {
    void setTypeface(Typeface typeface);
}
