/*
 * Callbacks from the radar view: a tap, and load success, failure and updates with the height;
 * interceptClick can veto opening details.
 */
package unnamed;

/**
 * Events of the radar of com.jalrorio.radar.forecast.news.radar; heightPx is the web view's height.
 */
public interface RadarCallBack {

    void onRadarClick();

    void onRadarUpdate(int heightPx);

    void onLoadSuccess(int heightPx);

    /**
     * True keeps a thumb tap from opening the radar detail screen.
     */
    boolean interceptClick();

    void onLoadFailed(int heightPx);
}
