/*
 * Resolves resource ids inside the widget skin's package, whose name comes from AppState. It falls
 * back to the app's own context when the skin package is not available.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Ids of the widget skin's views and resources, looked up by name in the skin's package. */
public class WidgetResources {

    /** The id of the view of that name in the skin, or 0 if it has none. */
    public static int getViewId(Context context, String name) {
        return getResourceId(context, name, "id", AppState.getInstance().getPackageName());
    }

    public static int getResourceId(Context context, String name, String type, String packageName) {
        // getIdentifier returns 0 when nothing of that name and type exists, and that is where the
        // 0 of getViewId comes from.
        return getWidgetContext(context).getResources().getIdentifier(name, type, packageName);
    }

    /** The skin package's context; the app's own when the skin is the app or cannot be opened. */
    public static Context getWidgetContext(Context context) {
        String packageName = AppState.getInstance().getPackageName();
        if (packageName == null || packageName.equals(context.getPackageName())) {
            return context;
        }
        try {
            // A new package context is made on every call. When the package is missing, lookups
            // run against the app's own resources instead.
            return context.createPackageContext(packageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return context;
        }
    }
}
