package unnamed;

import com.flask.colorpicker.ColorPickerView;

public class ColorWheelFactory {
    public static ColorWheelRenderer createWheel(ColorPickerView.WHEEL_TYPE WHEEL_TYPE) {
        switch (WHEEL_TYPE) {
            case CIRCLE:
                return new CircleColorWheel();
            case FLOWER:
                return new FlowerColorWheel();
            default:
                throw new IllegalArgumentException("wrong WHEEL_TYPE");
        }
    }
}
