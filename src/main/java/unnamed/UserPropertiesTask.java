/*
 * Stores the arguments of a user-properties lookup as a zzx.a task tied to a zzx instance. a
 * passes origin, propertyName, includeInternal and the callback to getUserProperties on the object
 * that zzx.c returns for that service, and may throw RemoteException; b calls the callback's f
 * with null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final class UserPropertiesTask extends zzx.a {
    public final String origin;
    public final String propertyName;
    public final boolean includeInternal;
    public final zzk callback;
    public final zzx service;

    public UserPropertiesTask(zzx service, String origin, String propertyName, boolean includeInternal, zzk callback) {
        // zzx.a is an inner class, so service.super() makes service the enclosing instance of the
        // new task.
        service.super();
        this.service = service;
        this.origin = origin;
        this.propertyName = propertyName;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(service).getUserProperties(origin, propertyName, includeInternal, callback);
    }

    @Override
    public final void b() {
        callback.f(null);
    }
}
