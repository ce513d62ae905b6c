package unnamed;

/**
 * Result of LocationHelper.requestLocation: the place (title = city name, score = latitude,
 * rating = longitude, summary = shown address, url = long address), or an error code.
 */
public interface LocationListener {
    void onSuccess(ContentItem item);

    void onFailure(int errorCode);
}
