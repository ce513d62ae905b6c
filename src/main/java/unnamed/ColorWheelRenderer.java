/*
 * A contract only; each implementation decides how the point list and the current state are stored
 * and replaced.
 */
package unnamed;

import java.util.List;

/**
 * Holds a list of ColorPoint items and one current DrawState.
 */
public interface ColorWheelRenderer {

    List<ColorPoint> getItems();

    void clear();

    DrawState getCurrent();

    void setCurrent(DrawState state);
}
