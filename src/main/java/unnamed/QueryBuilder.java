/*
 * Builds GET query strings: buildUrl appends the caller's parameters and then the fixed device and
 * app parameters from commonParams, URL-encoding each key and value.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class QueryBuilder {

    /**
     * Returns a new insertion-ordered map, so parameters come out in the order they are put here;
     * spaces in values become underscores before encoding.
     */
    public static LinkedHashMap<String, String> commonParams(Context context) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("spkg", "com.example.skyapp.widget.radar.forecast".replace(" ", "_"));
        params.put("cc", Locale.getDefault().getCountry().replace(" ", "_"));
        // Language and country joined by an underscore, for example "en_US".
        params.put("lang", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry().replace(" ", "_"));
        params.put("uid", DeviceIdProvider.getDeviceId(context));
        params.put("sw", String.valueOf(ScreenUtil.getScreenWidth()).replace(" ", "_"));
        params.put("sh", String.valueOf(ScreenUtil.getScreenHeight()).replace(" ", "_"));
        params.put("brand", Build.BRAND.replace(" ", "_"));
        params.put("model", Build.MODEL.replace(" ", "_"));
        params.put("os_ver", Build.VERSION.RELEASE.replace(" ", "_"));
        params.put("appver", "50031");
        params.put("os_vcode", String.valueOf(Build.VERSION.SDK_INT).replace(" ", "_"));
        params.put("ftime", String.valueOf(WeatherPrefs.getWidgetBaseFirstOpenTime()).replace(" ", "_"));
        return params;
    }

    // Appends the given parameters, then the common device parameters, to the url as a query string.
    public static String buildUrl(Context context, String url, LinkedHashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (url.contains("?")) {
            builder.append(url);
            if (!url.endsWith("?") && !url.endsWith("&")) {
                builder.append("&");
            }
        } else {
            builder.append(url).append("?");
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(URLEncoder.encode(entry.getKey()))
                    .append("=")
                    .append(URLEncoder.encode(entry.getValue()))
                    .append("&");
        }
        // Common parameters come after the caller's, and a key present in both maps appears twice.
        for (Map.Entry<String, String> entry : commonParams(context).entrySet()) {
            builder.append(URLEncoder.encode(entry.getKey()))
                    .append("=")
                    .append(URLEncoder.encode(entry.getValue()))
                    .append("&");
        }
        // Every pair ends with "&", and commonParams always adds entries, so this always removes
        // one trailing "&".
        builder.delete(builder.length() - 1, builder.length());
        return builder.toString();
    }
}
