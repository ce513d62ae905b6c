/*
 * Process-wide singleton that attach binds to the Application. Until then it reports not ready, no
 * package and zero widgets. Lifecycle callbacks count the started activities to tell whether the
 * app is in front. updateWidgetCount rewrites the count stored in the "app_state" preferences and
 * then passes the old and new values to every registered WidgetListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's widget state: the package that styles the widget skin (this app's own), the number
 * of widgets placed, and whether an activity of the app is in the foreground.
 */
public class AppState {

    public interface WidgetListener {

        void onChanged(int before, int now);

        void onChanged(String key, String val);
    }

    private static final AppState INSTANCE = new AppState();

    private Application app;
    private int startedActivities;
    private final List<WidgetListener> listeners = new ArrayList<>();

    public static AppState getInstance() {
        return INSTANCE;
    }

    /**
     * Binds the state to the application and counts its started activities.
     */
    public void attach(Application application) {
        app = application;
        // Each call registers another callback, and every callback counts each start and stop, so
        // attach is meant to run once per process.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Starts and stops pair up per activity, so the count is the number of activities
                // between onStart and onStop. isForeground is true while it is above 0.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The widget services run once the state is bound to the application. */
    public boolean isReady() {
        return app != null;
    }

    /**
     * Same test as isReady: true once attach has run.
     */
    public boolean isEnabled() {
        return app != null;
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    /** The package whose resources style the widget; null until attached. */
    public String getPackageName() {
        return app == null ? null : app.getPackageName();
    }

    public int getWidgetCount() {
        return app == null ? 0 : prefs().getInt("widget_count", 0);
    }

    /** Adds delta to the stored widget count and tells the listeners. */
    public void updateWidgetCount(int delta) {
        if (app == null || delta == 0) {
            return;
        }
        int before = getWidgetCount();
        // The count is clamped at 0. With 1 stored, a delta of -3 stores 0 and listeners receive
        // (1, 0). A delta of 0, or a call before attach, changes nothing and notifies no one.
        int now = Math.max(0, before + delta);
        prefs().edit().putInt("widget_count", now).apply();
        // Listeners run on the caller's thread. A later getWidgetCount already sees the new value,
        // because apply updates the in-memory preferences at once.
        for (WidgetListener listener : listeners) {
            listener.onChanged(before, now);
        }
    }

    public void addWidgetListener(WidgetListener listener) {
        listeners.add(listener);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("app_state", Context.MODE_PRIVATE);
    }
}
