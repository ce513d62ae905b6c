/*
 * Extends CacheSource with access to a set of geo KeyProvider entries.
 */
package unnamed;

import java.util.Set;

public interface GeoSource extends CacheSource {
    Set<KeyProvider> getGeos();

}
