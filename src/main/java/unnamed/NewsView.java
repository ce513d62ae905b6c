/*
 * Callbacks a presenter makes into the news tab: channel lists to show, the loading, empty and
 * retry states, and refresh, reload and retry requests.
 */
package unnamed;

import java.util.List;

/** The news tab as its presenter sees it. */
public interface NewsView {

    /** The selected channel codes, in tab order. */
    void onChannelsLoaded(List<String> channels);

    /** The channel codes not selected, offered in the channel editor. */
    void onUnselectedChannelsLoaded(List<String> channels);

    void showLoading();

    void showEmpty();

    void showRetry();

    void onRefresh();

    void reloadChannels();

    void onRetry();
}
