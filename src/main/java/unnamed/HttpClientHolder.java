/*
 * A lazily created singleton around one OkHttpClient, so every request shares the same connection
 * pool and dispatcher.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One OkHttp client for synchronous GET requests.
 */
public class HttpClientHolder {
    /**
     * Set once under the class lock in getInstance; the context argument there is unused.
     */
    public static HttpClientHolder instance;
    public final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpClientHolder getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
        return instance;
    }

    /**
     * GETs url with the params as its query, on the calling thread. Returns the body of a 200
     * reply, or null on any other reply or error.
     */
    public String request(Context context, String url, RequestParams params) {
        // The address first goes through WeatherPrefs.applyServerUrl. If the result is not a valid
        // http or https URL, parse returns null, and so does this method.
        HttpUrl parsed = HttpUrl.parse(WeatherPrefs.applyServerUrl(url));
        if (parsed == null) {
            return null;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            // Each map entry becomes one query parameter, encoded by HttpUrl.Builder.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        try (Response response = client.newCall(new Request.Builder().url(builder.build()).build()).execute()) {
            // Only code 200 counts, so other 2xx replies such as 204 also return null.
            return response.code() == 200 ? response.body().string() : null;
        } catch (Exception e) {
            // Network failures and body read failures all end as null after the stack trace is
            // printed.
            e.printStackTrace();
            return null;
        }
    }
}
