package unnamed;

import com.google.android.gms.internal.ads.zzzm;
import com.google.android.gms.internal.ads.zzzp;

/**
 * Empty class whose constructor takes two arguments and stores neither.
 */
public final class NativeAdBinder {

    public NativeAdBinder(zzzp parent, zzzm delegate) {
    }

}
