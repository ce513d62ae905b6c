/*
 * Holds one process-wide list that register appends to under the instance's lock, so registrations
 * from several threads do not interleave.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The process-wide list of HubListeners. */
public class ListenerHub {

    private static final ListenerHub INSTANCE = new ListenerHub();

    private final List<HubListener> listeners = new ArrayList<>();

    public static ListenerHub getInstance() {
        return INSTANCE;
    }

    public synchronized void register(HubListener listener) {
        listeners.add(listener);
    }
}
