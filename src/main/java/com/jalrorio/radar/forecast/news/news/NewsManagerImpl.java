/*
 * Implements the news facade: optionally starting push, loading a news list, and opening a page in
 * WebViewActivity. getNews builds a NewsLoader and a TokenFetchPresenter up front, then takes one
 * of three paths: refresh region info, load directly with a stored valid token, or fetch a token
 * first. Each path ends either in loadNews with the localized recommended channel name or in
 * onGetNewsError. Failures are reposted to the main looper, while success is passed on the thread
 * that calls onNewsLoaded. The three launch overloads run LaunchHelper.prepareLaunch against a
 * BaseActivity, show and hide its loading UI, and start WebViewActivity with "url" and "title"
 * extras in onReady.
 */
package com.jalrorio.radar.forecast.news.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.google.android.utils.base.BaseActivity;
import com.jalrorio.radar.forecast.news.news.callback.IGetNewsListener;
import com.jalrorio.radar.forecast.news.news.model.entity.News;
import com.jalrorio.radar.forecast.news.news.ui.activity.WebViewActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.LaunchCallback;
import unnamed.LaunchCallbackDefaults;
import unnamed.LaunchHelper;
import unnamed.NewsLoadCallback;
import unnamed.NewsLoader;
import unnamed.RegionCallback;
import unnamed.RegionPrefs;
import unnamed.TokenFetchCallback;
import unnamed.TokenFetchPresenter;
import unnamed.TokenUtils;
import unnamed.WeatherPrefs;

@Keep
public class NewsManagerImpl extends NewsManager {

    @Override
    public void initNewsSdk(Context context, boolean isDebugMode) {
        // A call without a type passes -1.
        initNewsSdk(context, isDebugMode, -1);
    }

    @Override
    public void initNewsSdk(Context context, boolean isDebugMode, int type) {
        // Push is set up only when isDebugMode is true; with false the call does nothing.
        if (isDebugMode) {
            NewsPushManager.getInstance().init(context, type);
        }
    }

    @Override
    public void getNews(Context context, IGetNewsListener listener) {
        // Defaults to requesting 3 items.
        getNews(context, listener, 3);
    }

    @Override
    public void getNews(Context context, final IGetNewsListener listener, int count) {
        // Each getNews call builds its own loader and presenter, so listener and count are bound
        // to this request only.
        final NewsLoader newsLoader = new NewsLoader(new NewsLoadCallback() {

            @Override
            public void onNewsLoaded(List<News> list, String channel, int count) {
                if (listener != null) {
                    // Only the list reaches the listener, and it is not posted to the main looper
                    // as the failure paths are.
                    listener.onGetNewsSuccess(list);
                }
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed() {
                // Load, network, parse and empty-result failures all become the same
                // onGetNewsError, posted to the main looper so every error reaches the listener on
                // the UI thread.
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> listener.onGetNewsError());
                }
            }

            @Override
            public void onNetworkError() {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> listener.onGetNewsError());
                }
            }

