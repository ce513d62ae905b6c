/*
 * A WindowHandler that delivers the popup intent with startActivity on the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the popup activity in a new task.
 */
public class FallbackWindowHandler implements WindowHandler {

    public final Context context;

    public FallbackWindowHandler(Context context) {
        this.context = context;
    }

    @Override
    public void send(Intent intent) {
        // NEW_TASK is required when starting an activity from a non-activity context. It is added
        // to the caller's own intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
