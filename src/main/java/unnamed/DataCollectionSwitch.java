/*
 * Queues an enabled flag on the owning service's inner task type; when run, it passes that flag to
 * setDataCollectionEnabled on the object that zzx.c returns for the service.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzx;

public final class DataCollectionSwitch extends zzx.a {

    public final boolean enabled;

    public final zzx service;

    public DataCollectionSwitch(zzx owner, boolean enabled) {
        // zzx.a is an inner class, so its constructor needs the owner as the enclosing instance.
        owner.super();
        this.service = owner;
        this.enabled = enabled;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(this.service).setDataCollectionEnabled(this.enabled);
    }
}
