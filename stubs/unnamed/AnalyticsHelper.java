package unnamed;

import android.app.Application;

/**
 * Stand-in for the analytics SDK (not rebuilt here): it records nothing. The secret may be null,
 * as SecretBox opens nothing.
 */
public final class AnalyticsHelper {

    public static void init(Application application, String appSecret) {
    }
}
