/*
 * Controls a radar web view: location by city and coordinates, thumb, visibility, pause, resume,
 * reload, teardown, and a status listener.
 */
package unnamed;

/**
 * A radar web view as com.jalvoro.radar.AmberRadarView drives it.
 */
public interface RadarView {

    void setLocation(String cityName, double latitude, double longitude);

    void destroy();

    void reload();

    void setThumb(int thumb);

    void onPause();

    void onResume();

    void setStatusChangeListener(RadarStatusListener statusChangeListener);

    void setVisibility(int visibility);
}
