/*
 * Tells the owner when a radar web view is loading, loaded or failed.
 */
package unnamed;

/**
 * Load events of a radar web view (com.jalvoro.radar), relayed by AmberRadarView to its owner.
 */
public interface RadarStatusListener {

    void onLoaded();

    void onLoading();

    void onError(int errorCode);
}
