/*
 * Interface supplying a map from ParamStore.ParamKey to string values.
 */
package unnamed;

import java.util.Map;

public interface ValueProvider {
    Map<ParamStore.ParamKey, String> getValuesByKey();
}
