/*
 * Stateless helpers: a density-scaled popup margin, status-bar padding for a top view, and drawing
 * any drawable into a bitmap.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

/**
 * Small layout helpers of the screens and popups.
 */
public class ThemeUtils {

    /**
     * Space between a popup and the screen's edges: 8 dp.
     */
    public static int getPopMargin(Context context) {
        // Rounded after scaling: at density 2.75, 8 × 2.75 = 22 px; at 1.5, 12 px.
        return Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Moves a screen's top view below the status bar.
     */
    public static void setupTopView(Activity activity, View topView) {
        if (topView != null) {
            // Adds to the padding already there, so a second call on the same view adds the status
            // bar height again; a null view is ignored.
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + BarUtils.getStatusBarHeight(),
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn at their intrinsic size, which must be positive; createBitmap
        // rejects 0 or -1.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
