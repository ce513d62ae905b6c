package com.jalrorio.radar.forecast.news.radar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys.WindTvRadarActivity;
import com.jalrorio.radar.forecast.news.pro.R;
import com.jalvoro.radar.DarkSkyRadarWebView;
import com.jalvoro.radar.WindyRadarWebView;

import unnamed.RadarCallBack;
import unnamed.RadarWebView;
import unnamed.WeatherPrefs;

/**
 * Hosts a radar web view chosen by the radar source preference, with preview, progress and retry
 * overlays.
 */
public abstract class BaseAmberRadarView extends FrameLayout {

    public Context context;
    public RadarWebView radarWebView;
    public ImageView previewImage;
    public RelativeLayout progressLayout;
    public RelativeLayout reloadLayout;
    public Button retryButton;
    /**
     * -1 means no source has been chosen yet, so the first refresh always builds a view.
     */
    public int radarType = -1;
    public RadarCallBack callBack;

    public BaseAmberRadarView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Called from the base constructor before subclass fields are set, so it must return a
     * constant.
     */
    public abstract boolean isThumbnail();

    /**
     * Rebuilds the web view only when the stored radar source has changed. It reuses the overlay
     * views found in initView.
     */
    public void refreshRadar() {
        if (radarType != WeatherPrefs.getRadarSource()) {
            radarType = WeatherPrefs.getRadarSource();
            // The old web view is taken out and destroyed before its replacement is attached.
            ((FrameLayout) findViewById(R.id.web_radar_forecast_pre)).removeAllViews();
            destroyRadar();
            if (radarType == 0) {
                radarWebView = new DarkSkyRadarWebView(context);
            } else {
                radarWebView = new WindyRadarWebView(context);
            }
            // Only a RadarWebView that is also a View gets attached, overlays and listeners.
            // Otherwise nothing is wired.
            if(radarWebView instanceof View){
                ((FrameLayout) findViewById(R.id.web_radar_forecast_pre)).addView((View) radarWebView);
                radarWebView.setThumbnailMode(isThumbnail());
                radarWebView.setVisibility(View.VISIBLE);
                // Retry hides the error layout and shows preview and progress again until the
                // reload reports back.
                retryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reloadLayout.setVisibility(GONE);
                        previewImage.setVisibility(VISIBLE);
                        progressLayout.setVisibility(VISIBLE);
                        radarWebView.setVisibility(VISIBLE);
                        radarWebView.reload();
                    }
                });

                if(isThumbnail()){
                    radarWebView.setInteractive(false);
                }
                bindWebListener();
            }
        }
    }

    public void setRadarCallBack(RadarCallBack callBack) {
        this.callBack = callBack;
    }

    public final void initView(Context context) {
        this.context = context;
        boolean staticImage = false;
        if (!isThumbnail()) {
            inflate(context, R.layout._amber_radar_layout, this);
        } else {
            // A thumbnail below API 21 gets no web view. radarWebView and the overlay fields stay
            // null, and the null checks below rely on that.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                staticImage = true;
                inflate(context, R.layout._amber_radar_thumb_layout_img, this);
            } else {
                inflate(context, R.layout._amber_radar_thumb_layout, this);
            }
        }
        // Before API 21 the thumbnail is a static image that only opens the detail screen
        if (staticImage) {
            setOnClickListener(view -> {
                openDetail();
            });
        } else {
            // Source 0 selects DarkSky. Any other value selects Windy.
            radarType = WeatherPrefs.getRadarSource();
            if (radarType == 0) {
                radarWebView = new DarkSkyRadarWebView(context);
            } else {
                radarWebView = new WindyRadarWebView(context);
            }
            if (radarWebView instanceof View) {
                ((FrameLayout) findViewById(R.id.web_radar_forecast_pre)).addView((View) radarWebView);
                radarWebView.setThumbnailMode(isThumbnail());
                previewImage = findViewById(R.id.iv_radar_forecast_pre);
                progressLayout = findViewById(R.id.rl_frag_progressbar_layout);
                reloadLayout = findViewById(R.id.rl_frag_reload_layout);
                retryButton = findViewById(R.id.warther_fragment_radar_retry_button);

                // Start state: preview and progress showing, error layout hidden, until load
                // success or failure arrives.
                radarWebView.setVisibility(VISIBLE);
                previewImage.setVisibility(VISIBLE);
                progressLayout.setVisibility(VISIBLE);
                reloadLayout.setVisibility(GONE);

                retryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reloadLayout.setVisibility(GONE);
                        previewImage.setVisibility(VISIBLE);
                        progressLayout.setVisibility(VISIBLE);
                        radarWebView.setVisibility(VISIBLE);
                        radarWebView.reload();
                    }
                });

                // A thumbnail takes no gestures, so taps on the preview or on the frame open the
                // detail screen.
                if(isThumbnail()){
                    radarWebView.setInteractive(false);
                    previewImage.setOnClickListener(view -> {
                        openDetail();
                    });
                    setOnClickListener(view -> {
                        openDetail();
                    });
                }
                bindWebListener();
            }
        }
    }

    public void pauseRadar() {
        if (radarWebView != null) {
            radarWebView.onPause();
        }
    }

    public void destroyRadar() {
        // Clearing the field turns later setLocation, pauseRadar and destroy calls into no-ops.
        if (radarWebView != null) {
            radarWebView.destroy();
            radarWebView = null;
        }
    }

    public final void openDetail() {
        // The activity starts unless the callback intercepts. onRadarClick is still reported
        // afterwards either way.
        if (callBack == null || !callBack.interceptClick()) {
            Intent intent = new Intent(context, WindTvRadarActivity.class);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if(!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        if (callBack != null) {
            callBack.onRadarClick();
        }
    }

    public BaseAmberRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseAmberRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void bindWebListener() {
        // Relays web view events to the outer callback. Clicks from the web view itself are
        // ignored and never intercepted.
        radarWebView.setCallBack(new RadarCallBack() {
            @Override
            public void onRadarClick() {

            }

            @Override
            public void onRadarUpdate(int heightPx) {
                if (callBack != null) {
                    callBack.onRadarUpdate(heightPx);
                }
            }

            @Override
            public void onLoadSuccess(int heightPx) {
                // Success removes every overlay before notifying, leaving only the web view
                // visible.
                reloadLayout.setVisibility(GONE);
                progressLayout.setVisibility(GONE);
                previewImage.setVisibility(GONE);
                if (callBack != null) {
                    callBack.onLoadSuccess(heightPx);
                }
            }

            @Override
            public boolean interceptClick() {
                return false;
            }

            @Override
            public void onLoadFailed(int heightPx) {
                if (callBack != null) {
                    callBack.onLoadFailed(heightPx);
                }
                // Failure keeps the preview and shows retry. The web view itself stays visible.
                progressLayout.setVisibility(GONE);
                previewImage.setVisibility(VISIBLE);
                reloadLayout.setVisibility(VISIBLE);
            }
        });
    }

    public void setLocation(double latitude, double longitude) {
        if (radarWebView != null) {
            radarWebView.setLocation(latitude, longitude);
        }
    }
}
