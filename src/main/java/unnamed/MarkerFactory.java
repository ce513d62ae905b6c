/*
 * Abstract API for creating, updating and initializing map markers, with one shared
 * DefaultMarkerFactory returned by getInstance.
 */
package unnamed;

import android.content.Context;

public abstract class MarkerFactory {

    public abstract GeoLocation createMarker(MarkerSource source, double latitude, double longitude, MarkerIconFactory imageFactory);

    public abstract void updateMarker(GeoLocation marker, MarkerIconFactory imageFactory);

    public abstract void initialize(Context context);

    public static MarkerFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder's class initialization, on the first getInstance call, builds the factory once.
     */
    public static final class Holder {
        public static final MarkerFactory INSTANCE = new DefaultMarkerFactory();
    }

}
