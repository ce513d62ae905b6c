/*
 * Wraps three AccessibilityRecord setters so callers can invoke them on any platform level; each
 * checks Build.VERSION.SDK_INT first and, below the level that added the setter, returns without
 * doing anything.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityCompat {
    public static void setSource(AccessibilityRecord record, View view, int virtualDescendantId) {
        // setSource with a virtual descendant id needs API 16; below that the record keeps
        // whatever source it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            record.setSource(view, virtualDescendantId);
        }
    }
    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            record.setMaxScrollY(maxScrollY);
        }
    }

    /**
     * Sets the maximum scroll offset of the source left edge in pixels.
     *
     * @param maxScrollX The maximum scroll offset.
     */
    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            record.setMaxScrollX(maxScrollX);
        }
    }
}
