/*
 * A process-wide singleton that gives each non-empty string key a stable int id. The first request
 * for a key takes the next counter value, and later requests return the stored one. Empty or null
 * keys get 0. Because the constructor finishes by setting the counter to 21, the first id handed
 * out is 22.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class IdGenerator {
    public static volatile IdGenerator instance;
    public int nextId;
    public static Map<String, Integer> idByName;

    public IdGenerator() {
        // Seeded from the process ID, then reset to a fixed base.
        final int randomStartingOffset = android.os.Process.myPid();
        if (Integer.MAX_VALUE / 1000 < randomStartingOffset) {
            nextId = randomStartingOffset;
        } else {
            nextId = randomStartingOffset * 1000;
        }
        nextId = 21;
        idByName = new HashMap<String, Integer>();
    }

    /**
     * Double-checked locking; the volatile field makes a fully constructed instance visible to
     * other threads.
     */
    public static IdGenerator getInstance() {
        if (instance == null) {
            synchronized (IdGenerator.class) {
                if (instance == null) {
                    instance = new IdGenerator();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two threads cannot receive the same new id; for example, "a" gives 22, "b"
     * gives 23, and "a" again gives 22.
     */
    public synchronized int getOrAssignId(String providedId, Context context) {
        if (TextUtils.isEmpty(providedId)) {
            return 0;
        } else if (idByName.containsKey(providedId)) {
            return idByName.get(providedId);
        } else {
            nextId++;
            idByName.put(providedId, nextId);
            return nextId;
        }
    }
}
