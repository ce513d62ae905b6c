/*
 * Checks DownLoadService against a local file server. A finished download with install set leaves
 * the file and an install intent. A download without install only reports progress and completion,
 * and a missing file reports failure. Each test starts the download and then joins the downloader
 * thread, so the assertions run after it ends.
 */
package com.google.android.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServers;
import unnamed.FileDownloader;

@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {

    private String base;
    private DownLoadService service;

    @Before
    public void setUp() {
        base = StandInServers.start();
        // create() runs the service's onCreate, as the system would, before any call.
        service = Robolectric.buildService(DownLoadService.class).create().get();
    }

    @Test
    public void downloadSavesTheFileAndStartsTheInstall() throws Exception {
        service.setInstallWhenDone(true);
        service.startDownload(base + "/download/weather-update.apk");
        // This waits at most 10 seconds, so a hang shows up as failed assertions rather than a
        // stuck test.
        service.downloader.join(10000);

        File file = new File(service.filePath);
        // The served file is 64 KiB, so 65536 bytes must be on disk.
        assertEquals(64 * 1024, file.length());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A service is not an activity, so starting the installer from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("the progress notification had its channel", manager.getNotificationChannel("downloadApk"));
        // A size of 0 means the progress notification was cancelled after completion.
        assertEquals("the progress notification is gone once done", 0, shadowOf(manager).size());
    }

    @Test
    public void withoutInstallTheCallbackGetsProgressAndCompletion() throws Exception {
        final List<long[]> progress = new ArrayList<>();
        // One-element arrays and a list act as holders the anonymous listener can write to, since
        // captured locals must be effectively final.
        final boolean[] completed = {false};
        service.setCallback(new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(long done, long total) {
                progress.add(new long[]{done, total});
            }

            @Override
            public void onComplete() {
                completed[0] = true;
            }

            @Override
            public void onFailed() {
            }
        });
        // The size query asks for 20000 bytes, so the last progress report must be 20000 of 20000.
        service.startDownload(base + "/download/small.apk?size=20000");
        service.downloader.join(10000);

        assertTrue(completed[0]);
        long[] last = progress.get(progress.size() - 1);
        assertEquals(20000, last[0]);
        assertEquals(20000, last[1]);
        // Without setInstallWhenDone, no activity is started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aMissingFileReportsFailureAndLeavesNoFile() throws Exception {
        final boolean[] failed = {false};
        service.setCallback(new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(long done, long total) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailed() {
                failed[0] = true;
            }
        });
        service.startDownload(base + "/nothing/here.apk");
        service.downloader.join(10000);

        assertTrue(failed[0]);
        // A failed download must not leave a partial file behind.
        assertFalse(new File(service.filePath).exists());
    }
}
