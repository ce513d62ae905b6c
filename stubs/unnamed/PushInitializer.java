package unnamed;

import android.content.Context;

/**
 * Stand-in for the push SDK (not rebuilt here): no push service is reached, and its start-up
 * reports success at once so that the app's own news push starts.
 */
public final class PushInitializer {

    private static PushInitializer instance;
    private final Context context;

    private PushInitializer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new PushInitializer(context);
        }
        return instance;
    }

    public void init(PushInitCallback callback) {
        callback.onInitSuccess(context);
    }
}
