/*
 * Supplies a map of header names to values when asked.
 */
package unnamed;

import java.util.Map;

public interface HeaderProvider {
    Map<String, String> getHeaders();
}
