/*
 * Null-tolerant equality and varargs hashing helpers. They use java.util.Objects on API 19 and
 * later and compute the same results by hand on older Android releases.
 */
package unnamed;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public class ObjectUtils {

    public static boolean equalsCompat(Object a, Object b) {
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.equals(a, b);
        }
        return (a == b) || (a != null && a.equals(b));
    }


    public static int hashCompat(Object... values) {
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.hash(values);
        }
        // Objects.hash is defined as Arrays.hashCode of its arguments, so both branches return the
        // same value for the same inputs.
        return Arrays.hashCode(values);
    }
}
