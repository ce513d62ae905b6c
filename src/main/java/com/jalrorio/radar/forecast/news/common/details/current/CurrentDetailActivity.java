/*
 * Detail screen that stacks an AQI card, a sun card, a factory-made card and a moon card into
 * contentView, loads the background, and then refreshes the cards. The three layout fields are
 * filled by CurrentDetailActivity_ViewBinding. When the launching intent marks an AQI push,
 * pressing back opens FragmentManagerActivity before finishing, so the user lands in the app
 * instead of leaving it.
 */
package com.jalrorio.radar.forecast.news.common.details.current;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.CardViewFactory;
import unnamed.WeatherIconResolver;

public class CurrentDetailActivity extends LBaseSupportActivity {
    public ImageView backgroundImg;

    public LinearLayout contentView;

    public Toolbar mToolbar;

    public boolean fromAqiPush = false;

    public AqiCardView aqiCardView;

    public SunView sunView;
    public MoonView moonView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
     * FLAG_ACTIVITY_CLEAR_TOP clears anything above an existing instance in the task. parseIntent
     * reads the extra back, and only the value "aqi_push" changes behaviour.
     */
    public static void start(Context context, String fromFlag) {
        Intent intent = new Intent(context, CurrentDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_current_form", fromFlag);
        context.startActivity(intent);
    }

    /**
     * initCards must run first, or these fields are null. The factory-made card is not refreshed
     * here.
     */
    public final void refreshCards() {
        aqiCardView.refreshData();

        sunView.refreshData();

        moonView.refreshData();
    }

    /**
     * The addView order sets the vertical order on screen: AQI, sun, factory card, moon.
     */
    public final void initCards() {
        sunView = new SunView(this, "SunView");
        moonView = new MoonView(this, "MoonView");

        aqiCardView = new AqiCardView(this, "NewAQICardView");

        contentView.addView(aqiCardView);
        contentView.addView(sunView);
        contentView.addView(CardViewFactory.createCard(this, "n"));
        contentView.addView(moonView);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_current_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // mToolbar must already be bound. After setSupportActionBar, getSupportActionBar wraps
        // that toolbar, so the up arrow and title apply to it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.report_more_detail);

        parseIntent(getIntent());

        initCards();

        WeatherIconResolver.loadBackground(this, backgroundImg);

        // Runs after initCards because refreshCards dereferences every card field.
        refreshCards();
    }

    public final void parseIntent(Intent intent) {
        if(intent != null) {
            String fromFlag = intent.getStringExtra("extra_current_form");
            if("aqi_push".equals(fromFlag)) {
                fromAqiPush = true;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs finishAndReturn, and the event is still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAndReturn();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The FROM_ADD_WIDGET extra tells FragmentManagerActivity where it came from. Without the push
     * flag the screen just finishes.
     */
    public final void finishAndReturn() {
        if(fromAqiPush) {
            Intent intent = new Intent(this, FragmentManagerActivity.class);
            intent.putExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, FragmentManagerActivity.FROM_ADD_WIDGET);

            startActivity(intent);
        }

        finish();
    }
}
