/*
 * Abstract event with an optional code, a payload and a priority; of builds the plain default
 * form.
 */
package unnamed;

public abstract class TransportEvent<T> {

    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();

    /**
     * The payload gets a null code and VERY_LOW priority.
     */
    public static <T> TransportEvent<T> of(T payload) {
        return new PrioritizedEvent<>(null, payload, Priority.VERY_LOW);
    }
}
