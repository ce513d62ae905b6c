/*
 * Abstract holder for a context, an app id and two ConfigSource values, built through create.
 */
package unnamed;

import android.content.Context;

public abstract class ServiceConfig {
    public abstract Context getContext();

    public abstract String getAppId();

    public abstract ConfigSource getPrimaryConfig();

    public abstract ConfigSource getSecondaryConfig();

    /**
     * Passes the arguments to ServiceConfigValue in the same order, with appId last.
     */
    public static ServiceConfig create(Context context, ConfigSource primaryConfig, ConfigSource secondaryConfig, String appId) {
        return new ServiceConfigValue(context, primaryConfig, secondaryConfig, appId);
    }
}
