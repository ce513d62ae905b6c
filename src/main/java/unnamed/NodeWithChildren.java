/*
 * Keeps an ordered, growable array of child widgets in which childCount, not the array length,
 * marks the live entries.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public class NodeWithChildren extends ConstraintWidget implements NodeContainer {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    @Override
    public void accept(ConstraintWidgetContainer root) {

    }

    @Override
    public void addChild(ConstraintWidget widget) {
        if (childCount + 1 > children.length) {
            // Capacity doubles when full: starting at 4, adding the fifth child grows the array to
            // 8.
            children = Arrays.copyOf(children, children.length * 2);
        }
        children[childCount] = widget;
        childCount = childCount + 1;
    }

    @Override
    public void copyChildrenFrom(ConstraintWidget source, HashMap<ConstraintWidget, ConstraintWidget> map) {
        super.copyChildrenFrom(source, map);
        // The source must be a NodeWithChildren or the cast throws; each child is replaced by its
        // entry in map, and a child missing from map is added as null.
        NodeWithChildren container = (NodeWithChildren) source;

        childCount = 0;
        for (int i = 0, sourceChildCount = container.childCount; i < sourceChildCount; i++) {
            ConstraintWidget child = container.children[i];
            addChild(map.get(child));
        }
        childCount = container.childCount;
    }

    @Override
    public void clear() {
        childCount = 0;
        // Capacity is kept; only the entries are nulled.
        Arrays.fill(children, null);
    }

}
