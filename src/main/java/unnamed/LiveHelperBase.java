/*
 * Keeps one helper per application context, always a LiveTaskController, and runs its init once
 * when it is created. The helper switches service components on or off in the package manager, and
 * it starts and stops services kept in an ordered managed set. startService and stopService change
 * that set, while startAll and stopAll replay it, so a later restart reaches every service added
 * since. scheduleRestart hands the periodic check to LiveAlarmService. A service start that throws
 * is logged, not rethrown.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalrorio.radar.forecast.news.lib.applive.assist.LiveAlarmService;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keep-alive helper: one LiveTaskController per process. It holds the permanent notification's
 * provider and the set of services it keeps running.
 */
public abstract class LiveHelperBase {

    public interface NotificationProvider {

        int getChannelImportance(Context context);

        String getChannelId(Context context);

        int getNotificationId(Context context);

        String getTitle(Context context);

        Notification createNotification(Context context);
    }

    private static LiveHelperBase instance;

    private Context context;
    private NotificationProvider notificationProvider;
    /**
     * Insertion-ordered with no duplicates: startAll starts services in the order they were first
     * added, and adding one twice keeps a single entry.
     */
    private final Set<Class<?>> services = new LinkedHashSet<>();

    /** One helper per application. */
    public static synchronized LiveHelperBase getInstance(Context context) {
        // Compares contexts by reference, so a call with a different application context replaces
        // the cached helper and drops its notification provider and managed services.
        if (instance == null || instance.context != context.getApplicationContext()) {
            LiveHelperBase helper = new LiveTaskController();
            // The context is set before init so that init can already use getContext,
            // enableService or startService.
            helper.context = context.getApplicationContext();
            helper.init(helper.context);
            // Published only after init returns; callers are serialised by the class lock, so none
            // sees a half-set-up helper.
            instance = helper;
        }
        return instance;
    }

    public abstract void init(Context context);

    public abstract void start();

    public abstract void stop();

    public abstract LiveHelperBase addTags(String... tags);

    public abstract LiveHelperBase removeTags(String... tags);

    public abstract void checkAlive();

    public abstract void release();

    public Context getContext() {
        return context;
    }

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public void setNotificationProvider(NotificationProvider provider) {
        this.notificationProvider = provider;
    }

    public void enableService(Class<?> service) {
        setServiceState(service, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public void disableService(Class<?> service) {
        setServiceState(service, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    private void setServiceState(Class<?> service, int state) {
        // DONT_KILL_APP keeps the app's process running while the component state changes, and the
        // package manager keeps the new state after this process ends.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, service),
                state, PackageManager.DONT_KILL_APP);
    }

    /** Keeps the service in the managed set and starts it. */
    public void startService(Class<?> service) {
        // Added before the start attempt, so the service stays managed even if this start is
        // refused, and startAll can try it again.
        services.add(service);
        start(service);
    }

    /** Drops the service from the managed set and stops it. */
    public void stopService(Class<?> service) {
        services.remove(service);
        context.stopService(new Intent(context, service));
    }

    public void startAll() {
        for (Class<?> service : services) {
            start(service);
        }
    }

    public void stopAll() {
        for (Class<?> service : services) {
            // Stops each service without removing it from the set, so a later startAll brings the
            // same services back.
            context.stopService(new Intent(context, service));
        }
    }

    /** An alarm that later checks the keep-alive service and restarts the managed services. */
    public void scheduleRestart() {
        LiveAlarmService.scheduleAlarms(context);
    }

    private void start(Class<?> service) {
        try {
            context.startService(new Intent(context, service));
        } catch (RuntimeException e) {
            // a background start can be refused; the next alarm or tick tries again
            e.printStackTrace();
        }
    }
}
