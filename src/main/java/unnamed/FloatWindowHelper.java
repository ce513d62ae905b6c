/*
 * Chooses how a pop-up window is shown and sends intents to it. getWindowMode checks in order:
 * mode 3 when displayStrategy reports availability, mode 2 when isLegacyDisplay holds, and mode 1
 * otherwise. getWindowHandler turns that mode into a handler. sendIntent builds a new handler on
 * every call, so a change of mode takes effect on the next send.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalrorio.radar.forecast.news.fwindow.WindowDisappearObserver;

import java.util.Arrays;

/**
 * 弹窗帮助类
 */

public final class FloatWindowHelper {
    /**
     * Compared against the upper-cased Build.MANUFACTURER, so entries must be upper case. While
     * the array is empty, no manufacturer is excluded.
     */
    public static final String[] excludedManufacturers = new String[]{};
    /**
     * Shared and replaceable strategy that getWindowMode checks first. Replacing it changes the
     * handler chosen by every later call.
     */
    public static AvailabilityCheck displayStrategy = new DefaultAvailabilityCheck();

    /**
     * 启动弹窗
     */
    public static void sendIntent(Context context, Intent intent) {

        // A null intent fails here, before any handler is built.
        if (intent == null) {
            throw new IllegalArgumentException();
        }

        getWindowHandler(context).send(intent);
    }

    /**
     * 取得弹窗模式
     */
    public static int getWindowMode(Context context) {
        // The strategy check comes before the SDK check, so mode 3 wins even on SDK 19 to 24.
        if (displayStrategy.isAvailable(context)) {
            return 3;
        }

        if (isLegacyDisplay()) {
            return 2;
        }

        return 1;
    }

    public static void onWindowDisappear(Context context, String reason) {
        WindowDisappearObserver.sendCancel(context, reason);
    }

    public static WindowHandler getWindowHandler(Context context) {
        switch (getWindowMode(context)) {
            case 2:
                return new LegacyWindowHandler(context);
            case 3:
                return new WindowLauncher(context);
            default:
                return new FallbackWindowHandler(context);
        }
    }

    public static boolean isLegacyDisplay() {
        // True only for SDK 19 through 24. From SDK 25 on, the result is mode 1 unless the
        // strategy is available.
        return (!Arrays.asList(excludedManufacturers).contains(Build.MANUFACTURER.toUpperCase()))
                && (Build.VERSION.SDK_INT >= 19)
                && (Build.VERSION.SDK_INT < 25);
    }

}
