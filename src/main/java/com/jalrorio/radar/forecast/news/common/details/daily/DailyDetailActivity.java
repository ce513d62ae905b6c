/*
 * Shows a daily forecast detail screen: a toolbar with a back arrow, a NewDailyView added to the
 * root layout over a loaded background image, and then a refresh of that view. initViews uses
 * mToolbar, rootView and backgroundImg, which DailyDetailActivity_ViewBinding fills from the
 * layout. When the screen was opened by a temperature-change push, leaving it by the toolbar arrow
 * or the back key first starts FragmentManagerActivity with the widget origin extra, then
 * finishes.
 */
package com.jalrorio.radar.forecast.news.common.details.daily;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.WeatherIconResolver;

public class DailyDetailActivity extends LBaseSupportActivity {

    public ImageView backgroundImg;
    public Toolbar mToolbar;
    public LinearLayout rootView;

    public NewDailyView dailyView;
    public boolean fromPush = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.tab_daily_detail);
        mToolbar.setNavigationOnClickListener(view -> exitToFragments());

        // Sets fromPush before any exit path can read it.
        checkPushIntent();

        dailyView = new NewDailyView(this, "NewDailyView");
        dailyView.setBackgroundColor(getResources().getColor(R.color.detail_bg_mask));
        rootView.addView(dailyView);

        WeatherIconResolver.loadBackground(this, backgroundImg);

        // Needs dailyView to be created and attached above, because loadView calls refreshData on
        // it.
        loadView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key event still goes on to super after exitToFragments has called finish().
            exitToFragments();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadView() {
        dailyView.refreshData();
    }

    public final void exitToFragments() {
        // Only a push launch reopens the main screen, so a normal back press just closes this
        // screen.
        if (fromPush) {
            Intent intent = new Intent(DailyDetailActivity.this, FragmentManagerActivity.class);
            intent.putExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, FragmentManagerActivity.FROM_WIDGET);
            startActivity(intent);
        }
        finish();
    }

    public final void checkPushIntent() {
        Intent intent = getIntent();
        // Only the exact extra value "temp_change_push" sets the flag; a missing extra gives null,
        // and equals then returns false.
        if (intent != null && "temp_change_push".equals(intent.getStringExtra("extra_form"))) {
            fromPush = true;
        }
    }


}
