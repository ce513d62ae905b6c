/*
 * Collects query parameters in a LinkedHashMap.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Query parameters of a GET request, kept in insertion order.
 */
public class RequestParams {
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        // Putting an existing key replaces its value but keeps its first position.
        params.put(key, value);
    }
}
