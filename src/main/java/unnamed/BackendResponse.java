/*
 * Subclasses give the outcome and how many milliseconds to wait before the next request.
 */
package unnamed;

/** What a backend answered to one request. */
public abstract class BackendResponse {

    /** How the request went. */
    public enum Status {
        OK, TRANSIENT_ERROR, NONTRANSIENT_ERROR
    }

    public abstract Status getStatus();

    public abstract long getNextRequestWaitMillis();
}
