/*
 * Eagerly built singleton around a two-thread scheduled pool: at most two tasks run at once, and
 * further or delayed tasks wait their turn.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One shared scheduler for background parses and delayed work.
 */
public class AppExecutors {
    public static final AppExecutors instance = new AppExecutors();
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);

    public static AppExecutors getInstance() {
        return instance;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }
}
