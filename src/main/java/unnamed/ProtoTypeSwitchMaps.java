/*
 * Builds two lookup tables, indexed by enum ordinal, that map constants of zzik and zzir to fixed
 * case numbers for switch statements. fieldTypeCases gives the eighteen zzik constants named here
 * the numbers 1 to 18, and javaTypeCases gives the nine zzir constants 1 to 9.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzik;
import com.google.android.gms.internal.measurement.zzir;

public final class ProtoTypeSwitchMaps {
    /**
     * Sized to every zzik constant; a constant not set below keeps 0, which matches no case. For
     * example, a switch on fieldTypeCases[zzik.STRING.ordinal()] reaches case 11.
     */
    public static final int[] fieldTypeCases = new int[zzik.values().length];
    public static final int[] javaTypeCases;

    static {
        // Each assignment has its own catch, so a constant missing at run time leaves only its
        // slot at 0 and the rest of the table is still filled.
        try {
            // Case numbers follow the order of these assignments, not the enum's ordinal order.
            fieldTypeCases[zzik.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[zzik.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        // Assigned here rather than at its declaration, once fieldTypeCases is filled; its size
        // comes from zzir.values(), so its length tracks that enum.
        javaTypeCases = new int[zzir.values().length];
        try {
            // Case numbers restart at 1 for this table; for example, zzir.MESSAGE maps to 9 here
            // while zzik.MESSAGE maps to 10 in the other table.
            javaTypeCases[zzir.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[zzir.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[zzir.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[zzir.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[zzir.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[zzir.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[zzir.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[zzir.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[zzir.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
