/*
 * Wraps an activity save-instance-state call as a task: a() wraps the activity and passes it, with
 * the stored bundle and inherited b, to onActivitySaveInstanceState on the object zzx.c gives for
 * the owner's outer instance.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final class ActivitySaveStateTask extends zzx.a {
   public final Activity activity;
   public final zzk bundle;
   public final zzx.c owner;

   public ActivitySaveStateTask(zzx.c owner, Activity activity, zzk bundle) {
      // The superclass is an inner class, so it needs the owner's enclosing instance before any
      // field is set.
      owner.this$0.super();
      this.owner = owner;
      this.activity = activity;
      this.bundle = bundle;
   }

   @Override
   public final void a() throws RemoteException {
      zzx.c(this.owner.this$0).onActivitySaveInstanceState(ObjectWrapper.wrap(this.activity),
                                                             this.bundle, b);
   }
}
