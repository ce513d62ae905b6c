/*
 * Shows and hides the soft keyboard through the system input method service; each call looks the
 * service up again from the given context and stores it in the shared static field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Class which handling {@link InputMethodManager} functions
 */
public class KeyboardUtils {

    /**
     * Overwritten on every call, so it holds the manager from the last context used.
     */
    public static InputMethodManager inputMethodManager;

    /**
     * Show keyboard even if hardware keyboard is connected
     */
    public static void showKeyboard(Context context, View view) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hide keyboard
     */
    public static void hideKeyboard(Context context) {
        // The context must be an Activity or the cast throws ClassCastException; without a decor
        // view or window token yet, nothing is hidden.
        View view = ((Activity) context).getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
