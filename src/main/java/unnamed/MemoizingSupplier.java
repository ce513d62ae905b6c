/*
 * Wraps a zzdb supplier so its f() runs at most once; the first call stores the result, later
 * calls return it, and the delegate reference is dropped afterwards.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcz;
import com.google.android.gms.internal.measurement.zzdb;

public final class MemoizingSupplier<T> implements zzdb<T> {
    public volatile boolean initialized;
    public volatile zzdb<T> delegate;
    public T value;

    public MemoizingSupplier(zzdb<T> supplier) {
        zzcz.a(supplier);
        this.delegate = supplier;
    }

    public final T f() {
        // Double-checked locking: the volatile initialized flag is written after value, so a
        // thread that sees it true also sees the stored value without taking the lock.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    T value = delegate.f();
                    this.value = value;
                    this.initialized = true;
                    this.delegate = null;
                    return value;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        // Shows the delegate until f() has run and the stored value after; the capacities 25 and
        // 19 equal the lengths of the fixed text added around each piece.
        Object obj = this.delegate;
        if (obj == null) {
            String valueText = String.valueOf(this.value);
            obj = new StringBuilder(25 + valueText.length()).append("<supplier that returned ").append(valueText).append(">").toString();
        }
        String description = String.valueOf(obj);
        return new StringBuilder(19 + description.length()).append("Suppliers.memoize(").append(description).append(")").toString();
    }
}
