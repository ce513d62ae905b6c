package unnamed;

/**
 * Stand-in for the ad SDK's default interstitial listener bodies (not rebuilt here): they do nothing.
 */
public final class GuidePopupCallbackDefaults {

    public static void onLoaded(GuidePopupCallback callback) {
    }

    public static void onShown(GuidePopupCallback callback) {
    }

    public static void onClosed(GuidePopupCallback callback, int placement) {
    }

    public static void onClicked(GuidePopupCallback callback) {
    }

    public static void onFailed(GuidePopupCallback callback) {
    }
}
