/*
 * Reports whether the LiveServiceO component's enabled setting is explicitly ENABLED.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.jalrorio.radar.forecast.news.lib.applive.core.o.LiveServiceO;

public class LiveUtils {

    /** True while the keep-alive service component is enabled (LiveTaskController.start). */
    public static boolean isActive(Context context) {
        // A component left at its manifest default reads COMPONENT_ENABLED_STATE_DEFAULT, so it
        // counts as inactive until it is enabled explicitly.
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, LiveServiceO.class))
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }
}
