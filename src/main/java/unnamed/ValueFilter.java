/*
 * Generic pair of operations: test a value of type T, and supply one.
 */
package unnamed;

public interface ValueFilter<T> {
    boolean accepts(T value);
    T get();
}
