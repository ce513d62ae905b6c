/*
 * Forwards a GMP app id request: a() passes the stored callback to getGmpAppId on the object zzx.c
 * returns for the service, and b() hands that callback null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final class AppIdCallbackTask extends zzx.a {
    public final zzx service;
    public final zzk callback;

    public AppIdCallbackTask(zzx service, zzk callback) {
        service.super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(service).getGmpAppId(callback);
    }

    @Override
    public final void b() {
        callback.f(null);
    }
}
