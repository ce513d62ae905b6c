/*
 * Reports whether the app may post notifications, choosing the check by Android version:
 * NotificationManager from API 24, a reflective app-op lookup on API 19 to 23, and true on older
 * releases or whenever reflection fails. The manager is fetched once in the constructor.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class NotificationHelper {
    public final Context context;

    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper create(Context context) {
        return new NotificationHelper(context);
    }

    @SuppressWarnings({"NullableProblems"})
    public boolean isEnabled() {
        final int sdkInt = Build.VERSION.SDK_INT;

        // areNotificationsEnabled exists only from API 24, so older releases fall through to the
        // branches below.
        if (sdkInt >= Build.VERSION_CODES.N) {
            return notificationManager.areNotificationsEnabled();

        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            // The app-op check needs the app's uid together with its package name.
            final AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            final String packageName = context.getApplicationContext().getPackageName();
            final int uid = applicationInfo.uid;

            try {
                // The int-coded op and this checkOpNoThrow overload are not in the public SDK, so
                // both are looked up by reflection.
                final Class managerClass = Class.forName(AppOpsManager.class.getName());
                final Method checkOpNoThrowMethod = managerClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                final Field opPostNotification = managerClass.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the argument to get is ignored; the boxed result is
                // unboxed to the op code.
                final int value = (int) opPostNotification.get(Integer.class);

                // Any mode other than MODE_ALLOWED, such as ignored or errored, counts as
                // disabled.
                return (int) checkOpNoThrowMethod.invoke(manager, value, uid, packageName) == AppOpsManager.MODE_ALLOWED;

            } catch (ClassNotFoundException |
                    NoSuchMethodException |
                    NoSuchFieldException |
                    InvocationTargetException |
                    IllegalAccessException |
                    RuntimeException e) {
                // The check could not be made; assume notifications are enabled
                return true;
            }
        } else {
            // Below API 19 no check is made, so notifications are treated as enabled.
            return true;
        }
    }


}
