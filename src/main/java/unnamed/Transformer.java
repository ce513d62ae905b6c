package unnamed;

/**
 * One-way conversion from a T to a U.
 */
public interface Transformer<T, U> {

    /**
     * Transforms the provided object of type {@code T} to an object of type {@code U}.
     *
     * @param object Object to transform from type {@code T} to {@code U}.
     * @return Transformed object of type {@code U}.
     */
    U transform(T object);
}
