/*
 * Works on packed ARGB color ints: it reads alpha as a 0–1 fraction, reads or replaces the HSV
 * brightness, swaps in a new alpha byte, and formats the color as hex with or without alpha.
 */
package unnamed;

import android.graphics.Color;

public class ColorUtils {

    public static float alphaFraction(int color) {
        return Color.alpha(color) / 255f;
    }

    public static int fractionToByte(float fraction) {
        // Scales a 0–1 fraction to a byte value, e.g. 0.5f × 255 = 127.5, which rounds to 128.
        return Math.round(fraction * 255);
    }

    public static float brightness(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    public static int withBrightness(int color, float brightness) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = brightness;
        return Color.HSVToColor(hsv);
    }

    public static int withAlpha(float alpha, int color) {
        // The rounded alpha goes into the top byte while the mask keeps red, green and blue, e.g.
        // 1.0f with 0x123456 gives 0xFF123456.
        return (fractionToByte(alpha) << 24) | (0x00FFFFFF & color);
    }

    public static String toHexString(int color, boolean includeAlpha) {
        // Without alpha the mask drops the top byte so %06X prints six digits, e.g. 0xFF00FF00
        // gives #00FF00.
        int mask = includeAlpha ? 0xFFFFFFFF : 0x00FFFFFF;
        String format = includeAlpha ? "#%08X" : "#%06X";
        return String.format(format, color & mask).toUpperCase();
    }
}
