/*
 * Runnable that works on a zzxb owner while holding the object returned by zzxb.a(owner) as a
 * monitor, acting only if zzxb.b(owner) is -2. It then passes zzxb.c into zzxb.a, and either
 * passes a code to owner.a and stops, or hands the owner to the adapter and records the adapter
 * with zzxb.a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzxa;
import com.google.android.gms.internal.ads.zzxb;

public final class ImpressionTask implements Runnable {
    public final zzxb owner;
    public final zzxa adapter;

    public ImpressionTask(zzxb owner, zzxa adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        synchronized (zzxb.a(this.owner)) {
            if (zzxb.b(this.owner) != -2) {
                return;
            }
            zzxb.a(this.owner, zzxb.c(this.owner));
            if (zzxb.d(this.owner) == null) {
                this.owner.a(4);
                return;
            }
            if (zzxb.e(this.owner) && !zzxb.a(this.owner, 1)) {
                String adapterName = String.valueOf(zzxb.f(this.owner));
                // Both branches build the same message; the length test only chooses between
                // concat and a new String.
                zzane.d(adapterName.length() != 0 ? "Ignoring adapter ".concat(adapterName) + " as delayed impression is not supported" : new String("Ignoring adapter ") + " as delayed impression is not supported");
                this.owner.a(2);
                return;
            }
            this.adapter.a(this.owner);
            zzxb.a(this.owner, this.adapter);
        }
    }
}
