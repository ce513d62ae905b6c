/*
 * Weakly references a Throwable while keeping its identity hash, so hashCode stays the same after
 * the Throwable is collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference<Throwable> {

    public final int identityHash;

    public ThrowableWeakReference(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        // The super call must come first, so a null referent is rejected only after the superclass
        // constructor has run.
        if (referent == null) {
            throw new NullPointerException("The referent cannot be null");
        } else {
            this.identityHash = System.identityHashCode(referent);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != ThrowableWeakReference.class) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ThrowableWeakReference other = (ThrowableWeakReference) obj;
        // Two cleared references with the same stored hash compare equal, since get() returns null
        // for both.
        if (identityHash == other.identityHash && get() == other.get()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
