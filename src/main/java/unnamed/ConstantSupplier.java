/*
 * Wraps one fixed value as a zzdb supplier whose f() returns that value every time. Equality and
 * the hash code follow the wrapped value and handle null, and toString shows it as
 * Suppliers.ofInstance(value).
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdb;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier<T> implements zzdb<T>, Serializable {
    public final T value;
    public ConstantSupplier(T value) {
        this.value = value;
    }
    @Override
    public final T f() {
        return this.value;
    }
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConstantSupplier)) {
            return false;
        }
        ConstantSupplier delegate = (ConstantSupplier) obj;
        // Two instances are equal when both values are null, are the same reference, or are equal
        // by equals; the raw cast does not check the type argument.
        return this.value == delegate.value || (this.value != null && this.value.equals(delegate.value));
    }
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value});
    }
    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.value);
        // The 22 extra characters are exactly the fixed text: 21 for "Suppliers.ofInstance(" plus
        // 1 for ")".
        int length = valueOf.length() + 22;
        StringBuilder stringBuilder = new StringBuilder(length);
        stringBuilder.append("Suppliers.ofInstance(");
        stringBuilder.append(valueOf);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
