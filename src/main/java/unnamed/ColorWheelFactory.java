/*
 * Picks the renderer for a ColorPickerView wheel type: CIRCLE and FLOWER each get a new instance,
 * and any other type throws IllegalArgumentException.
 */
package unnamed;

import com.flask.colorpicker.ColorPickerView;

public class ColorWheelFactory {
    public static ColorWheelRenderer createWheel(ColorPickerView.WHEEL_TYPE wheelType) {
        switch (wheelType) {
            case CIRCLE:
                return new CircleColorWheel();
            case FLOWER:
                return new FlowerColorWheel();
            default:
                throw new IllegalArgumentException("wrong WHEEL_TYPE");
        }
    }
}
