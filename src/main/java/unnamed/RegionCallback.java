/*
 * Tells the caller whether the region lookup finished or failed.
 */
package unnamed;

/**
 * Result of AppUtils.fetchRegionInfo, called on OkHttp's thread.
 */
public interface RegionCallback {
    void onRegionFetched();

    void onRegionFetchFailed();
}
