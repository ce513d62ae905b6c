/*
 * Builds a lookup table for switching on the int constants of zzfe.zzf. The slot at each constant
 * minus one holds a case number from 1 to 7, and slots left at 0 match no case.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfe;

public final class FormatSwitchMap {
    public static final int[] switchMap;

    static {
        switchMap = new int[zzfe.zzf.a().length];
        // Each catch keeps a missing constant from stopping the table; that slot then stays 0.
        try {
            switchMap[zzfe.zzf.d - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[zzfe.zzf.e - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[zzfe.zzf.c - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[zzfe.zzf.f - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[zzfe.zzf.g - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[zzfe.zzf.a - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[zzfe.zzf.b - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
