/*
 * Shows an hourly forecast detail screen: a toolbar with a back arrow, a NewHourlyView added to
 * the root layout, a loaded background image and a refresh of the view. The static launch method
 * starts the screen from any Context and tags it with an origin string. initViews compares that
 * string with "weather_condition_push" to decide whether leaving the screen reopens
 * FragmentManagerActivity before finishing.
 */
package com.jalrorio.radar.forecast.news.common.details.hourly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.WeatherIconResolver;

public class HourlyDetailActivity extends LBaseSupportActivity {

    public ImageView backgroundImg;
    public Toolbar mToolbar;
    public NewHourlyView hourlyView;
    public boolean fromPush = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hourly_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.tab_hourly_detail);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToFragments();
            }
        });
        Intent intent = getIntent();
        // A missing intent or extra leaves fromPush false, so exiting only finishes.
        if (intent != null && "weather_condition_push".equals(intent.getStringExtra("extra_form"))) {
            fromPush = true;
        }
        // addHourlyView must run before loadView, which calls hourlyView.refreshData().
        addHourlyView();

        WeatherIconResolver.loadBackground(this, backgroundImg);
        loadView();
    }

    /**
     * Only forwards to super, and Activity.onNewIntent does not replace getIntent(), so an intent
     * delivered here does not change fromPush or the view.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitToFragments();
        }
        // The back key is handled by exitToFragments and is also passed on to super.
        return super.onKeyDown(keyCode, event);
    }

    public static void launch(Context context, String from) {
        Intent intent = new Intent(context, HourlyDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context such as a service or receiver start
        // the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This value is what initViews compares with "weather_condition_push".
        intent.putExtra("extra_form", from);
        context.startActivity(intent);
    }

    public final void loadView() {
        hourlyView.refreshData();
    }

    public final void addHourlyView() {
        // Looks up root_view itself, because HourlyDetailActivity_ViewBinding does not bind it.
        LinearLayout rootView = findViewById(R.id.root_view);
        hourlyView = new NewHourlyView(this, "NewDailyView");
        hourlyView.setBackgroundColor(getResources().getColor(R.color.detail_bg_mask));
        // Reassigns backgroundImg from the same id the binding already uses, before the background
        // is loaded into it.
        backgroundImg = findViewById(R.id.img_background);
        rootView.addView(hourlyView);
    }

    public final void exitToFragments() {
        if (fromPush) {
            Intent intent = new Intent(HourlyDetailActivity.this, FragmentManagerActivity.class);
            // Opens the main screen the way the daily screen's push does.
            intent.putExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, FragmentManagerActivity.FROM_WIDGET);
            startActivity(intent);
        }
        finish();
    }
}
