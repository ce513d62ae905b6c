/*
 * Maps one stack-frame array to a trimmed one.
 */
package unnamed;

/** Shortens a stack trace. */
public interface TraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
