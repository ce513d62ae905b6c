/*
 * Turns a content URI, a raw resource or a file into a read-only memory-mapped ByteBuffer. For a
 * resource, mapResource reserves a uniquely named file in the app cache with createTempFontFile,
 * fills it through copyResourceToFile and copyStreamToFile, maps it with mapFile and then deletes
 * the file. I/O failures come back as null or false instead of exceptions, and closeQuietly lets
 * the copy helpers close streams in finally blocks without any further error.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FontFileUtils {

    public static File createTempFontFile(Context context) {
        final File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // The process and thread ids in the prefix keep the names of different threads and
        // processes apart; up to 100 numbered suffixes are tried, and an IOException just moves on
        // to the next one.
        final String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name already exists, so a file that is
                // already there is never reused.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }

        return null;
    }

    /**
     * Maps the whole descriptor read-only. The descriptor and the stream both close on return, and
     * the mapping stays usable because a FileChannel mapping does not depend on its channel. A
     * null descriptor or any IOException gives null.
     */
    public static ByteBuffer mapUri(final Context context, final CancellationSignal cancellationSignal, final Uri uri) {
        final ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                final FileChannel channel = fis.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The caller keeps ownership of file; the raw resource stream is opened here and closed on
     * every path.
     */
    public static boolean copyResourceToFile(final File file, final Resources resources, final int resId) {
        InputStream in = null;
        try {
            in = resources.openRawResource(resId);
            return copyStreamToFile(file, in);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Leaves the input stream open, so the caller must close it.
     */
    public static boolean copyStreamToFile(final File file, final InputStream in) {
        // Disk writes are allowed on this thread only for the length of the copy; finally restores
        // the previous policy on every path.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream out = null;
        try {
            // Opening without append truncates any content the file already had.
            out = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }

            return true;
        } catch (IOException e) {
            // Returns false on a failed read or write, and any bytes already written stay in the
            // file.
            return false;
        } finally {
            closeQuietly(out);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static ByteBuffer mapResource(final Context context, final Resources resources, final int resourceId) {
        final File tmpFontFile = createTempFontFile(context);
        if (tmpFontFile == null) {
            return null;
        }
        try {
            if (!copyResourceToFile(tmpFontFile, resources, resourceId)) {
                return null;
            }
            return mapFile(tmpFontFile);
        } finally {
            // Runs on every path, including a failed copy; when mapping succeeded, the mapping
            // already exists before the delete.
            tmpFontFile.delete();
        }
    }

    public static ByteBuffer mapFile(final File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            final FileChannel channel = fis.getChannel();
            final long size = channel.size();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Accepts null and swallows IOException, so it can sit in a finally block without hiding the
     * original result.
     */
    public static void closeQuietly(final Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
