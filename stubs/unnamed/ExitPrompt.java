package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's exit prompt (not rebuilt here). There is no ad to show, so the
 * prompt closes at once and the listener's onClosed lets the caller leave.
 */
public final class ExitPrompt {

    public static void show(Activity activity, int placement, ExitPromptListener listener) {
        listener.onClosed(placement);
    }
}
