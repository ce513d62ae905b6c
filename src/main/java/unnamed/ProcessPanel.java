/*
 * Base for a panel that shows a process view: create returns a GuideStepController built from the
 * context and callback, subclasses implement show, dismiss and the state queries, and setListener
 * attaches a ProcessListener for lifecycle events.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class ProcessPanel {

    public static interface ProcessListener {

        void onProcessStart();

        void onFinish();

        void onClose();

        void onDismiss();

        void onVisibilityChanged(boolean visible);
    }

    public static interface ProcessCallback {

        void onAddProcessView(View view);

        void onShow();
    }

    public static ProcessPanel create(Context context, ProcessCallback callback) {
        return new GuideStepController(context, callback);
    }

    public Context context;
    public ProcessCallback callback;
    /**
     * Stays null until setListener is called.
     */
    public ProcessListener listener;

    public ProcessPanel(Context context, ProcessCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final ProcessPanel setTag(String tag) {
        return this;
    }

    public final ProcessPanel setListener(ProcessListener listener) {
        this.listener = listener;
        return this;
    }

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShowing();

    public abstract int getViewType();
}
