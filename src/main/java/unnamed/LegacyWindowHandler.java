/*
 * Adds nothing beyond the constructor, so it delivers popups exactly as FallbackWindowHandler
 * does.
 */
package unnamed;

import android.content.Context;

/**
 * Popup delivery on SDK 19 to 24: the popup activity in a new task.
 */
public class LegacyWindowHandler extends FallbackWindowHandler {

    public LegacyWindowHandler(Context context) {
        super(context);
    }
}
