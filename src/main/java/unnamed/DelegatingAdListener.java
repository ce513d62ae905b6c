/*
 * Adapts a zzuu so it can be used where a zzase is expected, passing each a() call straight
 * through to the wrapped object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzase;
import com.google.android.gms.internal.ads.zzuv;

public final class DelegatingAdListener implements zzase {
  public final zzuv delegate;

  public DelegatingAdListener(zzuv delegate) {
    this.delegate = delegate;
  }

  public static zzase wrap(zzuv delegate) {
    return new DelegatingAdListener(delegate);
  }

  @Override
  public final void a() {
    // Forwarded unchanged; whatever delegate.a() throws reaches the caller.
    delegate.a();
  }
}
