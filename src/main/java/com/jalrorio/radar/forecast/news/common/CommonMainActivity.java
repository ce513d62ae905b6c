/*
 * Launch screen that hosts a ProcessPanel and moves to FragmentManagerActivity when the panel
 * calls onShow. initViews creates the panel with this activity as both callback and listener, tags
 * it with the app id string and dismisses it at once. The panel is shown again only when
 * permission request 1001 returns. While the panel is visible, the back key is swallowed unless
 * its view type is 3, and pause and resume are forwarded to SessionTracker.
 */
package com.jalrorio.radar.forecast.news.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.SessionTracker;
import unnamed.ProcessPanel;
import unnamed.WeatherPrefs;

public class CommonMainActivity extends LBaseSupportActivity implements ProcessPanel.ProcessCallback, ProcessPanel.ProcessListener {

    public RelativeLayout mRlView;
    public ProcessPanel guidePanel;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Counts each creation of this screen in WeatherPrefs.
        WeatherPrefs.incrementCommonActivityOpenCount();
        guidePanel = ProcessPanel.create(this, this);
        guidePanel.setListener(this);
        guidePanel.setTag(getResources().getString(R.string.app_ad_app_id));
        guidePanel.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Finishing after the start means back from the main screen does not return here.
     */
    @Override
    public void onShow() {
        Intent i = new Intent(CommonMainActivity.this, FragmentManagerActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onAddProcessView(View view) {
        // mRlView is filled by the view binding, so binding must run before the panel adds its
        // view.
        this.mRlView.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public void onProcessStart() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Whatever the grant results are, request 1001 reopens the panel; other request codes are
        // ignored.
        switch (requestCode) {
            case 1001: {
                if (guidePanel != null) {
                    guidePanel.show();
                }
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (guidePanel != null && guidePanel.isShowing()) {
                // only view type 3 lets the back key through
                if (guidePanel.getViewType() == 3) {
                    return super.onKeyDown(keyCode, event);
                }
                return true;
            }
            // When no panel is showing, back returns false without calling super, so the default
            // back handling is skipped.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The tracker is paused before the superclass and resumed after it, bracketing the time the
     * screen is active.
     */
    @Override
    public void onPause() {
        SessionTracker.getInstance(this).onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionTracker.getInstance(this).onResume();
    }

}
