package com.jalrorio.radar.forecast.news.news.uikit.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh around the news list: a pull starts a refresh, endRefreshing ends it. */
public class BGARefreshLayout extends SwipeRefreshLayout {

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void beginRefreshing() {
        setRefreshing(true);
    }

    public void endRefreshing() {
        setRefreshing(false);
    }
}
