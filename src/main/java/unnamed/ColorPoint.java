/*
 * Stores a position and a three-part HSV colour and gives the squared distance from another
 * position, so points can be compared without a square root. The colour array is owned and
 * overwritten in place by setPoint, and getHsvWithValue hands out one shared scratch array.
 */
package unnamed;

import android.graphics.Color;

public class ColorPoint {

    public float[] cachedHsv;
    public float[] hsv = new float[3];
    public float x;
    public float y;

    public ColorPoint(float x, float y, float[] hsv) {
        setPoint(x, y, hsv);
    }

    /**
     * Squared Euclidean distance in double, e.g. point (1,2) to (4,6) gives 9 + 16 = 25.
     */
    public double distanceSquared(float otherX, float otherY) {
        final double dx = this.x - otherX;
        final double dy = this.y - otherY;
        return dx * dx + dy * dy;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Returns the internal array itself, so a caller that writes to it changes this point's
     * colour.
     */
    public float[] getHsv() {
        return hsv;
    }

    /**
     * The same cachedHsv array is returned on every call and overwritten each time, so a caller
     * that keeps a result must copy it before calling again.
     */
    public float[] getHsvWithValue(float value) {
        if (this.cachedHsv == null) {
            this.cachedHsv = this.hsv.clone();
        }
        cachedHsv[0] = hsv[0];
        cachedHsv[1] = hsv[1];
        cachedHsv[2] = value;
        return cachedHsv;
    }

    /**
     * Copies only the first three entries, so the argument needs at least three elements and later
     * changes to it do not reach this point.
     */
    public void setPoint(float x, float y, float[] hsv) {
        this.x = x;
        this.y = y;
        this.hsv[0] = hsv[0];
        this.hsv[1] = hsv[1];
        this.hsv[2] = hsv[2];
        Color.HSVToColor(this.hsv);
    }
}
