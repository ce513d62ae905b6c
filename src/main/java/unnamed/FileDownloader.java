/*
 * A Thread subclass, so the download begins only when start() is called. Every listener callback
 * runs on this worker thread, not on the UI thread. Each run ends in either onComplete or
 * onFailed, and onProgress may be called any number of times before either.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into a file on its own thread. Progress is reported after each chunk with the
 * response's Content-Length as total (-1 when the server sends none). An interrupt stops the read
 * loop, deletes the partial file and reports a failure.
 */
public class FileDownloader extends Thread {

    public interface DownloadListener {
        void onProgress(long progress, long total);

        void onComplete();

        void onFailed();
    }

    public final String filePath;
    public final String url;
    public final DownloadListener listener;

    public FileDownloader(String filePath, String url, DownloadListener listener) {
        this.filePath = filePath;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        File file = new File(filePath);
        // try-with-resources releases the response on every path, including the early return.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // Any non-2xx reply or a missing body fails before the output file is opened.
            if (!response.isSuccessful() || body == null) {
                listener.onFailed();
                return;
            }
            File dir = file.getParentFile();
            // The result of mkdirs is ignored. If the directory cannot be made, FileOutputStream
            // throws and the catch reports the failure.
            if (dir != null) dir.mkdirs();
            long total = body.contentLength();
            long progress = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                // The body is read in 8 KB chunks; a 20000-byte body reports progress 8192, 16384
                // and then 20000.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked only between chunks, so a read that blocks delays the stop. The
                    // InterruptedException is then handled by the same catch as any other error.
                    if (isInterrupted()) {
                        throw new InterruptedException();
                    }
                    out.write(buffer, 0, read);
                    progress += read;
                    listener.onProgress(progress, total);
                }
            }
        } catch (Exception e) {
            // The partial file is removed on any exception, including one thrown by a listener
            // inside onProgress.
            file.delete();
            listener.onFailed();
            return;
        }
        // Reached only after both streams have closed without an error.
        listener.onComplete();
    }
}
