/*
 * Synchronous: every callback has run before prepareLaunch returns.
 */
package unnamed;

import com.google.android.utils.base.BaseActivity;

/**
 * Runs the steps before a page is opened from a BaseActivity. No ad is shown first, so the page is
 * ready at once, with request code 1101.
 */
public class LaunchHelper {

    public static final int REQUEST_CODE = 1101;

    /**
     * The order is start, show loading, hide loading, ready, then finish. The activity argument is
     * unused.
     */
    public static void prepareLaunch(BaseActivity activity, LaunchCallback callback) {
        callback.onLaunchStart();
        callback.onShowLoading();
        callback.onHideLoading();
        callback.onReady(REQUEST_CODE);
        callback.onLaunchFinish();
    }
}
