/*
 * Lets a caller hand over an intent for a popup to show.
 */
package unnamed;

import android.content.Intent;

/**
 * Shows the popup activity that an intent names.
 */
public interface WindowHandler {

    void send(Intent intent);
}
