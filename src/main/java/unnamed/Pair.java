/*
 * Holds two final references that are compared through ObjectUtils.equalsCompat and hashed
 * together with XOR.
 */
package unnamed;

public class Pair<F, S> {

    public final F first;

    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof accepts any Pair, including subclasses, whatever its type arguments, and
        // rejects null.
        if (!(o instanceof Pair)) {
            return false;
        }

        Pair<?, ?> pair = (Pair<?, ?>) o;
        return ObjectUtils.equalsCompat(pair.first, first) && ObjectUtils.equalsCompat(pair.second, second);
    }

    @Override
    public int hashCode() {
        // XOR counts null as 0, so (a, b) and (b, a) hash alike, and a pair of two equal values
        // hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
