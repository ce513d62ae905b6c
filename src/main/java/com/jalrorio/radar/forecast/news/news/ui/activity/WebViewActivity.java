package com.jalrorio.radar.forecast.news.news.ui.activity;

import android.os.Bundle;

import com.google.android.utils.base.BaseActivity;
import com.google.android.utils.base.WebFragment;
import com.jalrorio.radar.forecast.news.pro.R;

/**
 * The article page: shows the extra "url" in a WebFragment, under the extra "title".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            WebFragment fragment = new WebFragment();
            Bundle args = new Bundle();
            args.putString("url", getIntent().getStringExtra("url"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.web_container, fragment).commit();
        }
    }
}
