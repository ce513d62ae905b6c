/*
 * Robolectric calls onSetupApplicationState before each test builds its application, and this hook
 * clears state held in static fields by reflection. It loads every class through the thread's
 * context class loader, with initialisation, so the fields it touches belong to the classes the
 * test code runs against. It clears utilcodex's kept preference instances and then empties their
 * map. It empties the city list and sets three singleton instances to null. It re-enables
 * ButterKnife's click flag only once a main looper exists.
 */
package standin;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.util.Map;

/**
 * Before each test's application is made: forgets what static fields keep from the test before
 * (utilcodex's preference cache, bound to the old application, the app's caches and ButterKnife's
 * click debounce), so each test starts as a freshly installed app in a new process.
 */
public final class TestStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            java.lang.reflect.Field preferences = Class.forName("com.blankj.utilcode.util.SPUtils", true, loader)
                    .getDeclaredField("SP_UTILS_MAP");
            preferences.setAccessible(true);
            // Those preferences live in the first test's application, which utilcodex keeps.
            for (Object kept : ((Map<?, ?>) preferences.get(null)).values()) {
                // clear(true) runs on each kept instance before the map is emptied, so the stored
                // values are removed and not only the cached handles.
                kept.getClass().getMethod("clear", boolean.class).invoke(kept, true);
            }
            ((Map<?, ?>) preferences.get(null)).clear();
            // The app's own caches of the last process: the parsed cities, the weather, the popups,
            // the configuration.
            ((java.util.List<?>) Class.forName("unnamed.CityStore", true, loader).getField("cityList").get(null)).clear();
            // Each instance is set to null so no object from the earlier test survives into this
            // one.
            Class.forName("unnamed.WeatherData", true, loader).getField("instance").set(null, null);
            Class.forName("unnamed.PopupManager", true, loader).getField("instance").set(null, null);
            Class.forName("unnamed.AppConfigManager", true, loader).getField("instance").set(null, null);
            // The debounce flag lives beside a handler of the main looper: before the sandbox's
            // first test there is no looper yet, and no click either.
            if (Class.forName("android.os.Looper", true, loader).getMethod("getMainLooper").invoke(null) != null) {
                java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener", true, loader)
                        .getDeclaredField("enabled");
                clicks.setAccessible(true);
                // The flag is set back to true in case the earlier test left clicks disabled.
                clicks.setBoolean(null, true);
            }
        } catch (ReflectiveOperationException e) {
            // A missing class, field or method stops setup and keeps the cause, so no test starts
            // on leftover static state.
            throw new IllegalStateException(e);
        }
    }
}
