/*
 * A single-method contract, so each forecast source can plug in its own parser.
 */
package unnamed;

import android.content.Context;

/**
 * Parses a stored forecast body of one source into the WeatherData singleton.
 */
public interface ForecastListener {
    /**
     * Results go into shared state rather than a return value, hence void.
     */
    void parseForecast(Context context, String body, int cityId, int sourceId);
}
