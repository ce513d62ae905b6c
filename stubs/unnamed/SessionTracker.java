package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's screen-session tracker (not rebuilt): screens report when
 * they come to the front and leave it; nothing is recorded.
 */
public class SessionTracker {

    private static final SessionTracker INSTANCE = new SessionTracker();

    public static SessionTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
