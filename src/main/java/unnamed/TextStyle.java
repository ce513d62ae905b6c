/*
 * A mutable bundle of text color, size and typeface with plain getters and setters; no value is
 * checked, and the typeface stays null until it is set.
 */
package unnamed;

import android.graphics.Typeface;

public class TextStyle {

    public int textColor;

    public int textSize;

    public Typeface typeface;

    public int getTextColor() {
        return textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
