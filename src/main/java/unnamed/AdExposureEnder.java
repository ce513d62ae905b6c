/*
 * Holds a measurement object and an ad unit id so that a() can later end that unit's exposure
 * through endAdUnitExposure.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzx;

public final class AdExposureEnder extends zzx.a {
    public final String adUnitId;
    public final zzx measurement;

    public AdExposureEnder(zzx measurement, String adUnitId) {
        // Supplies the enclosing zzx instance that the inner superclass needs.
        measurement.super();
        this.measurement = measurement;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(this.measurement).endAdUnitExposure(this.adUnitId, b);
    }
}
