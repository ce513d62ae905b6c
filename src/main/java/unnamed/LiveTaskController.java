/*
 * Controls a background service: init builds the LiveManager that the tag, keep-alive and release
 * calls delegate to, and below API 24 also schedules alarms through LiveAlarmService; start and
 * stop toggle the LiveServiceO component and its running state.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.jalrorio.radar.forecast.news.lib.applive.assist.LiveAlarmService;
import com.jalrorio.radar.forecast.news.lib.applive.core.o.LiveServiceO;

public class LiveTaskController extends LiveHelperBase {

    /**
     * manager stays null until init runs, so every other method needs init first.
     */
    public LiveManager manager;

    @Override
    public void init(Context context) {
        manager = new LiveManager(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LiveAlarmService.scheduleAlarms(context);
        }
    }

    @Override
    public LiveHelperBase removeTags(String... tags) {
        manager.removeTags(tags);
        return this;
    }

    @Override
    public void checkAlive() {
        // keepAlive runs only while LiveUtils.isActive reports true for the context; otherwise the
        // call does nothing.
        if (LiveUtils.isActive(getContext())) {
            manager.keepAlive();
        }
    }

    @Override
    public void start() {
        // The component is enabled before the service starts; stop reverses the order, disabling
        // first and then stopping.
        enableService(LiveServiceO.class);
        LiveServiceO.start(getContext());
    }

    @Override
    public void stop() {
        disableService(LiveServiceO.class);
        LiveServiceO.stop(getContext());
    }

    @Override
    public LiveHelperBase addTags(String ... tags) {
        manager.addTags(tags);
        return this;
    }

    @Override
    public void release() {
        manager.release();
    }
}
