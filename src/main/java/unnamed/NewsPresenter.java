/*
 * Three sources lead to one exit, showChannels, which posts both lists to the view on the main
 * thread. loadDefaultChannels uses the recommended code followed by the fixed defaults.
 * loadCachedChannels reads the saved tab titles back as codes. requestChannels makes sure the
 * token is valid before fetchChannels asks the server. Every URL, network or parse failure becomes
 * view.showRetry on the main thread. readCodes converts saved titles to codes, so the saved lists
 * can be compared with the server's codes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalrorio.radar.forecast.news.pro.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Finds the news tab's channels: the built-in ones, the news server's, or the ones the channel
 * editor saved. The editor saves tab titles (selectedChannelJson, unselectChannelJson); they are
 * turned back into channel codes here. The view hears of the unselected channels first, then of
 * the selected ones, on the main thread.
 */
public class NewsPresenter extends BasePresenter<NewsView> {

    /**
     * Selected codes that follow the recommended one; together with DEFAULT_UNSELECTED they are
     * used when nothing is saved.
     */
    public static final List<String> DEFAULT_SELECTED = Arrays.asList("entertainment", "sports", "world", "politics");
    public static final List<String> DEFAULT_UNSELECTED = Arrays.asList("science", "health", "tech", "business", "autos", "food", "travel");

    /**
     * A shared client; replies arrive on OkHttp threads, so every call on the view goes through
     * mainHandler.
     */
    public static final OkHttpClient client = new OkHttpClient();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NewsPresenter(NewsView view, Context context) {
        super(view, context);
    }

    public void loadDefaultChannels() {
        List<String> selected = new ArrayList<>();
        selected.add(context.getString(R.string.recommended_default));
        selected.addAll(DEFAULT_SELECTED);
        showChannels(selected, new ArrayList<>(DEFAULT_UNSELECTED));
    }

    /**
     * Asks the news server which channels it has. Those the editor saved as selected stay selected
     * in their saved order, the others are offered as unselected; with nothing saved all are
     * selected.
     */
    public void requestChannels(final Activity activity) {
        // An expired token is renewed first, since the server refuses it.
        if (!TokenUtils.isTokenValid()) {
            // After a fresh token the fetch starts from the token callback; fetchChannels only
            // enqueues a request, so the thread it is called on does not matter.
            new TokenFetchPresenter(new TokenFetchCallback() {
                @Override
                public void onTokenFetched() {
                    fetchChannels();
                }

                @Override
                public void onTokenFetchFailed() {
                    // A failed renewal asks the view for a retry instead of sending a request that
                    // would be refused.
                    mainHandler.post(() -> view.showRetry());
                }
            }, context).fetchToken();
            return;
        }
        fetchChannels();
    }

    public final void fetchChannels() {
        // An unparsable stored base URL means no request can be built, so the view is asked to
        // retry.
        HttpUrl base = HttpUrl.parse(WeatherPrefs.applyServerUrl(WeatherPrefs.getRequestBaseUrl()));
        if (base == null) {
            mainHandler.post(() -> view.showRetry());
            return;
        }
        HttpUrl url = base.newBuilder().addPathSegments("api/news/channels")
                .addQueryParameter("language", WeatherPrefs.getLocationLanguage())
                .addQueryParameter("region", WeatherPrefs.getLocationRegion())
                .addQueryParameter("token", WeatherPrefs.getToken())
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> view.showRetry());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status; an error page fails to parse below
                // and becomes a retry.
                String body = response.body().string();
                List<String> all = new ArrayList<>();
                try {
                    // Expects an object whose data array holds channel code strings; any other
                    // shape throws a RuntimeException (a missing data array throws in the loop),
                    // and that becomes a retry.
                    for (JsonElement code : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data")) {
                        all.add(code.getAsString());
                    }
                } catch (RuntimeException e) {
                    mainHandler.post(() -> view.showRetry());
                    return;
                }
                List<String> selected = new ArrayList<>();
                // Saved order is kept, and saved codes the server no longer offers are dropped:
                // saved [world, sports] with server [sports, tech, world] gives selected [world,
                // sports].
                for (String code : readCodes("selectedChannelJson")) {
                    if (all.contains(code)) {
                        selected.add(code);
                    }
                }
                // If nothing was saved, or nothing saved is left, every server channel is selected
                // and none is unselected.
                if (selected.isEmpty()) {
                    selected.addAll(all);
                }
                List<String> unselected = new ArrayList<>(all);
                // Removes every occurrence, so unselected keeps the server order minus the
                // selected codes: [tech] in the example above.
                unselected.removeAll(selected);
                showChannels(selected, unselected);
            }
        });
    }

    public void loadCachedChannels() {
        // Saved codes are used as they are, with no server list to check them against.
        List<String> selected = readCodes("selectedChannelJson");
        if (selected.isEmpty()) {
            loadDefaultChannels();
            return;
        }
        // A missing unselected key gives an empty list.
        showChannels(selected, readCodes("unselectChannelJson"));
    }

    public final void showChannels(final List<String> selected, final List<String> unselected) {
        // A single posted task keeps both view calls together, with no other main-thread work
        // between them.
        mainHandler.post(() -> {
            view.onUnselectedChannelsLoaded(unselected);
            view.onChannelsLoaded(selected);
        });
    }

    /** The channel code of a tab title: the reverse of NewsFragment.toTitles. */
    public static String toChannelCode(String title) {
        // The recommended tab's title maps to the recommended_default code rather than to a
        // lower-cased title.
        if (title.equals(StringUtils.getString(R.string.channel_recommended))) {
            return StringUtils.getString(R.string.recommended_default);
        }
        // The reverse of AppUtils.capitalize.
        char[] chars = title.toCharArray();
        // Adds the ASCII case offset to the first character only: "Sports" becomes "sports", since
        // 'S' is 83 and 's' is 115; this assumes the title starts with an uppercase ASCII letter.
        chars[0] += 32;
        return String.valueOf(chars);
    }

    /** The channel codes of the tab titles saved under the key. */
    public final List<String> readCodes(String key) {
        List<String> codes = new ArrayList<>();
        // A missing key reads as empty, so the method returns an empty list.
        String json = SPUtils.getInstance().getString(key);
        if (TextUtils.isEmpty(json)) {
            return codes;
        }
        // The saved value is a JSON array of tab titles, e.g. ["Sports","World"], which becomes
        // [sports, world].
        List<String> titles = GsonUtils.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        for (String title : titles) {
            codes.add(toChannelCode(title));
        }
        return codes;
    }
}
