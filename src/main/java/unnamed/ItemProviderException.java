/*
 * Unchecked, so callers need not declare it or catch it.
 */
package unnamed;

/** Thrown when a list row provider cannot be registered. */
public class ItemProviderException extends RuntimeException {

    public ItemProviderException(String message) {
        super(message);
    }
}
