/*
 * Implements zzatd by handing each received string to the stored zzzh listener through its e
 * method. A RemoteException from that call is caught and passed to zzane.b with an empty message,
 * so it never reaches the caller of a.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzatd;
import com.google.android.gms.internal.ads.zzate;
import com.google.android.gms.internal.ads.zzxt;
import com.google.android.gms.internal.ads.zzzh;
import com.google.android.gms.internal.ads.zzzp;

public final class StringForwarder implements zzatd<zzate, Object> {

    public final zzzh remoteListener;

    public StringForwarder(zzzp source, zzzh remoteListener, zzxt options) {
        this.remoteListener = remoteListener;
    }

    @Override
    public final void a(String value) {
        try {
            this.remoteListener.e(value);
        } catch (RemoteException e) {
            zzane.b("", e);
        }
    }
}
