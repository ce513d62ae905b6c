/*
 * Static no-op helpers that an implementation may delegate its start and finish hooks to.
 */
package unnamed;

/** Default bodies of LaunchCallback's start and finish steps: they do nothing. */
public class LaunchCallbackDefaults {

    public static void onLaunchStart(LaunchCallback callback) {
    }

    public static void onLaunchFinish(LaunchCallback callback) {
    }
}
