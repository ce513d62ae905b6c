/*
 * Hosts the news list and opens a news link that arrives in a notification intent. onAttach passes
 * the host activity's intent to handleIntent with isFromNotification false, so that call opens a
 * link only if an earlier call already set the flag. onActivityCreated sizes the status-bar
 * spacer, adds a NewsFragment as a child, and records each news click in WeatherPrefs. The
 * isJumpedFromNotification flag is the only state these calls share.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.utils.base.BaseFragment;
import com.jalrorio.radar.forecast.news.news.NewsManager;
import com.jalrorio.radar.forecast.news.news.model.entity.News;
import com.jalrorio.radar.forecast.news.news.ui.fragment.NewsFragment;
import com.jalrorio.radar.forecast.news.pro.R;

/**
 * 新闻页面
 * 1.加载新闻列表
 * 2.接收Intent中的新闻链接并打开webView
 */
public class NewsWidgetFragment extends BaseFragment {

    //是否需要处理Intent中的新闻链接
    public boolean isJumpedFromNotification= false;

    @Override
    public int getLayoutId() {
        return R.layout.widget_news;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //处理Intent
        Intent intent = activityRef.get().getIntent();
        // Passing false never sets the flag. This call acts only on a flag set earlier by
        // handleIntent(intent, true).
        handleIntent(intent, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // iv_news_status_bar must sit inside a LinearLayout, because setStatusBarPadding casts its
        // layout params to LinearLayout.LayoutParams.
        WeatherUtils.setStatusBarPadding(activityRef.get(), rootView.findViewById(R.id.iv_news_status_bar));
        //加载新闻列表
        NewsFragment newsFragment = new NewsFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.amber_news_fragment, newsFragment, "amber_news");
        // commit is asynchronous, so the child fragment is not yet attached when this returns.
        ft.commit();

        newsFragment.setChannelChangeListener(new ChannelChangeListener() {
            @Override
            public void onNewsClicked(String channel, News news) {
                // Each click increments three separate WeatherPrefs counters. onDismiss below does
                // nothing.
                WeatherPrefs.incrementDisplayDetailCmNewsCount();
                WeatherPrefs.incrementDisplayCmDetailNewsCountFragment();
                WeatherPrefs.incrementDisplayCmDetailNewsCountFragmentToday(false);
            }

            @Override
            public void onDismiss() {

            }
        });

    }

    /**
     * A true isFromNotification only latches the flag. The link opens once the fragment is added,
     * the flag is set and the intent is non-null; until then the flag stays set for a later call.
     */
    public void handleIntent(Intent intent, boolean isFromNotification) {
        if (isFromNotification) {
            isJumpedFromNotification = true;
        }
        if (!isAdded() || !isJumpedFromNotification || intent == null) {
            return;
        }
        // Cleared before the URL is read, so each notification opens at most once, even when its
        // intent carries no URL.
        isJumpedFromNotification = false;

        //启动webview
        String url = intent.getStringExtra(NewsPushManager.EXTRA_NEWS_URL);
        String newsTitle = intent.getStringExtra(NewsPushManager.EXTRA_NEWS_TITLE);
        // An intent without a URL extra opens nothing. A missing title is passed on as null.
        if (!TextUtils.isEmpty(url)) {
            NewsManager.getInstance().launchWebViewActivity(this, url, newsTitle);
        }
    }

}
