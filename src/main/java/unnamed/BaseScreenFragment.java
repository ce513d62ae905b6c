/*
 * Abstract fragment base whose subclasses supply loadData; BitmapCallback reports either a bitmap
 * or an empty result.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.utils.base.BaseFragment;

public abstract class BaseScreenFragment extends BaseFragment {

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
        void onEmpty();
    }


    public abstract void loadData();
}
