/*
 * Runnable that, when run, passes the listener wrapped by zzzc.a to d on the object zzyq.a returns
 * for the ad service; a RemoteException is only logged, never rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzyq;
import com.google.android.gms.internal.ads.zzzc;

public final class RemoteAdTask implements Runnable {
    public final zzyq adService;
    public final AdEventListener2 listener;

    public RemoteAdTask(zzyq adService, AdEventListener2 listener) {
        this.adService = adService;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            zzyq.a(adService).d(zzzc.a(listener));
        } catch (RemoteException e) {
            zzane.d("#007 Could not call remote method.", e);
        }
    }
}
