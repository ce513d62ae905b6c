/*
 * Wraps one remote call in a Runnable: run passes the stored request through zzzc.a, hands the
 * result to d on the object that zzyq.a returns for the stored remote, and logs a RemoteException
 * through zzane.d instead of rethrowing it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzyq;
import com.google.android.gms.internal.ads.zzzc;

public final class RemoteCallRunnable implements Runnable {
    public final zzyq remote;
    public final AdEventListener2 request;

    public RemoteCallRunnable(zzyq remote, AdEventListener2 request) {
        this.remote = remote;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            zzyq.a(this.remote).d(zzzc.a(this.request));
        } catch (RemoteException e) {
            zzane.d("#007 Could not call remote method.", e);
        }
    }
}
