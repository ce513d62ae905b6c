/*
 * Calls a() on each value of the map returned by zzxh.e for the given manager, skipping the entry
 * whose key is the excluded object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzxb;
import com.google.android.gms.internal.ads.zzxh;

import java.util.Set;

public final class ExcludingRunner implements Runnable {
    public final zzxh manager;
    public final zzanz excluded;

    public ExcludingRunner(zzxh manager, zzanz excluded) {
        this.manager = manager;
        this.excluded = excluded;
    }

    @Override
    public final void run() {
        for (zzanz key : (Set<zzanz>) zzxh.e(this.manager).keySet()) {
            // Compared by identity, so only that same key object is skipped, not an equal one.
            if (key != this.excluded) {
                zzxb loader = (zzxb) zzxh.e(this.manager).get(key);
                loader.a();
            }
        }
    }
}
