package unnamed;

/**
 * The app's configuration: the radar provider ("windy", "ventu", "darksky" or "noradar") and the
 * switches that keep pushes off (isBlocked) and popups quiet in debug builds.
 */
public class AppConfig {

    public static boolean isBlocked = false;

    public static boolean debug = false;

    public String radarType = "darksky";
}
