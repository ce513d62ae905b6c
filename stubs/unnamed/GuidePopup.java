package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial shown in the first-run guide (not rebuilt here). No ad
 * ever loads: both calls report a failure.
 */
public final class GuidePopup {

    public static void load(boolean preload, Context context, int placement, GuidePopupCallback callback) {
        callback.onFailed();
    }

    public static void show(Context context, int placement, GuidePopupCallback callback) {
        callback.onFailed();
    }
}
