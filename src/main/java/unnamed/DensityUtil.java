/*
 * All three methods delegate to SizeUtils.dp2px, so they return identical results.
 */
package unnamed;

import com.blankj.utilcode.util.SizeUtils;

/** Dp to pixels on the app's display, under the three names the views call it by. */
public class DensityUtil {

    public static int dp2px(float dp) {
        // Uses the display density known to the utilcode library and returns whole pixels.
        return SizeUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }
}
