/*
 * A drawable constant state that holds a width and a height, creates no drawable and reports no
 * changing configurations.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState {

    public int width;

    public int height;

    @Override
    public Drawable newDrawable() {
        return null;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

}
