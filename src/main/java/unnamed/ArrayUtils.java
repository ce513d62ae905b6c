/*
 * Appends at a given size and grows the array when full, returning either the same array or a
 * larger copy, so callers must keep the returned reference.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ArrayUtils {
    public static int getNewCapacity(int minCapacity) {
        // Sizes 0 to 4 grow to 8 and larger sizes double; a full array of 6 becomes 12.
        return minCapacity <= 4 ? 8 : minCapacity * 2;
    }

    public static <T> T[] append(T[] array, int currentSize, T element) {
        T[] out = array;
        if (currentSize + 1 > out.length) {
            // Reflection keeps the runtime component type of the passed array; currentSize must
            // not exceed array.length.
            T[] n = (T[]) Array.newInstance(out.getClass().getComponentType(), getNewCapacity(currentSize));
            System.arraycopy(out, 0, n, 0, currentSize);
            out = n;
        }

        out[currentSize] = element;
        return out;
    }

    public static int[] append(int[] array, int currentSize, int element) {
        int[] out = array;
        if (currentSize + 1 > out.length) {
            int[] n = new int[getNewCapacity(currentSize)];
            System.arraycopy(out, 0, n, 0, currentSize);
            out = n;
        }

        out[currentSize] = element;
        return out;
    }

}
