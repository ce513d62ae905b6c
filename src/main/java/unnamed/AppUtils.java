/*
 * Static helpers with no fields: locale and process lookups, MD5 and SHA-1 hex digests, channel
 * labels, a daily rollover and a region fetch. The rollover and the region fetch share state only
 * through WeatherPrefs. markDayExpired moves the stored end-of-day limit forward, and
 * fetchRegionInfo stores the server's base URL, region and language. fetchRegionInfo sends
 * getLanguageCode() as its form field, so the locale mapping decides what the server receives.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jalrorio.radar.forecast.news.pro.R;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AppUtils {

    /**
     * Returns this app's first-install time in epoch milliseconds, or 0 when the package manager
     * cannot find its own package name.
     */
    public static long getInstallTime(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Checks region suffixes in the lowercased Locale.toString() in this order, so the first match
     * wins: "zh_TW" becomes "zh_tw", matches "_tw" and gives "zh-hant", a locale string ending
     * "_ID" gives "id", and "fr_FR" matches nothing and returns "fr".
     */
    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();
        String languageRegion = locale.toString().toLowerCase();
        if (languageRegion == null) {
            return "en";
        } else if (languageRegion.contains("_id")) {
            return "id";
        } else if (languageRegion.contains("_cn")) {
            return "zh";
        } else if (languageRegion.contains("_tw") || languageRegion.contains("_hk")) {
            return "zh-hant";
        } else if (languageRegion.contains("_no")) {
            return "no";
        } else {
            return locale.getLanguage();
        }
    }

    /**
     * Once now passes the stored limit, it stores today's 23:59:59 as the new limit, calls the six
     * ...Today counter methods with true and returns true. Until that new limit passes, later
     * calls return false and change nothing.
     */
    public static boolean markDayExpired() {
        if (System.currentTimeMillis() > WeatherPrefs.getNewsTodayMaxMills()) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            WeatherPrefs.setNewsTodayMaxMills(calendar.getTimeInMillis());

            WeatherPrefs.incrementDisplayCmDetailNewsCountLockerToday(true);
            WeatherPrefs.incrementDisplayCmDetailNewsCountFragmentToday(true);
            WeatherPrefs.incrementDisplayCmPageNewsCountFragmentToday(true);
            WeatherPrefs.incrementDisplayCmNewsInLockerCountToday(true);
            WeatherPrefs.incrementClickCmNewsInLockerCountToday(true);
            WeatherPrefs.incrementDisplayCmPageNewsCountLockerToday(true);
            return true;
        }
        return false;
    }

    /**
     * True only when the stored A/B value is exactly 0.
     */
    public static boolean isNewUser() {
        return WeatherPrefs.getAbTestIsB() == 0;
    }

    /**
     * Returns the name of the running process with this pid, or null when the list is unavailable,
     * no entry matches or any exception is thrown.
     */
    public static String getProcessName(Context context, int pid) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo procInfo : processInfos) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Lowercase hex MD5 of the string's default-charset bytes, or an empty string if MD5 is
     * unavailable.
     */
    public static String md5(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(value.getBytes());

            byte[] bytes = digest.digest();
            StringBuffer buffer = new StringBuffer();
            for (byte b : bytes) {
                // Two digits per byte, so 0x0a appends "0a" and the result is 32 characters.
                buffer.append(String.format("%02x", b & 0xFF));
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns at once: the call is enqueued, so the callback runs later on an OkHttp worker
     * thread, not the caller's. Connect and read each time out after 20 seconds.
     */
    public static void fetchRegionInfo(final RegionCallback callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("language", AppUtils.getLanguageCode());
        Request request = new Request.Builder()
                .url(WeatherPrefs.applyServerUrl("https://api.region-service.example/ipToutiao.php"))
                .post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts end here.
                callback.onRegionFetchFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                // An empty body, or any exception while parsing the JSON, reports failure.
                if (!TextUtils.isEmpty(text)) {
                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        String location = jsonObject.optString("language_region");
                        String language = null;
                        String region = null;
                        // "en_US" splits into language "en" and region "US", and parts after the
                        // second are ignored. A value without "_" leaves both null, so neither
                        // preference changes.
                        if (!TextUtils.isEmpty(location) && location.contains("_")) {
                            String[] languageRegion = location.split("_");
                            if (languageRegion != null && languageRegion.length >= 2) {
                                language = languageRegion[0];
                                region = languageRegion[1];
                            }
                        }

                        String url = jsonObject.optString("url");
                        // Each preference is written only when its value is non-empty, so absent
                        // fields keep earlier stored values; "US" is stored as "us".
                        if (!TextUtils.isEmpty(url)) {
                            WeatherPrefs.setRequestBaseUrl(url);
                        }
                        if (!TextUtils.isEmpty(region)) {
                            WeatherPrefs.setLocationRegion(region.toLowerCase());
                        }
                        if (!TextUtils.isEmpty(language)) {
                            WeatherPrefs.setLocationLanguage(language.toLowerCase());
                        }
                        // Success is reported whenever the JSON parses, even if none of the fields
                        // was present.
                        callback.onRegionFetched();
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onRegionFetchFailed();
                    }
                } else {
                    callback.onRegionFetchFailed();
                }
            }
        });
    }

    /**
     * Unlike md5, a missing algorithm is rethrown as a RuntimeException rather than giving an
     * empty string.
     */
    public static String sha1(String source) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] digest = md.digest(source.getBytes());
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static String capitalize(String source) {
        char[] array = source.toCharArray();
        // Uppercases the first letter: "world" becomes "World". Other first characters and an
        // empty string are left as they are.
        if (array.length > 0) {
            array[0] = Character.toUpperCase(array[0]);
        }
        return String.valueOf(array);
    }

    /**
     * Matching is exact and case-sensitive: "Sports" gives the localized label but "sports" is
     * returned unchanged. Null or empty input gives "".
     */
    public static String getChannelName(Context context, String news_channel) {
        if (TextUtils.isEmpty(news_channel)) return "";
        if (news_channel.equals("_all_")) {
            return context.getResources().getString(R.string.channel_recommended);
        } else if (news_channel.equals("Video")) {
            return context.getResources().getString(R.string.channel_video);
        } else if (news_channel.equals("Entertainment")) {
            return context.getResources().getString(R.string.channel_entertainment);
        } else if (news_channel.equals("Sports")) {
            return context.getResources().getString(R.string.channel_sports);
        } else if (news_channel.equals("World")) {
            return context.getResources().getString(R.string.channel_world);
        } else if (news_channel.equals("Politics")) {
            return context.getResources().getString(R.string.channel_politics);
        } else if (news_channel.equals("Science")) {
            return context.getResources().getString(R.string.channel_science);
        } else if (news_channel.equals("Health")) {
            return context.getResources().getString(R.string.channel_health);
        } else if (news_channel.equals("Tech")) {
            return context.getResources().getString(R.string.channel_tech);
        } else if (news_channel.equals("Business")) {
            return context.getResources().getString(R.string.channel_business);
        } else if (news_channel.equals("Autos")) {
            return context.getResources().getString(R.string.channel_autos);
        } else if (news_channel.equals("Food")) {
            return context.getResources().getString(R.string.channel_food);
        } else if (news_channel.equals("Travel")) {
            return context.getResources().getString(R.string.channel_travel);
        } else {
            return news_channel;
        }
    }

    /**
     * Masking with 0xFF keeps each byte in 0..255, and single digits get a leading zero: 0x0F
     * gives "0f", and -1 gives "ff".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append("0").append(hex);
            } else {
                sb.append(hex);
            }
        }
        return sb.toString().toLowerCase();
    }
}
