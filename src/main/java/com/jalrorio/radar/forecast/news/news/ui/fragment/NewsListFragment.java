package com.jalrorio.radar.forecast.news.news.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.utils.base.BaseFragment;
import com.jalrorio.radar.forecast.news.news.NewsManager;
import com.jalrorio.radar.forecast.news.news.model.entity.News;
import com.jalrorio.radar.forecast.news.news.uikit.TipView;
import com.jalrorio.radar.forecast.news.news.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.jalrorio.radar.forecast.news.news.uikit.refreshlayout.BGARefreshLayout;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelChangeListener;
import unnamed.ListPresenter;
import unnamed.NewsListAdapter;
import unnamed.NewsLoadCallback;

/**
 * One channel's news page. It loads the channel's list when shown; a pull loads again, puts the
 * items not shown yet on top and tells how many there were in the tip. A tap opens the article.
 */
public class NewsListFragment extends BaseFragment implements NewsLoadCallback, NewsListAdapter.OnNewsClickListener {

    public BGARefreshLayout mRefreshLayout;
    public PowerfulRecyclerView mRvNews;
    public TipView mTipView;

    public String channelCode;
    public boolean isVideoList;
    public final List<News> newsList = new ArrayList<>();
    public NewsListAdapter adapter;
    public ChannelChangeListener channelChangeListener;
    public ListPresenter listPresenter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setChannelChangeListener(ChannelChangeListener channelChangeListener) {
        this.channelChangeListener = channelChangeListener;
    }

    public void setListPresenter(ListPresenter listPresenter) {
        this.listPresenter = listPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        channelCode = getArguments().getString("channelCode");
        isVideoList = getArguments().getBoolean("isVideoList");
        if (listPresenter == null) {
            listPresenter = new ListPresenter();
        }
        adapter = new NewsListAdapter(channelCode, newsList, this);
        mRvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvNews.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();
            }
        });
        mRefreshLayout.beginRefreshing();
        loadNews();
    }

    public void loadNews() {
        listPresenter.loadNews(getContext().getApplicationContext(), channelCode, this);
    }

    @Override
    public void onNewsClick(News news) {
        if (channelChangeListener != null) {
            channelChangeListener.onNewsClicked(channelCode, news);
        }
        NewsManager.getInstance().launchWebViewActivity(this, news.article_url, news.title);
    }

    @Override
    public void onNewsLoaded(final List<News> list, String channel, int count) {
        mainHandler.post(() -> {
            if (mRvNews == null) {
                return;
            }
            boolean firstLoad = newsList.isEmpty();
            List<News> fresh = new ArrayList<>();
            for (News news : list) {
                if (!contains(news)) {
                    fresh.add(news);
                }
            }
            newsList.addAll(0, fresh);
            adapter.notifyDataSetChanged();
            mRvNews.scrollToPosition(0);
            mRefreshLayout.endRefreshing();
            if (!firstLoad) {
                mTipView.showText(fresh.isEmpty() ? getString(R.string.news_no_new)
                        : getString(R.string.news_new_count, fresh.size()));
            }
        });
    }

    public final boolean contains(News news) {
        for (News shown : newsList) {
            if (shown.article_url != null && shown.article_url.equals(news.article_url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFailed() {
        showError();
    }

    @Override
    public void onNetworkError() {
        showError();
    }

    @Override
    public void onParseError() {
        showError();
    }

    @Override
    public void onEmptyNews() {
        showError();
    }

    public final void showError() {
        mainHandler.post(() -> {
            if (mRvNews != null) {
                mRefreshLayout.endRefreshing();
                mTipView.showText(getString(R.string.news_load_failed));
            }
        });
    }
}
