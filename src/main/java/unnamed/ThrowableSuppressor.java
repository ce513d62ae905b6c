/*
 * Abstract hook for attaching a suppressed throwable; NoOp drops it, and its method cannot be
 * overridden.
 */
package unnamed;

/**
 * Adds a suppressed throwable to another.
 **/
public abstract class ThrowableSuppressor {

    public abstract void addSuppressedException(Throwable t, Throwable suppressed);

    /**
     * Ignores suppressed throwables.
     **/
    public static final class NoOp extends ThrowableSuppressor {
        /**
         * No-op: t is left unchanged and suppressed is discarded.
         */
        @Override
        public final void addSuppressedException(Throwable t, Throwable suppressed) {
        }
    }
}
