package unnamed;

/** Receives values of type T. */
public interface ValueListener<T> {
}
