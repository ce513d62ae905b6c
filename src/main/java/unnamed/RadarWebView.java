/*
 * Controls a radar web view: thumbnail and interactive modes, coordinates, callback, visibility,
 * reload, pause and teardown.
 */
package unnamed;

/**
 * A radar web view as com.jalrorio.radar.forecast.news.radar.BaseAmberRadarView drives it.
 */
public interface RadarWebView {

    void setThumbnailMode(boolean thumbnail);

    void setInteractive(boolean interactive);

    void setCallBack(RadarCallBack callBack);

    void setLocation(double latitude, double longitude);

    void reload();

    void onPause();

    void destroy();

    void setVisibility(int visibility);
}
