package unnamed;

/**
 * No op suppression strategy.
 */
public final class NoOpSuppressionStrategy extends SuppressionStrategy {

    /**
     * Discards disposableThrowable and leaves causeThrowable unchanged.
     */
    @Override
    public final void suppress(Throwable causeThrowable, Throwable disposableThrowable) {
        // This method is intentionally empty.
    }

}
