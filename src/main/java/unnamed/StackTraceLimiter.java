/*
 * Shortens a stack trace to at most maxDepth frames, keeping frames from both its start and its
 * end.
 */
package unnamed;

public class StackTraceLimiter implements TraceTrimmer {
  public final int maxDepth;

  public StackTraceLimiter(int maxDepth) {
    this.maxDepth = maxDepth;
  }

  @Override
  public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
    // A trace that already fits is returned as the same array, not a copy.
    if (stackTrace.length <= maxDepth) {
      return stackTrace;
    }
    // Keeps the first ceil(maxDepth/2) and last floor(maxDepth/2) frames: maxDepth 5 on 10 frames
    // copies frames 0 to 2, then 8 and 9.
    int firstHalf = maxDepth / 2;
    int secondHalf = maxDepth - firstHalf;

    StackTraceElement[] output = new StackTraceElement[maxDepth];
    System.arraycopy(stackTrace, 0, output, 0, secondHalf);
    System.arraycopy(stackTrace, stackTrace.length - firstHalf, output, secondHalf, firstHalf);
    return output;
  }
}
