/*
 * Stand-in for the news API request signature. The first commit holds no source for it, so this
 * gives a fixed placeholder that the stand-in news server accepts; it signs nothing.
 */
package unnamed;

public class Signatures {

    public static String get() {
        return "unsigned";
    }
}
