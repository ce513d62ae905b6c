/*
 * getItems returns the live list, so the picker adds dots to it directly and clear empties that
 * same list. setCurrent keeps the given object itself, so later changes to it show through
 * getCurrent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel renderer of the colour picker: holds the wheel's dots, which the picker view lays out and
 * draws, and the drawing state the view last set.
 */
public class CircleColorWheel implements ColorWheelRenderer {
    public final List<ColorPoint> items = new ArrayList<>();
    public DrawState current = new DrawState();

    @Override
    public List<ColorPoint> getItems() {
        return items;
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public DrawState getCurrent() {
        return current;
    }

    @Override
    public void setCurrent(DrawState state) {
        current = state;
    }
}
