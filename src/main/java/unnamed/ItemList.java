/*
 * An abstract holder of an event list, with a factory that returns the default implementation.
 */
package unnamed;

import java.util.List;

public abstract class ItemList {
    public abstract List<EventInfo> getItems();

    public static ItemList create(List<EventInfo> list) {
        return new DefaultItemList(list);
    }
}
