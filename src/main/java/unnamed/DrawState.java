/*
 * Bundles a canvas, the four edges of a rectangle, a color and a stroke width as plain public
 * fields.
 */
package unnamed;

import android.graphics.Canvas;

public class DrawState {
    public Canvas canvas;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public int color;
    public float strokeWidth;
}
