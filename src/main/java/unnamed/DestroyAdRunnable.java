/*
 * Runs on a queue: it first hands the ad to zzvw.a(owner.manager) and only then destroys it, so
 * that call runs before destroy().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzvw;

public final class DestroyAdRunnable implements Runnable {
    public final AdHolder owner;
    public final zzuu ad;

    public DestroyAdRunnable(AdHolder owner, zzuu ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        zzvw.a(this.owner.manager).a(this.ad);
        this.ad.destroy();
    }
}
