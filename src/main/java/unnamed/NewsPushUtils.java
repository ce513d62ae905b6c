/*
 * Forwards push control to the NewsPushManager singleton, keeping only the context and an app-name
 * resource of its own.
 */
package unnamed;

import android.content.Context;

import com.jalrorio.radar.forecast.news.news.callback.NewsPushListener;

/** The news push behind NewsPushManagerImpl, run by NewsPushManager. */
public class NewsPushUtils {

    public final Context context;
    public int appNameRes;

    public NewsPushUtils(Context context) {
        this.context = context;
    }

    /** Arms the push: it is sent after the next random number of unlocks. */
    public void start(int type) {
        // Starting resets the manager's daily state for this context, and every further call
        // resets it again.
        NewsPushManager.getInstance().resetDailyState(context);
    }

    public void setListener(NewsPushListener listener) {
        NewsPushManager.getInstance().setPushListener(listener);
    }

    public void pushNow() {
        NewsPushManager.getInstance().pushNews(context);
    }

    public void setAppNameRes(int appNameRes) {
        this.appNameRes = appNameRes;
    }

    public void setIconRes(int iconRes) {
        // The icon is stored on the shared manager, so it applies to every NewsPushUtils that uses
        // it.
        NewsPushManager.getInstance().setNotificationIcon(iconRes);
    }
}
