/*
 * Calls a on the object it receives, cast to zzuu, with the "/result" key and zzf.o; any other
 * type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzf;
import com.google.android.gms.internal.ads.zzalo;
import com.google.android.gms.internal.ads.zzuu;

public final class ResultMessageHandler implements zzalo {
  @Override
  public final void a(Object result) {
    ((zzuu) result).a("/result", zzf.o);
  }
}
