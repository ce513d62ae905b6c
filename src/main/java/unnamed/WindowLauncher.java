/*
 * Adds no behaviour of its own: everything is inherited from FallbackWindowHandler.
 */
package unnamed;

import android.content.Context;

/**
 * Popup delivery when the app may draw over other apps: the popup activity in a new task.
 */
public class WindowLauncher extends FallbackWindowHandler {

    public WindowLauncher(Context context) {
        super(context);
    }
}