            @Override
            public void onParseError() {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> listener.onGetNewsError());
                }
            }

            @Override
            public void onEmptyNews() {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> listener.onGetNewsError());
                }
            }

        }, context);
        // Used only when no valid token is stored; on success it loads the same channel and count
        // as the direct path.
        final TokenFetchPresenter tokenPresenter = new TokenFetchPresenter(new TokenFetchCallback() {

            @Override
            public void onTokenFetched() {
                newsLoader.loadNews(context.getResources().getString(R.string.recommended_default), count);
            }

            @Override
            public void onTokenFetchFailed() {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> listener.onGetNewsError());
                }
            }

        }, context);

        // Refresh region info first when the saved language no longer matches the device language
        if (context != null &&
                (TextUtils.isEmpty(WeatherPrefs.getLocationLanguage()) ||
                        !Locale.getDefault().getLanguage().equals(WeatherPrefs.getLocationLanguage()))) {
            // An empty saved language also takes this path, for example on first use before any
            // language has been stored.
            AppUtils.fetchRegionInfo(new RegionCallback() {

                @Override
                public void onRegionFetched() {
                    // The region is saved before the token check, and that check is the same one
                    // used by the outer branches.
                    RegionPrefs.saveRegion(context);
                    if (!TextUtils.isEmpty(WeatherPrefs.getToken()) && TokenUtils.isTokenValid()) {
                        newsLoader.loadNews(context.getResources().getString(R.string.recommended_default), count);
                    } else {
                        tokenPresenter.fetchToken();
                    }
                }

                @Override
                public void onRegionFetchFailed() {
                    // A failed region lookup ends the request without trying the token or the
                    // load.
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(() -> listener.onGetNewsError());
                    }
                }

            });
        } else if (!TextUtils.isEmpty(WeatherPrefs.getToken()) && TokenUtils.isTokenValid()) {
            // A non-empty stored token that TokenUtils reports as valid skips the token fetch.
            newsLoader.loadNews(context.getResources().getString(R.string.recommended_default), count);
        } else {
            // A missing or invalid token is fetched first, and loading then happens only in
            // onTokenFetched.
            tokenPresenter.fetchToken();
        }
    }

    @Override
    public void launchWebViewActivity(Context context, String url, String title) {
        // The context is cast to BaseActivity, so this overload requires one; any other context
        // throws ClassCastException before anything is launched.
        LaunchHelper.prepareLaunch((BaseActivity) context, new LaunchCallback() {

            @Override
            public void onShowLoading() {
                ((BaseActivity) context).showLoading();
            }

            @Override
            public void onLaunchStart() {
                // Both lifecycle hooks defer to shared default behaviour, passing this callback.
                LaunchCallbackDefaults.onLaunchStart(this);
            }

            @Override
            public void onLaunchFinish() {
                LaunchCallbackDefaults.onLaunchFinish(this);
            }

            @Override
            public void onHideLoading() {
                ((BaseActivity) context).hideLoading();
            }

            @Override
            public void onReady(int reqCode) {
                // The request code used is always LaunchHelper.REQUEST_CODE, whatever reqCode is
                // passed in.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                // An Activity starts the page for a result; any other context needs
                // FLAG_ACTIVITY_NEW_TASK, because starting an activity outside an activity task
                // requires it.
                if (context instanceof Activity)
                    ((Activity) context).startActivityForResult(intent, LaunchHelper.REQUEST_CODE);
                else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

        });
    }

    @Override
    public void launchWebViewActivity(Activity activity, String url, String title) {
        LaunchHelper.prepareLaunch((BaseActivity) activity, new LaunchCallback() {

            @Override
            public void onShowLoading() {
                ((BaseActivity) activity).showLoading();
            }

            @Override
            public void onLaunchStart() {
                LaunchCallbackDefaults.onLaunchStart(this);
            }

            @Override
            public void onLaunchFinish() {
                LaunchCallbackDefaults.onLaunchFinish(this);
            }

            @Override
            public void onHideLoading() {
                ((BaseActivity) activity).hideLoading();
            }

            @Override
            public void onReady(int reqCode) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                // Unlike the Context overload, this one always uses startActivityForResult, so the
                // result returns to this activity.
                activity.startActivityForResult(intent, LaunchHelper.REQUEST_CODE);
            }

        });
    }

    @Override
    public void launchWebViewActivity(Fragment fragment, String url, String title) {
        // The result of fragment.getActivity() must be a BaseActivity. The result is delivered to the
        // fragment because the fragment starts the activity itself.
        LaunchHelper.prepareLaunch((BaseActivity) fragment.getActivity(), new LaunchCallback() {

            // getActivity is called again in each callback, so the fragment must still be attached
            // when they fire.
            @Override
            public void onShowLoading() {
                ((BaseActivity) fragment.getActivity()).showLoading();
            }

            @Override
            public void onLaunchStart() {
                LaunchCallbackDefaults.onLaunchStart(this);
            }

            @Override
            public void onLaunchFinish() {
                LaunchCallbackDefaults.onLaunchFinish(this);
            }

            @Override
            public void onHideLoading() {
                ((BaseActivity) fragment.getActivity()).hideLoading();
            }

            @Override
            public void onReady(int reqCode) {
                Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                fragment.startActivityForResult(intent, LaunchHelper.REQUEST_CODE);
            }

        });
    }
}
