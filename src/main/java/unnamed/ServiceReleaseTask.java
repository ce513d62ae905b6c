/*
 * When run, calls b2() and then e2() on what zzos.a(service) returns, if that is non-null. Then,
 * in every case, it calls zzos.a(service, null).
 */
package unnamed;

import com.google.android.gms.internal.ads.zzos;

public final class ServiceReleaseTask implements Runnable {
    public final zzos service;

    public ServiceReleaseTask(zzos service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (zzos.a(service) != null) {
            zzos.a(service).b2();
            zzos.a(service).e2();
        }
        zzos.a(service, null);
    }
}
