package unnamed;

import android.content.Context;

public abstract class ServiceConfig {
    public abstract Context getContext();

    public abstract String getAppId();

    public abstract ConfigSource getPrimaryConfig();

    public abstract ConfigSource getSecondaryConfig();

    /**
     * Always returns a new ServiceConfigValue built from these four arguments.
     */
    public static ServiceConfig create(Context activity, ConfigSource config1, ConfigSource config2, String appId) {
        return new ServiceConfigValue(activity, config1, config2, appId);
    }
}
