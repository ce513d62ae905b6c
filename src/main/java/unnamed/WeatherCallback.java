/*
 * Carries the outcome of a fetch: the reply text on success, otherwise a failure.
 */
package unnamed;

/**
 * Result of a weather fetch: the raw body of the reply, or a failure.
 */
public interface WeatherCallback {
    void onSuccess(String body);

    void onFailure();
}
