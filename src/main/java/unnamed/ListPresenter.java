/*
 * Two asynchronous stages are chained through callbacks. loadNews decides whether a region fetch
 * is needed, and loadWithToken decides whether a token fetch is needed. Every successful path ends
 * in newsLoader.loadNews with PAGE_SIZE. One NewsLoader is made per call and holds the callback,
 * so the results reach the caller through it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Loads one channel's news for a channel page, the way NewsManager.getNews does for the
 * recommended channel: region lookup when the saved language differs from the device's, a token
 * when none is stored or it expired, then the list. A failed lookup or token ends in onLoadFailed.
 */
public class ListPresenter {

    public static final int PAGE_SIZE = 10;

    public void loadNews(final Context context, final String channel, final NewsLoadCallback callback) {
        final NewsLoader newsLoader = new NewsLoader(callback, context);
        // An empty stored language also triggers the lookup. Only the language codes are compared,
        // so a stored de on a de device skips the lookup.
        if (TextUtils.isEmpty(WeatherPrefs.getLocationLanguage())
                || !Locale.getDefault().getLanguage().equals(WeatherPrefs.getLocationLanguage())) {
            AppUtils.fetchRegionInfo(new RegionCallback() {
                @Override
                public void onRegionFetched() {
                    // The region is saved before the token step runs.
                    RegionPrefs.saveRegion(context);
                    loadWithToken(context, newsLoader, channel, callback);
                }

                @Override
                public void onRegionFetchFailed() {
                    callback.onLoadFailed();
                }
            });
        } else {
            loadWithToken(context, newsLoader, channel, callback);
        }
    }

    public final void loadWithToken(Context context, final NewsLoader newsLoader, final String channel,
                                    final NewsLoadCallback callback) {
        // A token must be stored and TokenUtils.isTokenValid must also pass; otherwise a new token
        // is fetched first.
        if (!TextUtils.isEmpty(WeatherPrefs.getToken()) && TokenUtils.isTokenValid()) {
            newsLoader.loadNews(channel, PAGE_SIZE);
            return;
        }
        // The presenter is not kept anywhere; only its callback carries the chain forward.
        new TokenFetchPresenter(new TokenFetchCallback() {
            @Override
            public void onTokenFetched() {
                newsLoader.loadNews(channel, PAGE_SIZE);
            }

            @Override
            public void onTokenFetchFailed() {
                callback.onLoadFailed();
            }
        }, context).fetchToken();
    }
}
