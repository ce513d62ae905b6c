/*
 * LaunchHelper calls the five hooks in a fixed order: start, show, hide, ready, finish.
 */
package unnamed;

/** Steps of LaunchHelper.prepareLaunch; onReady gets the request code to start the page with. */
public interface LaunchCallback {

    void onShowLoading();

    void onLaunchStart();

    void onLaunchFinish();

    void onHideLoading();

    void onReady(int reqCode);
}
