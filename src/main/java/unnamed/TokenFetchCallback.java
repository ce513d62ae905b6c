/*
 * Tells the caller whether fetching the news token succeeded or failed.
 */
package unnamed;

/** Result of TokenFetchPresenter.fetchToken. */
public interface TokenFetchCallback {

    void onTokenFetched();

    void onTokenFetchFailed();
}
