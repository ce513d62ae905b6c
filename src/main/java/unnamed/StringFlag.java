/*
 * A zzcn flag whose value is a String; a(Object) returns String values unchanged and turns
 * anything else, including null, into null.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcn;
import com.google.android.gms.internal.measurement.zzct;

public final class StringFlag extends zzcn<String> {
    public StringFlag(zzct owner, String name, String defaultValue) {
        super(owner, name, defaultValue, null);
    }

    @Override
    public final String a(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }
}
