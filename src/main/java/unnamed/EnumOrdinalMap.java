/*
 * Builds a static table that maps each zzfe.zzf constant to a switch-case number from 1 to 7. Each
 * constant minus one is used as its index. Each assignment sits in its own try block that catches
 * NoSuchFieldError, so a missing constant leaves its slot at 0 instead of failing class
 * initialization.
 */
package unnamed;

/** Switch-case index for each zzfe.zzf value */
public final class EnumOrdinalMap {

    public static final int[] ordinalMap;

    static {
        // The table is sized to the count returned by zzf.a(), and any slot not assigned below
        // stays 0.
        ordinalMap = new int[com.google.android.gms.internal.measurement.zzfe.zzf.a().length];
        try {
            ordinalMap[com.google.android.gms.internal.measurement.zzfe.zzf.d -1] = 1;
        } catch (java.lang.NoSuchFieldError e) {}
        try {
            ordinalMap[com.google.android.gms.internal.measurement.zzfe.zzf.e -1] = 2;
        } catch (java.lang.NoSuchFieldError e) {}
        try {
            ordinalMap[com.google.android.gms.internal.measurement.zzfe.zzf.c -1] = 3;
        } catch (java.lang.NoSuchFieldError e) {}
        try {
            ordinalMap[com.google.android.gms.internal.measurement.zzfe.zzf.f -1] = 4;
        } catch (java.lang.NoSuchFieldError e) {}
        try {
            ordinalMap[com.google.android.gms.internal.measurement.zzfe.zzf.g -1] = 5;
        } catch (java.lang.NoSuchFieldError e) {}
        try {
            ordinalMap[com.google.android.gms.internal.measurement.zzfe.zzf.a -1] = 6;
        } catch (java.lang.NoSuchFieldError e) {}
        try {
            ordinalMap[com.google.android.gms.internal.measurement.zzfe.zzf.b -1] = 7;
        } catch (java.lang.NoSuchFieldError e) {}

    }

}
