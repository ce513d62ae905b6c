/*
 * The dialog travels with the two colours, so the handler can act on it as well.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Positive-button listener of ColorPickerBuilder: receives the picked colour and all colours the
 * picker holds.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
