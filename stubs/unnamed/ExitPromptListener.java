package unnamed;

/**
 * Stand-in for the ad SDK's exit-prompt listener (not rebuilt here).
 */
public interface ExitPromptListener {

    void onShown();

    void onDismissed();

    void onClosed(int placement);

    void onClicked();

    void onFailed();
}
