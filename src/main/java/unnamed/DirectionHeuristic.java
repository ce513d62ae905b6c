/*
 * A single-method contract, so direction checks can be swapped.
 */
package unnamed;

/** Tells whether a range of text reads right to left. */
public interface DirectionHeuristic {
    /**
     * start and count mark the range inside text.
     */
    boolean isRtl(CharSequence text, int start, int count);
}
