package com.google.android.utils.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrorio.radar.forecast.news.pro.R;

/**
 * A web page (the argument "url") that keeps its links inside and reloads on a pull.
 */
public class WebFragment extends BaseFragment {

    public SwipeRefreshLayout mRefresh;
    public WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebView.reload();
            }
        });
        mWebView.loadUrl(getArguments().getString("url"));
    }
}
