/*
 * On each event, calls C0() on the event's listener when it is set; the constructor argument is
 * not stored.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzkh;

public final class MediaResultHandler implements AdEventListener {

    public MediaResultHandler(AdParams mediaResult) {}

    @Override
    public final void onEvent(AdEvent event) throws RemoteException {
        zzkh delegate = event.listener;
        if (delegate != null) {
            delegate.C0();
        }
    }
}
