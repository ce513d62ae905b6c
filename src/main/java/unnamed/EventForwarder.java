/*
 * Forwards an ad event by handing the stored listener to the event's payload, and does nothing
 * when the payload is null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzoa;
import com.google.android.gms.internal.ads.zzod;

public final class EventForwarder implements AdEventListener {
    public final zzoa listener;

    public EventForwarder(EventSource eventSource, zzoa listener) {
        this.listener = listener;
    }

    @Override
    public final void forward(AdEvent event) throws RemoteException {
        zzod payload = event.payload;
        if (payload != null) {
            payload.a(listener);
        }
    }
}
