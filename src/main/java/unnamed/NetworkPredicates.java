/*
 * Builds Predicate<Client> filters that match a connection's state or code against a list fixed
 * when the predicate is made.
 */
package unnamed;

import android.net.NetworkInfo;

public final class NetworkPredicates {
    /**
     * An empty states list yields a predicate that always returns false.
     */
    public static Predicate<Client> matchesState(final NetworkInfo.State... states) {
        return new Predicate<Client>() {
            @Override
            public boolean test(Client connection) throws Exception {
                for (NetworkInfo.State state : states) {
                    if (connection.getState() == state) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    public static Predicate<Client> matchesCode(int... codesOrEmpty) {
        // Because of the appended -1, a connection with code -1 matches whatever codes are given;
        // with no arguments only -1 matches.
        final int[] codes = withTerminator(codesOrEmpty);
        return new Predicate<Client>() {
            @Override
            public boolean test(Client connection) throws Exception {
                for (int code : codes) {
                    if (connection.getCode() == code) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    // Copies the given codes and appends -1 as an extra code
    public static int[] withTerminator(int[] codesOrEmpty) {
        // Example: {200, 204} becomes {200, 204, -1}; an empty input becomes {-1}.
        int[] codes = new int[codesOrEmpty.length + 1];
        int length = codesOrEmpty.length;
        int nextCodeIdx = 0;
        for (int idx = 0; idx < length; idx++) {
            codes[nextCodeIdx] = codesOrEmpty[idx];
            nextCodeIdx++;
        }
        codes[nextCodeIdx] = -1;
        return codes;
    }
}
