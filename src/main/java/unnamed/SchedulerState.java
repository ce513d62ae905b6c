/*
 * Interface exposing a count, an enabled flag and a zzgm-typed payload.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgm;

public interface SchedulerState {
    int getCount();

    boolean isEnabled();

    zzgm getPayload();
}
