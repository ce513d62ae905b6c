/*
 * Chooses how radar is shown and hosts it: from the config's radarType and the thumb flag it
 * inflates either an image layout with a frame animation, or a web layout into which a
 * provider-specific RadarView is added. Status events from that radar view drive three overlays
 * (loading, retry, preview image) and are forwarded to an outer RadarStatusListener. Pause,
 * resume, location and destroy calls are passed to the current radar view when there is one.
 */
package com.jalvoro.radar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.AppConfigManager;
import unnamed.RadarStatusListener;
import unnamed.RadarView;

public class AmberRadarView extends FrameLayout {

    public RadarStatusListener radarCallBack;
    public RadarView radarView;
    public RelativeLayout mLayersLoading;
    public RelativeLayout mLayersRetry;
    public ImageView mLayersThumb;
    public Button mBtnRetry;
    public ViewGroup mWebViewContainer;
    public ImageView radarImageView;

    /**
     * 1 means the static image; 0 and any other value mean the live web radar. Read from the
     * isThumb attribute.
     */
    public int thumbType = 0;

    public Context context;

    /**
     * Provider of the current radarView; the default only matters until the first updateRadar.
     */
    public String radarProvider = "darksky";

    public AmberRadarView(Context context) {
        this(context, null);
    }

    public AmberRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmberRadarView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    public final void initialize(Context context, AttributeSet attrs, int defStyleAttr){
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AmberRadarView, defStyleAttr, 0);
        // A missing attribute gives 0, the web layout.
        thumbType = typedArray.getInteger(R.styleable.AmberRadarView_isThumb, 0);
        typedArray.recycle();
        setIsThumb(thumbType);
    }

    public void setIsThumb(int isThumb) {
        thumbType = isThumb;
        // The noradar config forces the image layout whatever isThumb is; otherwise only 1 selects
        // it. Example: radarType windy with isThumb 2 inflates the web layout.
        if ("noradar".equals(AppConfigManager.getInstance().getConfig().radarType)) {
            LayoutInflater.from(context).inflate(R.layout.radar_image_layout, this);
        } else {
            if (isThumb == 0) {
                LayoutInflater.from(context).inflate(R.layout.radar_web_layout, this);
            } else if (isThumb == 1) {
                LayoutInflater.from(context).inflate(R.layout.radar_image_layout, this);
            } else {
                LayoutInflater.from(context).inflate(R.layout.radar_web_layout, this);
            }
        }
        // Binding after inflation fills only the views this layout has; the others stay null.
        ButterKnife.bind(this);
        updateRadar();
    }

    public void pauseRadar() {
        if (radarView != null) {
            radarView.onPause();
        }
    }

    public void resumeRadar() {
        if (radarView != null) {
            radarView.onResume();
        }
    }

    public void updateRadar() {
        // The web path needs both a non-thumb mode and a radar type other than noradar; otherwise
        // the image animation is used.
        if (thumbType != 1 && !"noradar".equals(AppConfigManager.getInstance().getConfig().radarType)) {
            // An existing view for the same provider is kept, so repeated calls do not rebuild it.
            if (radarView != null && radarProvider.equals(AppConfigManager.getInstance().getConfig().radarType)) {
                return;
            }
            // The view being replaced is destroyed, not only detached.
            destroyRadar();
            radarProvider = AppConfigManager.getInstance().getConfig().radarType;
            // Unknown values fall to the DarkSky view, while radarProvider keeps the raw config
            // value for the reuse check above.
            switch (radarProvider) {
                case "windy":
                    radarView = new WindyRadarWebView(context);
                    break;
                case "ventu":
                    radarView = new VentuSkyRadarWebView(context);
                    break;
                case "darksky":
                default:
                    radarView = new DarkSkyRadarWebView(context);
                    break;
            }
            radarView.setThumb(thumbType);
            // Only a View can be placed; any other RadarView gets no container, retry button or
            // status listener.
            if (radarView instanceof View) {
                mWebViewContainer.removeAllViews();
                mWebViewContainer.addView((View) radarView);
                radarView.setVisibility(View.VISIBLE);
                // Retry hides the retry layer, shows the preview and loading layers and reloads
                // the current radar view.
                mBtnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLayersRetry.setVisibility(View.GONE);
                        mLayersThumb.setVisibility(VISIBLE);
                        mLayersLoading.setVisibility(View.VISIBLE);
                        getRadarView(AmberRadarView.this).setVisibility(View.VISIBLE);
                        getRadarView(AmberRadarView.this).reload();
                    }
                });
                bindStatusListener();
            }
        } else {
            radarImageView.setBackgroundResource(R.drawable.radar_animation);
            try {
                // The cast fails if the background is not an AnimationDrawable; the error is
                // printed and the image stays still.
                AnimationDrawable animationDrawable = (AnimationDrawable) radarImageView.getBackground();
                animationDrawable.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	public void destroyRadar() {
        if (radarView != null) {
            // destroy runs before the reference is dropped, so the old view is torn down rather
            // than only detached.
            radarView.destroy();
            radarView = null;
        }
    }

    /**
     * 将回调绑定到View中
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void bindStatusListener() {
        // onLoaded clears all three overlays, onLoading shows the spinner over the preview, and
        // onError keeps the preview and shows retry. The outer callback is told first on error and
        // last otherwise.
        radarView.setStatusChangeListener(new RadarStatusListener() {
            @Override
            public void onLoaded() {
                mLayersRetry.setVisibility(View.GONE);
                mLayersLoading.setVisibility(View.GONE);
                mLayersThumb.setVisibility(View.GONE);
                if (getRadarCallBack(AmberRadarView.this) != null) {
                    getRadarCallBack(AmberRadarView.this).onLoaded();
                }
            }

            @Override
            public void onLoading() {
                mLayersRetry.setVisibility(View.GONE);
                mLayersLoading.setVisibility(View.VISIBLE);
                mLayersThumb.setVisibility(VISIBLE);
                if (getRadarCallBack(AmberRadarView.this) != null) {
                    getRadarCallBack(AmberRadarView.this).onLoading();
                }
            }

            @Override
            public void onError(int errorCode) {
                if (getRadarCallBack(AmberRadarView.this) != null) {
                    getRadarCallBack(AmberRadarView.this).onError(errorCode);
                }
                mLayersLoading.setVisibility(View.GONE);
                mLayersThumb.setVisibility(VISIBLE);
                mLayersRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    public static RadarView getRadarView(AmberRadarView view) {
        return view.radarView;
    }

    public void setLocation(String cityName,double lat, double lon) {
    	// Without a radar view, as in image mode, the location is ignored.
    	if (radarView !=null) {
            radarView.setLocation(cityName, lat, lon);
		}
    }


    /**
     * Receives the forwarded status events; may be null.
     */
    public void setRadarCallBack(RadarStatusListener radarCallBack) {
        this.radarCallBack = radarCallBack;
    }

    public static RadarStatusListener getRadarCallBack(AmberRadarView view) {
        return view.radarCallBack;
    }
}
