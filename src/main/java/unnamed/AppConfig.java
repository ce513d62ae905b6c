/*
 * radarType is read from WeatherPrefs only once, when the object is created, so a later preference
 * change shows only if the field is set again.
 */
package unnamed;

/**
 * The app's configuration: the radar provider ("windy", "ventu", "darksky" or "noradar"; it starts
 * as the settings' radar map) and the switches that keep pushes off (isBlocked) and popups quiet
 * in debug builds.
 */
public class AppConfig {

    public static boolean isBlocked = false;

    public static boolean debug = false;

    public String radarType = WeatherPrefs.getRadarProvider();
}
