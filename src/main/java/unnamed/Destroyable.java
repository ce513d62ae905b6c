/*
 * A deprecated single-method contract for objects that can be told to destroy themselves.
 */
package unnamed;

@Deprecated
public interface Destroyable {
    void destroy();
}
