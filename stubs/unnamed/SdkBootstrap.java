package unnamed;

import android.app.Application;

/**
 * Stand-in for the third-party SDKs' start-up (not rebuilt here): there is nothing to start.
 */
public final class SdkBootstrap {

    public static void init(Application application) {
    }
}
