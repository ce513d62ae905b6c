/*
 * Joins a zzk callback to a zzx, which is both the inner class's enclosing instance and the owner
 * field. a() passes the callback to getCurrentScreenClass on zzx.c(owner), and b() calls f(null)
 * on the callback.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final class ScreenClassCallback extends zzx.a {

    public final zzk callback;

    public final zzx owner;

    public ScreenClassCallback(zzx service, zzk callback) {
        service.super();
        this.owner = service;
        this.callback = callback;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(owner).getCurrentScreenClass(callback);
    }

    @Override
    public final void b() {
        callback.f(null);
    }

}
