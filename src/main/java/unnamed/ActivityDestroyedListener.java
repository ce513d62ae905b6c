package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzx;

/**
 * Forwards the destroy event for one activity to the listener held by the callbacks' enclosing zzx
 * instance.
 */
public final class ActivityDestroyedListener extends zzx.a {
    public final zzx.c callbacks;
    public final Activity activity;

    public ActivityDestroyedListener(zzx.c callbacks, Activity activity) {
        // zzx.a is an inner class of zzx, so it is created on the callbacks' enclosing instance
        callbacks.this$0.super();
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    public final void a() throws RemoteException {
        // The activity is wrapped with ObjectWrapper, and the inherited b is passed through
        // unchanged.
        zzx.c(this.callbacks.this$0).onActivityDestroyed(ObjectWrapper.wrap(this.activity), this.b);
    }
}
