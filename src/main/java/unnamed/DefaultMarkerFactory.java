/*
 * Implements MarkerFactory with the coordinates alone.
 */
package unnamed;

import android.content.Context;

/** The app's marker factory: a marker is the place it stands on; it has no icon of its own. */
public class DefaultMarkerFactory extends MarkerFactory {

    /**
     * initialize sets this to the application context, so it never holds an activity.
     */
    public Context context;

    @Override
    public GeoLocation createMarker(MarkerSource source, double latitude, double longitude, MarkerIconFactory imageFactory) {
        // source and imageFactory are ignored, and every GeoLocation field other than lat and lng
        // stays null.
        GeoLocation marker = new GeoLocation();
        marker.setLat(latitude);
        marker.setLng(longitude);
        return marker;
    }

    /**
     * There is nothing to refresh, because a marker carries no icon.
     */
    @Override
    public void updateMarker(GeoLocation marker, MarkerIconFactory imageFactory) {
    }

    @Override
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }
}
