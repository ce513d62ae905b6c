/*
 * ForecastUtils.requestForecast invokes both methods on the main thread.
 */
package unnamed;

/** Result of a time-machine request: the reply body, or an error code. */
public interface ForecastCallback {
    void onSuccess(String json);

    /**
     * requestForecast ignores the int this returns.
     */
    int onError(int code);
}
