/*
 * Subclasses choose how a secondary throwable is handled alongside the primary one.
 */
package unnamed;

/** Decides what becomes of a throwable that is dropped in favour of another. */
public abstract class SuppressionStrategy {
    public abstract void suppress(Throwable causeThrowable, Throwable disposableThrowable);
}
