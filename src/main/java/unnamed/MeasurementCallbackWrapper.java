/*
 * Subclass of the inner class zzx.a that pairs a zzx instance with a zzk callback. a() hands the
 * callback to generateEventId on the object that zzx.c returns, and b() calls the callback's f
 * with null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final  class MeasurementCallbackWrapper extends zzx.a {

    public final zzx service;
    public final zzk callback;

    public MeasurementCallbackWrapper(zzx service, zzk callback){
        // zzx.a is an inner class of zzx, so its enclosing instance must be supplied through
        // service.super() before the fields can be assigned.
        service.super();
        this.service = service;
        this.callback = callback;
    }
    @Override
    public final void a() throws RemoteException {
        zzx.c(this.service).generateEventId(callback);
    }

    @Override
    public final void b() {
        this.callback.f(null);
    }
}
