/*
 * Process-wide registry of all listeners plus a separate list of active ones. It calls
 * ForegroundMonitor onActive when the active list goes from empty to non-empty, and onInactive
 * when a removal empties it. The getters return read-only views of the live lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class ListenerRegistry {
    public static ListenerRegistry instance = new ListenerRegistry();
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public final ArrayList<Listener> activeListeners = new ArrayList<>();

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public final Collection<Listener> getListeners() {
        return Collections.unmodifiableCollection(listeners);
    }

    public final void addListener(Listener listener) {
        listeners.add(listener);
    }

    public final Collection<Listener> getActiveListeners() {
        return Collections.unmodifiableCollection(activeListeners);
    }

    /**
     * Adds only to the active list, not to listeners, and keeps duplicates.
     */
    public final void addActiveListener(Listener listener) {
        boolean wasActive = isActive();
        activeListeners.add(listener);
        if (!wasActive) {
            ForegroundMonitor.getInstance().onActive();
        }
    }

    public final void removeListener(Listener listener) {
        boolean wasActive = isActive();
        listeners.remove(listener);
        // ArrayList.remove drops one occurrence, so a listener made active twice needs two
        // removals before onInactive fires.
        activeListeners.remove(listener);
        if (wasActive && !isActive()) {
            ForegroundMonitor.getInstance().onInactive();
        }
    }

    public final boolean isActive() {
        return activeListeners.size() > 0;
    }
}
