/*
 * Stores one activity. When a() receives lifecycle callbacks, it calls their onActivityPaused with
 * that activity; the controller argument is discarded.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzgc;

public final class PausedActivityNotifier implements zzgc {
    public final Activity activity;

    public PausedActivityNotifier(AdConfigHolder controller, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityPaused(this.activity);
    }
}
