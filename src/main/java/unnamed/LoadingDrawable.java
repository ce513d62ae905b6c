/*
 * A white indeterminate circular progress ring built on the library drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;

/**
 * The brief report's spinner: the progress bar library's indeterminate ring, drawn in white so it
 * shows on the weather backgrounds.
 */
public class LoadingDrawable extends IndeterminateCircularProgressDrawable {

    public LoadingDrawable(Context context) {
        super(context);
        // The tint is set once at construction, and a later setTint call replaces it.
        setTint(Color.WHITE);
    }
}
