/*
 * Looks up a WebFragment's swipe-refresh layout and web view in an inflated view and assigns them
 * to its fields, then clears those fields on unbind before the base bindings are released.
 */
package com.google.android.utils.base;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class WebFragment_ViewBinding extends BaseFragment_ViewBinding {
    public WebFragment fragment;

    public WebFragment_ViewBinding(WebFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        // Butter Knife throws if the id is absent or the view has another type.
        fragment.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefresh'", SwipeRefreshLayout.class);
        fragment.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebFragment fragment = this.fragment;
        // Because the reference is nulled below, a second unbind call fails here.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mRefresh = null;
        fragment.mWebView = null;

        // The base-class bindings are cleared only after this class's fields.
        super.unbind();
    }
}
