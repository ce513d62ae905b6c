/*
 * Schedules, fires and cancels exact alarms that start PlatformAlarmServiceExact for a job. Each
 * method builds the service intent for the job id and also uses that id as the PendingIntent
 * request code. scheduleExactAlarm creates the PendingIntent, and the other methods find it again
 * with FLAG_NO_CREATE, which yields null when none exists. deliverTransientJob sends it at once
 * and then cancels it for one-off jobs.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import com.evernote.android.job.v14.PlatformAlarmServiceExact;

import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ExactAlarmHelper {

    public static final JobCat LOGGER = new JobCat("TransientBundleCompat");

    public static void scheduleExactAlarm(Context context, JobRequest request) {
        Intent intent = PlatformAlarmServiceExact.createIntent(context, request.getJobId(), request.getTransientExtras());
        PendingIntent pendingIntent = PendingIntent.getService(context, request.getJobId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The trigger time is 1000 days from now; the registered PendingIntent is what
        // deliverTransientJob later looks up and sends.
        long ms = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1000);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake a sleeping device.
        alarmManager.setExact(AlarmManager.RTC, ms, pendingIntent);
    }

    public static boolean deliverTransientJob(Context context, JobRequest request) {
        // Extras are null here, but PendingIntent matching ignores extras, so this still finds the
        // one created with transient extras in scheduleExactAlarm.
        Intent transientIntent = PlatformAlarmServiceExact.createIntent(context, request.getJobId(), null);
        PendingIntent pendingIntent = PendingIntent.getService(context, request.getJobId(), transientIntent, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            try {
                LOGGER.d("Delegating transient job %s to API 14", request);
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                LOGGER.e(e);
                return false;
            }

            // Periodic jobs keep their alarm and PendingIntent; one-off jobs have both removed
            // after a successful send.
            if (!request.isPeriodic()) {
                cancelAlarm(context, request.getJobId(), pendingIntent);
            }
            return true;
        }

        // No PendingIntent means nothing is scheduled for this job id.
        return false;
    }

    public static boolean isAlarmScheduled(Context context, int jobId) {
        Intent serviceIntent = PlatformAlarmServiceExact.createIntent(context, jobId, null);
        return PendingIntent.getService(context, jobId, serviceIntent, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static void cancelAlarm(Context context, int jobId, PendingIntent pendingIntent) {
        try {
            // A null argument triggers a lookup; if nothing is registered there is nothing to
            // cancel.
            if (pendingIntent == null) {
                Intent serviceIntent = PlatformAlarmServiceExact.createIntent(context, jobId, null);
                pendingIntent = PendingIntent.getService(context, jobId, serviceIntent, PendingIntent.FLAG_NO_CREATE);
                if (pendingIntent == null) {
                    return;
                }
            }

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            // Cancelling the PendingIntent itself, not just the alarm, makes later FLAG_NO_CREATE
            // lookups return null, so isAlarmScheduled then reports false.
            pendingIntent.cancel();
        } catch (Exception e) {
            // Any exception is logged rather than thrown to the caller.
            LOGGER.e(e);
        }
    }
}
