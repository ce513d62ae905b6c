/*
 * Gets the skin package's base RemoteViews by reflection, then has WidgetUpdater fill them.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

/** Builds the widget: the skin's base views, filled by WidgetUpdater.buildViews. */
public class RemoteViewsFactory {

    public static RemoteViews create(Context context, String packageName) throws Exception {
        Context skinContext = WidgetResources.getWidgetContext(context);
        // Loads packageName + ".MainActivity" through the skin's class loader; the null receiver
        // requires getBaseRemoteViews to be static, and lookup errors propagate.
        RemoteViews views = (RemoteViews) skinContext.getClassLoader()
                .loadClass(packageName + ".MainActivity")
                .getMethod("getBaseRemoteViews", Context.class, Context.class)
                .invoke(null, context, skinContext);
        return new WidgetUpdater().buildViews(context, views);
    }
}
