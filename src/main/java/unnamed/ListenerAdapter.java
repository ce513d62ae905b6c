/*
 * Adapts one callback to another: when a() receives a reward object, it calls the delegate's
 * no-argument a() without passing the reward on.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzasu;
import com.google.android.gms.internal.ads.zzata;
import com.google.android.gms.internal.ads.zzuv;

public final class ListenerAdapter implements zzata {
    public final zzuv delegate;

    public ListenerAdapter(zzuv delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(zzasu reward) {
        this.delegate.a();
    }
}
