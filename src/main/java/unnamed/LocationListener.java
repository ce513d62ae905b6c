/*
 * A pair of callbacks; failures carry LocationHelper's ERROR_ codes.
 */
package unnamed;

/**
 * Result of LocationHelper.requestLocation: the place found, or an error code.
 */
public interface LocationListener {
    void onSuccess(LocatedPlace item);

    void onFailure(int errorCode);
}
