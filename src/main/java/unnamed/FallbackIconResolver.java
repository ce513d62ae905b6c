/*
 * A static entry point that delegates the mapping from code and night flag to
 * getIconIdByWeatherString on a new MainActivity instance.
 */
package unnamed;

import com.jalrorio.radar.forecast.news.MainActivity;

/** The app's own weather icon for a weather code, used where no widget skin gives one. */
public class FallbackIconResolver {

    public static int resolve(String weatherCode, boolean isNight) {
        return new MainActivity().getIconIdByWeatherString(weatherCode, isNight);
    }
}
