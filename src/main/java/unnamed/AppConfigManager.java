/*
 * getInstance creates the manager lazily under a lock, so the first caller also creates the
 * AppConfig and fixes its starting radar provider.
 */
package unnamed;

/**
 * Holds the one AppConfig of the process.
 */
public class AppConfigManager {

    public static AppConfigManager instance;

    public final AppConfig config = new AppConfig();

    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    public AppConfig getConfig() {
        return config;
    }
}
