/*
 * Bound service that downloads one file on a FileDownloader thread and sends its progress either
 * to a notification or to a caller's listener. Clients bind, take the service from LocalBinder,
 * and set the icon, install mode and callback before calling startDownload, because the listener
 * reads those fields at every event. With installWhenDone true, progress drives notification 0 and
 * completion opens the install intent for the downloaded file; otherwise events go to callback.
 * Notification id 0 is shared by create, update and cancel.
 */
package com.google.android.utils.update;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.google.android.utils.language.LBaseService;
import com.jalrorio.radar.forecast.news.pro.R;

import java.io.File;

import unnamed.ApkUtils;
import unnamed.FileDownloader;

public class DownLoadService extends LBaseService {

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Chooses where progress and completion events go; it is read on every event, so changing it
     * mid-download switches the route.
     */
    public boolean installWhenDone = false;
    public FileDownloader downloader;
    public final LocalBinder binder = new LocalBinder();
    public int icon;
    public String filePath;
    /**
     * Listener used when installWhenDone is false; it is told of failure in either mode.
     */
    public FileDownloader.DownloadListener callback;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * Gives bound clients the service instance itself, so they call its public methods directly.
     */
    public class LocalBinder extends Binder {

        public DownLoadService getService() {
            return DownLoadService.this;
        }
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Interrupts the running downloader and drops the reference; a second call returns at once.
     */
    public void cancelDownload() {
        if (downloader == null) {
            return;
        }
        downloader.interrupt();
        downloader = null;
    }

    public final void cancelNotification() {
        notificationManager.cancel(0);
    }

    /**
     * filePath is set before the downloader starts and is read later by onComplete to build the
     * install intent, so a new call replaces the path a pending completion will open.
     */
    public void startDownload(String url) {
        filePath = ApkUtils.getFileName(url);
        downloader = new FileDownloader(filePath, url, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(long progress, long total) {
                if (installWhenDone) {
                    // Whole percent of the total, e.g. 512 of 2048 bytes gives 25; the clamp below
                    // turns 0 into 1.
                    int p = (int) (progress * 100 / total);
                    // show at least 1% so the progress bar is visible
                    p = p < 1 ? 1 : p;
                    updateNotification(p);
                } else {
                    if (callback != null) {
                        callback.onProgress(progress, total);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Removes the progress notification in both modes before handing off.
                notificationManager.cancel(0);
                if (installWhenDone) {
                    startActivity(IntentUtils.getInstallAppIntent(new File(filePath)));
                } else {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onFailed();
                }
                // Failure reaches the callback whatever the mode, and the notification is removed
                // afterwards.
                cancelNotification();
            }
        });
        downloader.start();
    }

    public void createNotification(int progress) {
        // The low-importance channel is created whenever a notification is first built; the
        // builder is then kept so later updates only change the progress.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                "downloadApk", NotificationManagerCompat.IMPORTANCE_LOW).setName(getString(R.string.update_lib_file_download)).build());
        notificationBuilder = new NotificationCompat.Builder(this, "downloadApk");
        notificationBuilder.setContentTitle(getResources().getString(R.string.update_lib_file_download))
                .setContentText(getResources().getString(R.string.update_lib_file_downloading))
                .setSmallIcon(icon != 0 ? icon : R.drawable.app_icon)
                .setProgress(100, progress, false);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * The first update builds the notification with the given progress; later ones reuse the
     * builder and repost id 0 with the new value.
     */
    public final void updateNotification(int progress) {
        if (notificationBuilder == null) {
            createNotification(progress);
            return;
        }
        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(0, notificationBuilder.build());
    }

    public void setInstallWhenDone(boolean installWhenDone) {
        this.installWhenDone = installWhenDone;
    }

    public void setCallback(FileDownloader.DownloadListener callback) {
        this.callback = callback;
    }

}
