/*
 * Carries an onActivityCreated report: the constructor captures the owning callbacks, the activity
 * and its saved state, and a() later forwards them, with the activity wrapped in an ObjectWrapper,
 * through zzx.c.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzx;

public final class ActivityCreatedCallback extends zzx.a {
    public final zzx.c callbacks;
    public final Activity activity;
    public final Bundle savedState;

    public ActivityCreatedCallback(zzx.c callbacks, Activity activity, Bundle bundle) {
        // zzx.a is an inner class, so its constructor needs an enclosing instance; the one behind
        // callbacks is reused here.
        callbacks.this$0.super();
        this.callbacks = callbacks;
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(this.callbacks.this$0).onActivityCreated(ObjectWrapper.wrap(this.activity), this.savedState, this.b);
    }
}
