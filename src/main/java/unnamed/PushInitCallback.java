/*
 * Reports whether push setup failed or succeeded, passing a context to either.
 */
package unnamed;

import android.content.Context;

/** Result of PushInitializer.init. */
public interface PushInitCallback {

    void onInitFailed(Context context);

    void onInitSuccess(Context context);
}
