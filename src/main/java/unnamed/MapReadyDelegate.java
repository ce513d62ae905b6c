/*
 * Adapts a map-ready notification that arrives as an IGoogleMapDelegate to the public
 * OnMapReadyCallback API.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzaq;

public final class MapReadyDelegate extends zzaq {
    public final OnMapReadyCallback readyCallback;

    public MapReadyDelegate(MapView.a owner, OnMapReadyCallback onMapReadyCallback) {
        this.readyCallback = onMapReadyCallback;
    }

    @Override
    public final void a(IGoogleMapDelegate mapDelegate) throws RemoteException {
        // Each call builds a new GoogleMap around the delegate, so the callback receives a fresh
        // GoogleMap object on every notification.
        this.readyCallback.onMapReady(new GoogleMap(mapDelegate));
    }
}
