/*
 * Decides from current connectivity alone, checked afresh on every call, whether fetching news
 * should be skipped.
 */
package unnamed;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Whether an alert should go out without first fetching news for it.
 */
public class NewsFetchCheck {

    /**
     * True when there is no network to fetch news over.
     */
    public static boolean shouldSkipNews() {
        return !NetworkUtils.isConnected();
    }
}
