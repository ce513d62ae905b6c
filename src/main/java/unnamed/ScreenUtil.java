/*
 * Computes view measure specs and the absolute position of a floating window. Screen width and
 * height are read once from the system display metrics when the class loads. applyLayoutParams
 * turns a PlacementSpec's size, gravity and margins into x and y offsets from the top-left corner
 * of that screen size.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class ScreenUtil {

    /**
     * Fixed at class load, so later rotation or display changes do not update these values.
     */
    public static final int screenWidth;
    public static final int screenHeight;

    static {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getChildMeasureSpec(int layoutParam, int maxSize) {
        return makeMeasureSpecFromLayout(layoutParam, maxSize);
    }

    public static int makeMeasureSpecFromLayout(int layoutParam, int maxSize) {
        int measureSpec;
        // WRAP_CONTENT lets the view take at most maxSize, MATCH_PARENT forces exactly maxSize,
        // and any other value is an exact size, e.g. 120 gives EXACTLY 120 whatever maxSize is.
        if (layoutParam == ViewGroup.LayoutParams.WRAP_CONTENT) {
            measureSpec = View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.AT_MOST);
        } else if (layoutParam == ViewGroup.LayoutParams.MATCH_PARENT) {
            measureSpec = View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.EXACTLY);
        } else {
            measureSpec = View.MeasureSpec.makeMeasureSpec(layoutParam, View.MeasureSpec.EXACTLY);
        }
        return measureSpec;
    }

    /**
     * 设置窗口布局参数
     */
    public static void applyLayoutParams(PlacementSpec spec, WindowManager.LayoutParams params) {

        // The offsets below are computed from spec.width and spec.height even when wrap is set.
        params.width = spec.wrapWidth ? WindowManager.LayoutParams.WRAP_CONTENT : spec.width;
        params.height = spec.wrapHeight ? WindowManager.LayoutParams.WRAP_CONTENT : spec.height;

        // Gravity is split into its vertical and horizontal parts so each axis is placed
        // separately.
        final int verticalGravity = spec.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        final int horizontalGravity = spec.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;

        // 窗口总宽度&总高度
        final int windowWidth = ScreenUtil.getScreenWidth();
        final int windowHeight = ScreenUtil.getScreenHeight();

        // X,Y以左上角为原点进行偏移
        params.gravity = Gravity.TOP | Gravity.LEFT;
        switch (horizontalGravity) {
            case Gravity.CENTER_HORIZONTAL:
                // Centered, e.g. screen 1080, width 200, left margin 20, right margin 0:
                // (1080-200)/2+20 = 460.
                params.x = (windowWidth - spec.width) / 2 + spec.leftMargin - spec.rightMargin;
                break;
            case Gravity.RIGHT: // 窗口右边距 = 总宽度 - 自身宽度 - 右外边距
                // Right-aligned, e.g. screen 1080, width 200, right margin 30: 1080-200-30 = 850.
                params.x = windowWidth - spec.width - spec.rightMargin;
                break;
            // LEFT = START
            default:
                // LEFT and START land here, as does a gravity with no horizontal part.
                params.x = spec.leftMargin;
                break;
        }
        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                // Centered, e.g. screen 1920, height 400, top margin 10, bottom margin 0:
                // (1920-400)/2+10 = 770.
                params.y = (windowHeight - spec.height) / 2 + spec.topMargin - spec.bottomMargin;
                break;
            case Gravity.BOTTOM:// 窗口下边距 = 总高度 - 自身高度 - 下外边距
                // Bottom-aligned, e.g. screen 1920, height 400, bottom margin 50: 1920-400-50 =
                // 1470.
                params.y = windowHeight - spec.height - spec.bottomMargin;
                break;
            // TOP
            default:
                // TOP lands here, as does a gravity with no vertical part.
                params.y = spec.topMargin;
                break;
        }
    }

    /**
     * 窗口位置&尺寸参数
     */
    public static class PlacementSpec {

        public final int leftMargin;
        public final int topMargin;
        public final int rightMargin;
        public final int bottomMargin;

        public final int width;
        public final int height;

        public final int gravity;

        /**
         * When set, the window size becomes WRAP_CONTENT and the matching width or height is used
         * only in the offset math.
         */
        public final boolean wrapWidth;
        public final boolean wrapHeight;

        public PlacementSpec(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int width, int height, int gravity, boolean wrapWidth, boolean wrapHeight) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
            this.width = width;
            this.height = height;
            this.gravity = gravity;
            this.wrapWidth = wrapWidth;
            this.wrapHeight = wrapHeight;
        }

    }

}
