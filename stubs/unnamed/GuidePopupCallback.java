package unnamed;

/**
 * Stand-in for the ad SDK's interstitial listener used by the first-run guide (not rebuilt here).
 */
public interface GuidePopupCallback {

    void onLoaded();

    void onShown();

    void onClosed(int placement);

    void onClicked();

    void onFailed();
}
