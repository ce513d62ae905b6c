/*
 * Fixed wait before the next request: every call returns the millisecond value passed to the
 * constructor, unchanged.
 */
package unnamed;

/** A {@link NextRequestDelay} that holds its value. */
public final class NextRequestDelayValue extends NextRequestDelay {
    private final long nextRequestWaitMillis;

    public NextRequestDelayValue(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }
}
