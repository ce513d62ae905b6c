package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jalrorio.radar.forecast.news.news.model.entity.News;

import java.util.List;

/**
 * Monitors alarms, call state, and device state (screen on/off) to display
 * popups at appropriate times.
 *
 * Uses a BroadcastReceiver for system events and a PhoneStateListener for
 * call state changes. Coordinates weather warnings, weather condition popups
 * and news content while avoiding interruption during alarms or calls.
 */
public class AlarmNewsController {

    /** Prevents showing notifications during an active alarm or call. */
    public boolean alarmActive = false;

    /** Context used to register the receiver and show popups. */
    public Context context;

    /** Telephony manager for call state monitoring. */
    public TelephonyManager telephonyManager;

    /** Phone state listener for detecting call state changes. */
    public PhoneCallListener phoneListener;

    /** Broadcast receiver for alarms and screen events. */
    public BroadcastReceiver alarmReceiver = null;

    /** Whether the receiver and the phone listener are registered. */
    public boolean registered = false;

    /**
     * Creates this controller's receiver for alarm and screen state changes.
     * Automatically manages the alarmActive flag.
     */
    public AlarmNewsController(Context context) {
        this.context = context;

        // Build the receiver for screen and alarm events
        if (alarmReceiver == null) {
            alarmReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null || intent.getAction() == null) return;

                    switch (intent.getAction()) {
                        case Intent.ACTION_SCREEN_OFF:
                            onScreenOff();
                            break;
                        case Intent.ACTION_SCREEN_ON:
                            onScreenOn();
                            break;

                        // Alert actions from several clock apps and "lock_screen_restart" mark an
                        // alarm as running, which makes showPendingAlert return without
                        // scheduling.
                        case "com.lge.clock.alarmclock.ALARM_ALERT":
                        case "lock_screen_restart":
                        case "com.zdworks.android.zdclock.ACTION_ALARM_ALERT":
                        case "com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT":
                        case "com.lenovo.deskclock.ALARM_ALERT":
                        case "com.htc.worldclock.ALARM_ALERT":
                        case "com.lenovomobile.deskclock.ALARM_ALERT":
                        case "com.oppo.alarmclock.alarmclock.ALARM_ALERT":
                        case "com.htc.android.worldclock.ALARM_ALERT":
                        case "com.android.deskclock.ALARM_ALERT":
                        case "com.htc.android.worldclock.intent.action.ALARM_ALERT":
                        case "com.cn.google.AlertClock.ALARM_ALERT":
                        case "com.android.alarmclock.ALARM_ALERT":
                            setAlarmActive(true);
                            break;

                        case "com.android.deskclock.ALARM_DONE":
                        case "com.samsung.sec.android.clockpackage.alarm.ALARM_DONE":
                        case "com.Android.deskclock.ALARM_DONE":
                        case "com.lge.clock.alarmclock.ALARM_DONE":
                        case "com.htc.worldclock.ALARM_DONE":
                        case "com.android.alarmclock.ALARM_DONE":
                        case "com.oppo.alarmclock.alarmclock.ALARM_DONE":
                        case "com.cn.google.AlertClock.ALARM_DONE":
                        case "lock_screen_cancel":
                        case "com.lenovo.deskclock.ALARM_DONE":
                        case "com.lenovomobile.deskclock.ALARM_DONE":
                        case "com.htc.android.worldclock.ALARM_DONE":
                        case "com.android.alarmclock.alarm_killed":
                        case "com.htc.android.worldclock.intent.action.ALARM_DONE":
                            setAlarmActive(false);
                            break;
                    }
                }
            };
        }
    }

    private boolean setAlarmActive(boolean alarmActive) {
        return this.alarmActive = alarmActive;
    }
    private void onScreenOn() {
        // A ringing alarm or call turns the screen on too; nothing is shown over it.
        if (alarmActive) return;
        showWeatherAlert();
    }
    /**
     * Registers the system receiver and phone listener to monitor
     * alarms, screen events, and call state.
     */
    public void register() {
        // HeartService calls this on every start; registering once keeps each event to one call.
        if (registered) return;
        try {
            // Setup intent filter for screen & user presence
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            // Time tick and user present are delivered too but match no case in onReceive, so they
            // are ignored.
            filter.addAction(Intent.ACTION_TIME_TICK);

            filter.addAction("lock_screen_cancel");
            filter.addAction("lock_screen_restart");
            filter.addAction(Intent.ACTION_USER_PRESENT);

            // Add alarm-related intents
            filter.addAction("com.android.deskclock.ALARM_ALERT");
            filter.addAction("com.android.deskclock.ALARM_DONE");
            filter.addAction("com.android.alarmclock.ALARM_ALERT");
            filter.addAction("com.lge.clock.alarmclock.ALARM_ALERT");
            filter.addAction("com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT");
            filter.addAction("com.htc.android.worldclock.ALARM_ALERT");
            filter.addAction("com.htc.worldclock.ALARM_ALERT");
            filter.addAction("com.lenovomobile.deskclock.ALARM_ALERT");
            filter.addAction("com.cn.google.AlertClock.ALARM_ALERT");
            filter.addAction("com.oppo.alarmclock.alarmclock.ALARM_ALERT");
            filter.addAction("com.htc.android.worldclock.intent.action.ALARM_ALERT");
            filter.addAction("com.zdworks.android.zdclock.ACTION_ALARM_ALERT");
            filter.addAction("com.lenovo.deskclock.ALARM_ALERT");
            filter.addAction("com.Android.deskclock.ALARM_DONE");
            filter.addAction("com.android.alarmclock.ALARM_DONE");
            filter.addAction("com.lge.clock.alarmclock.ALARM_DONE");
            filter.addAction("com.samsung.sec.android.clockpackage.alarm.ALARM_DONE");
            filter.addAction("com.htc.android.worldclock.ALARM_DONE");
            filter.addAction("com.htc.worldclock.ALARM_DONE");
            filter.addAction("com.lenovomobile.deskclock.ALARM_DONE");
            filter.addAction("com.cn.google.AlertClock.ALARM_DONE");
            filter.addAction("com.htc.android.worldclock.intent.action.ALARM_DONE");
            filter.addAction("com.lenovo.deskclock.ALARM_DONE");
            filter.addAction("com.android.alarmclock.alarm_killed");
            filter.addAction("com.oppo.alarmclock.alarmclock.ALARM_DONE");

            // Any failure here or below is only printed, so telephonyManager and phoneListener can
            // stay null.
            context.registerReceiver(alarmReceiver, filter);
            registered = true;

            // Register phone state listener
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phoneListener = new PhoneCallListener();
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unregisters the system receiver to stop monitoring.
     */
    public void unregister() {
        if (!registered) return;
        registered = false;
        context.unregisterReceiver(alarmReceiver);
        if (telephonyManager != null) telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Called when the screen turns off; schedules pending reports.
     */
    private void onScreenOff() {
        showPendingAlert();
    }

    /**
     * Attempt to show a pending weather warning.
     *
     * Only shows warning if:
     * - A valid warning exists
     * - The warning popup flag is still set
     * - Current city is known
     *
     * Otherwise shows a recent weather condition popup, fetching news for it first if needed.
     */
    public final void showWeatherAlert() {
        // Warning and city are looked up before the debug check, so in debug builds the lookups
        // still run but nothing is shown.
        WeatherData.WeatherWarning warning = WarningUtils.resolveWarning(context);
        CityData cityData = new CityStore().getCurrentCity();

        if (AppConfig.debug){
            return;
        }

        if (warning != null && WeatherPrefs.isCheckShowWarningPop() && cityData != null) {
            // Clearing the flag before showing makes each warning pop up at most once until the
            // flag is set again.
            WeatherPrefs.setCheckShowWarningPop(false);

            PopupManager.getInstance().showPopupIfAllowed(
                    context,
                    PopupManager.PopupType.WARNING,
                    new ParcelableEntry(cityData.getCityName(),
                            context.getResources().getColor(warning.getLevel()),
                            warning.getType())
            );
        }else {

            final WeatherNotifier weatherNotifier = new WeatherNotifier(context);
            // Show the weather condition popup if one was recorded within the last hour
            if (weatherNotifier.notifyIfChanged() && System.currentTimeMillis() - WeatherPrefs.getWeatherConditionShowTime() < 60 * 60 * 1000) {
                // Resetting the time to 0 makes the difference from now far exceed one hour, so
                // the condition popup stays off until a new time is stored.
                WeatherPrefs.setWeatherConditionShowTime(0);
                // Without a cached news item, news is fetched first; the popup is shown on both
                // error and success, so a failed fetch only leaves out the news.
                if (NewsCache.getInstance().getNews("alert_pop_window") == null) {
                    NewsCache.getInstance().fetchNews(context, new NewsCallbackAdapter() {
                        @Override
                        public void onGetNewsError() {
                            super.onGetNewsError();
                            showWeatherCondition(weatherNotifier);


                        }

                        @Override
                        public void onGetNewsSuccess(List<News> newsResponseModel) {
                            super.onGetNewsSuccess(newsResponseModel);
                            if (newsResponseModel != null && newsResponseModel.size() > 0) {
                                // Only the first item is cached; an empty or null list caches
                                // nothing.
                                NewsCache.getInstance().putNews("alert_pop_window", newsResponseModel.get(0));
                            }
                            showWeatherCondition(weatherNotifier);
                        }
                    });
                } else {
                    showWeatherCondition(weatherNotifier);
                }
            }
        }
    }


    /**
     * Schedules queued reports.
     *
     * Only triggers if the app state check passes and no alarm is active.
     */
    public final void showPendingAlert() {

        // Reports are scheduled only while the app is in the foreground and neither an alarm nor a
        // ringing call is flagged.
        if (!AppState.getInstance().isForeground()) {
            return;
        }

        if(alarmActive) {
            return;
        }

        new ReportScheduler().scheduleReports(context);
    }

    /**
     * Shows the weather condition popup built by the notifier.
     */
    public final void showWeatherCondition(WeatherNotifier weatherNotifier) {
        PopupManager.getInstance().showPopupIfAllowed(
                context,
                PopupManager.PopupType.WEATHER_CONDITION,
                weatherNotifier.buildPush()
        );

    }

    /**
     * Custom PhoneStateListener to track call activity.
     * Sets alarmActive = true when a call rings and disables alarm mode
     * after a delay when the call ends.
     */
    public class PhoneCallListener extends PhoneStateListener {
        private final Handler handler = new Handler();

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            // Only ringing sets the flag; off-hook leaves it as is, and idle clears it 10,000 ms
            // later through a handler on the looper of the thread that registered the listener. A
            // new ring drops a clear still pending from the previous call.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                handler.removeCallbacksAndMessages(null);
                setAlarmActive(true);
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // Allow notifications after 10 seconds following call end
                handler.postDelayed(() -> setAlarmActive(false), 10_000);
            }
        }
    }
}
