/*
 * Keeps at most one ItemProvider per id; getProviders returns the live array.
 */
package unnamed;

import android.util.SparseArray;

public class ItemProviderRegistry {

    public SparseArray<ItemProvider> providers = new SparseArray<>();

    public void register(ItemProvider provider) {
        if (provider == null) {
            throw new ItemProviderException("ItemProvider can not be null");
        }
        int id = provider.getId();
        // The first provider for an id wins, and later ones with that id are silently ignored.
        if (providers.get(id) == null) {
            providers.put(id, provider);
        }
    }

    public SparseArray<ItemProvider> getProviders() {
        return providers;
    }
}
