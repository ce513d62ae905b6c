/*
 * Reads and writes a list field of an object at a raw offset through UnsafeUtil. getList replaces
 * the stored list with a copy from a(capacity) whenever f() is false. mergeLists leaves obj
 * holding either a combined list or whichever of the two lists has elements.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfn;

import java.util.List;

public final class ListFieldAccessor extends FieldAccessor {
    public ListFieldAccessor() {
        super(null);
    }

    public static <E> zzfn<E> getFieldList(Object obj, long offset) {
        return (zzfn) UnsafeUtil.getObject(obj, offset);
    }

    @Override
    public final <L> List<L> getList(Object obj, long offset) {
        zzfn fieldList = getFieldList(obj, offset);
        if (!fieldList.f()) {
            int size = fieldList.size();
            // Copy capacity is 10 for an empty list, otherwise double the size, e.g. 4 elements
            // give 8.
            zzfn copy = fieldList.a(size == 0 ? 10 : size << 1);
            UnsafeUtil.putObject(obj, offset, copy);
            return copy;
        }
        return fieldList;
    }

    @Override
    public final void makeImmutable(Object obj, long offset) {
        getFieldList(obj, offset).g();
    }

    @Override
    public final <E> void mergeLists(Object obj, Object other, long offset) {
        zzfn fieldList = getFieldList(obj, offset);
        zzfn otherList = getFieldList(other, offset);
        int size = fieldList.size();
        int otherSize = otherList.size();
        // Only when both lists have elements are they combined; with sizes 4 and 3 a copy of
        // capacity 7 is made first if f() is false.
        if (size > 0 && otherSize > 0) {
            if (!fieldList.f()) {
                fieldList = fieldList.a(size + otherSize);
            }
            fieldList.addAll(otherList);
        }
        // If obj's list was empty, other's list object itself is stored into obj, so both objects
        // then hold the same list.
        if (size > 0) {
            otherList = fieldList;
        }
        UnsafeUtil.putObject(obj, offset, otherList);
    }
}
