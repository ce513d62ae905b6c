/*
 * Returns true when the default locale writes right to left, such as Arabic or Hebrew; read afresh
 * on every call.
 */
package unnamed;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

/** Layout direction of the current locale. */
public class RtlHelper {

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
