/*
 * Rethrows throwables: unchecked ones unchanged, checked ones wrapped.
 */
package unnamed;

/** Helpers that pass errors on. */
public final class RxErrors {

    /** Turns an error into a value or throws it. */
    public interface ErrorHandler {
        Object rethrow(Object throwable);
    }

    /** Throws t as it is when unchecked, else wrapped in a RuntimeException. */
    public static RuntimeException propagate(Throwable t) {
        // Never returns normally; the return type lets callers write throw propagate(t) so the
        // compiler sees the path end.
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }
}
