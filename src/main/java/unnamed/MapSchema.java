/*
 * Adapts zzgg objects to the FieldSchema operations by casting the Object arguments; asMap and
 * asMutableMap hand back the same object, and isImmutable is the negation of d().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzge;
import com.google.android.gms.internal.measurement.zzgg;

import java.util.Iterator;
import java.util.Map;

public final class MapSchema implements FieldSchema {

    public final Object toImmutable(Object obj) {
        ((zzgg) obj).c();
        return obj;
    }

    /**
     * An empty other leaves map untouched; otherwise, whenever isImmutable would report true for
     * map, a() supplies the map that receives other's entries, and that map is returned, so
     * callers must use the result rather than obj.
     */
    public final Object mergeMaps(Object obj, Object obj2) {
        zzgg map = (zzgg) obj;
        zzgg other = (zzgg) obj2;
        if (!other.isEmpty()) {
            if (!map.d()) {
                map = map.a();
            }
            map.a(other);
        }
        return map;
    }

    public final Map<?, ?> asMap(Object obj) {
        return (zzgg) obj;
    }

    public final Object newMap(Object obj) {
        return zzgg.f().a();
    }

    public final mc1<?, ?> getMetadata(Object obj) {
        zzge metadata = (zzge) obj;
        throw new NoSuchMethodError();
    }

    public final Map<?, ?> asMutableMap(Object obj) {
        return (zzgg) obj;
    }

    public final boolean isImmutable(Object obj) {
        return !((zzgg) obj).d();
    }

    public final int getSerializedSize(int number, Object obj, Object obj2) {
        zzgg map = (zzgg) obj;
        zzge metadata = (zzge) obj2;
        // An empty map contributes a size of 0.
        if (map.isEmpty()) {
            return 0;
        }
        Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
        return 0;
    }
}
