/*
 * Schedules Ticker callbacks on a main-looper Handler, so every onTick runs on the main thread.
 * getInstance keeps one manager per application context. addTicker posts a self-reposting Runnable
 * that nothing here cancels; it stops only when onTick returns false or repeat is false.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs tickers on the main looper, each every its own period while the process lives. A ticker
 * whose onTick returns false is not run again.
 */
public class TickerManager {

    public abstract static class Ticker {

        public final Context context;
        public final String name;
        public final boolean runNow;
        public final boolean repeat;
        public final long intervalMs;

        public Ticker(Context context, String name, boolean runNow, boolean repeat, long intervalMs) {
            this.context = context;
            this.name = name;
            this.runNow = runNow;
            this.repeat = repeat;
            this.intervalMs = intervalMs;
        }

        public abstract boolean onTick(Context context, int flag);
    }

    private static TickerManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TickerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One manager per application. */
    public static synchronized TickerManager getInstance(Context context) {
        // Compares by identity; another application context replaces the instance, while runnables
        // already posted by the old one keep running.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TickerManager(context);
        }
        return instance;
    }

    /** Schedules the ticker: at once if runNow, else after one period; again while repeat. */
    public void addTicker(Context context, final Ticker ticker) {
        Runnable tick = new Runnable() {
            // Run counter passed to onTick as flag: 0 on the first run, 1 on the second, and so
            // on.
            int count;

            @Override
            public void run() {
                if (ticker.onTick(TickerManager.this.context, count++) && ticker.repeat) {
                    // Reposts this same Runnable so count carries over; with runNow false and
                    // intervalMs 60000, runs come at 60 s with flag 0, then 120 s with flag 1.
                    handler.postDelayed(this, ticker.intervalMs);
                }
            }
        };
        handler.postDelayed(tick, ticker.runNow ? 0 : ticker.intervalMs);
    }
}
