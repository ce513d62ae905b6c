/*
 * Builds the feed URL from the stored base URL, the channel, the count and the stored preferences,
 * then sends it on a shared client. The reply maps to exactly one outcome: a transport failure, an
 * HTTP error, bad JSON, no items, or the list after titleFixer has rewritten masked titles.
 * onLoadStart always comes first and synchronously, before any outcome. Only the base-URL failure
 * is reported on the caller's thread.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads one channel's news list from the news API (base: the request_base_url the region lookup
 * saved), sending the stored token, language and region. The reply is a NewsResponse; each outcome
 * goes to one NewsLoadCallback method, on OkHttp's thread.
 */
public class NewsLoader {

    /**
     * Shared by every loader, so connections and threads are pooled once per process.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public final NewsLoadCallback callback;
    public final Context context;
    public final NewsProcessor titleFixer = new NewsTitleFixer();

    public NewsLoader(NewsLoadCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void loadNews(final String channel, final int count) {
        callback.onLoadStart();
        HttpUrl base = HttpUrl.parse(WeatherPrefs.applyServerUrl(WeatherPrefs.getRequestBaseUrl()));
        // An unparsable base URL ends the load at once, without any request.
        if (base == null) {
            callback.onLoadFailed();
            return;
        }
        // Appends the path api/news/feed and five query parameters, which HttpUrl encodes; e.g.
        // channel sports with count 20 becomes category=sports and count=20.
        HttpUrl url = base.newBuilder()
                .addPathSegments("api/news/feed")
                .addQueryParameter("category", channel)
                .addQueryParameter("count", String.valueOf(count))
                .addQueryParameter("language", WeatherPrefs.getLocationLanguage())
                .addQueryParameter("region", WeatherPrefs.getLocationRegion())
                .addQueryParameter("token", WeatherPrefs.getToken())
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onNetworkError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed and closed on every
                // path.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    callback.onLoadFailed();
                    return;
                }
                NewsResponse newsResponse;
                try {
                    // A fresh Gson for each reply; JsonParseException covers malformed or
                    // mismatched JSON, and an empty body gives null, which is handled below.
                    newsResponse = new Gson().fromJson(body, NewsResponse.class);
                } catch (JsonParseException e) {
                    callback.onParseError();
                    return;
                }
                if (newsResponse == null || newsResponse.newsList == null || newsResponse.newsList.isEmpty()) {
                    callback.onEmptyNews();
                    return;
                }
                // Titles are rewritten in the same News objects that the callback then receives.
                titleFixer.fixMaskedTitles(newsResponse.newsList, null);
                callback.onNewsLoaded(newsResponse.newsList, channel, count);
            }
        });
    }
}
