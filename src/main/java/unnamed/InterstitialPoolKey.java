/*
 * Value key whose identity is the array built in the constructor from the request, ad unit id and
 * version code. equals, hashCode and toString all work on that array's contents, so two keys
 * holding equal elements match in hash-based collections.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzp;
import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import java.util.Arrays;

@zzadh
public final class InterstitialPoolKey {
    /**
     * The reference is final but the elements are not; changing an element changes equals and
     * hashCode, which would strand a key already placed in a hash map.
     */
    public final Object[] params;

    public InterstitialPoolKey(zzjj request, String adUnitId, int versionCode) {
        this.params = zzp.a(zzkb.g().a(zznk.T0), request, adUnitId, versionCode, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof InterstitialPoolKey)) {
            return false;
        }
        InterstitialPoolKey otherKey = (InterstitialPoolKey) obj;
        return Arrays.equals(this.params, otherKey.params);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.params);
    }

    @Override
    public final String toString() {
        return "[InterstitialAdPoolKey " + Arrays.toString(this.params) + "]";
    }
}
