/*
 * SchedulerState implementation in which all three accessors throw NoSuchMethodError. Callers must
 * not read the count, the flag or the payload from it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgm;

public final class UnsupportedSchedulerState implements SchedulerState {

    @Override
    public final int getCount() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isEnabled() {
        throw new NoSuchMethodError();
    }

    @Override
    public final zzgm getPayload() {
        throw new NoSuchMethodError();
    }
}
