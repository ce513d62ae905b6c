package unnamed;

/**
 * Ignores suppressed throwables.
 **/
public final class ThrowableSuppressor2 extends ThrowableSuppressor {
    /**
     * No-op: t is left unchanged and suppressed is discarded.
     */
    @Override
    public final void addSuppressedException(Throwable t, Throwable suppressed) {
    }
}
