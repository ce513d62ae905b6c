/*
 * Chooses a connectivity strategy by platform level: ModernStrategy on Marshmallow or later,
 * LegacyStrategy on Lollipop, otherwise NetworkChangeMonitor. It then returns that strategy's
 * observeConnectivity result after null checks on both arguments.
 */
package unnamed;

import android.content.Context;

public class StrategyLoader {
    public static FutureResult<Client> loadDefault(Context context) {
        ConnectivityStrategy strategy;
        if (SdkChecks.isMarshmallowOrLater()) {
            strategy = new ModernStrategy();
        } else if (SdkChecks.isLollipopOrLater()) {
            strategy = new LegacyStrategy();
        } else {
            strategy = new NetworkChangeMonitor();
        }
        return load(context, strategy);
    }

    public static FutureResult<Client> load(Context context, ConnectivityStrategy strategy) {
        SdkChecks.checkNotNull(context, "context == null");
        SdkChecks.checkNotNull(strategy, "strategy == null");
        return strategy.observeConnectivity(context);
    }
}
