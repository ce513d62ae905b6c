/*
 * Builds the local path for a downloaded update from its URL. For example, a URL whose path ends
 * in /app.apk maps to the cache directory plus /app.apk.
 */
package unnamed;

import android.net.Uri;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/** Where DownLoadService saves a downloaded update. */
public final class ApkUtils {

    /** The URL's last path segment (or "update.apk") in the app's cache directory. */
    public static String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return PathUtils.getInternalAppCachePath() + File.separator + (name == null ? "update.apk" : name);
    }
}
