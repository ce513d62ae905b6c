package unnamed;

/**
 * Stand-in for the ad SDK's default exit-prompt listener bodies (not rebuilt here): they do nothing.
 */
public final class ExitPromptListenerDefaults {

    public static void onClicked(ExitPromptListener listener) {
    }

    public static void onFailed(ExitPromptListener listener) {
    }
}
