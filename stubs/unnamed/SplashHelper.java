package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's splash screen (not rebuilt here). There is no splash ad to show, so
 * show() hides the splash container and reports the splash finished, after the caller's
 * current work.
 */
public class SplashHelper {

    public interface Callback {
        void onSplashFinished();
    }

    private final ViewGroup container;
    private Callback callback;
    private boolean showing;

    public SplashHelper(Activity activity, ViewGroup container, boolean wallpaperMode) {
        this.container = container;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        showing = true;
        container.post(new Runnable() {
            @Override
            public void run() {
                showing = false;
                container.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onSplashFinished();
                }
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }
}
