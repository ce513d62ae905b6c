package com.google.android.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServers;
import unnamed.FileDownloader;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /** The downloader saves the whole file the download server sends, reporting its progress to the end. */
    @Test
    public void downloadSavesTheServedFile() throws Exception {
        String base = StandInServers.start();
        File file = File.createTempFile("update", ".apk");
        final CountDownLatch done = new CountDownLatch(1);
        final long[] last = new long[2];
        final boolean[] complete = new boolean[1];
        new FileDownloader(file.getPath(), base + "/download/update.apk?size=20000", new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(long progress, long total) {
                last[0] = progress;
                last[1] = total;
            }

            @Override
            public void onComplete() {
                complete[0] = true;
                done.countDown();
            }

            @Override
            public void onFailed() {
                done.countDown();
            }
        }).start();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(complete[0]);
        assertEquals(20000, last[0]);
        assertEquals(20000, last[1]);
        assertEquals(20000, file.length());
    }
}
