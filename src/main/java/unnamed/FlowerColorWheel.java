package unnamed;

/**
 * The flower wheel type. The picker view draws every wheel's dots itself, so it holds them the
 * same way as the circle wheel.
 */
public class FlowerColorWheel extends CircleColorWheel {
}
