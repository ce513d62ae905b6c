/*
 * Base radar view that hosts a JavaScript WebView showing a provider's radar page for a stored
 * place. Every constructor runs the abstract initView; setupWebView then inflates the layout,
 * binds the container and loading indicator, and turns page start, finish and error into
 * RadarStatusListener and RadarCallBack events. loadRadar builds the page address from the place
 * and thumb flag, and setLocation stores a place and calls reload, which is empty here. destroy
 * tears down the WebView after clearing an internal WebView window-manager reference by
 * reflection.
 */
package com.jalvoro.radar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalrorio.radar.forecast.news.pro.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.reflect.Field;
import java.util.Locale;

import unnamed.RadarCallBack;
import unnamed.RadarStatusListener;
import unnamed.RadarView;
import unnamed.RadarWebView;
import unnamed.WeatherPrefs;

public abstract class AbsRadarWebView extends RelativeLayout implements RadarView, RadarWebView {

    public Context context;

    /**
     * Set at the end of setupWebView, once the WebView is in its container.
     */
    public boolean isReady = false;

    /**
     * 1 in thumbnail mode, 0 otherwise; sent as the thumb query value.
     */
    public int thumb = 0;
    public String cityName = "Unknown";
    /**
     * Place used until setLocation is called.
     */
    public double latitude = 31.34;
    public double longitude = 121.29;

    /**
     * setLocation holds this lock while calling reload.
     */
    public final Object lock = new Object();

    public FrameLayout mMapContainer;
    public AVLoadingIndicatorView loadingView;

    public RadarStatusListener statusChangeListener;

    public RadarCallBack callBack;

    /**
     * False while shown as a thumbnail: touches then go to the parent, which opens the detail.
     */
    public boolean interactive = true;

    /**
     * Set when the page fails, so that its finish does not also report it loaded.
     */
    public boolean loadFailed;

    public WebView webView;

    /**
     * Path of the radar page on the radar server; the server setting supplies scheme and host.
     */
    public static final String RADAR_PAGE_URL = "https://radar.example/radar";

    public AbsRadarWebView(Context context) {
        super(context);
        initView(context);
    }

    public AbsRadarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AbsRadarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs inside the superclass constructor chain, before subclass field initializers have run,
     * so it cannot rely on their values.
     */
    public abstract void initView(Context context);

    /**
     * Shared part of the providers' initView: inflates the container, binds it and puts a
     * JavaScript WebView into it whose page events become the listeners' load events.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.radar_web_view_layout, this);
        // Binding needs the inflated views, so it follows the inflate; it fills mMapContainer and
        // loadingView and wires the two reload views to onClick.
        ButterKnife.bind(this);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared at each start so an error from an earlier load does not suppress this
                // load's success.
                loadFailed = false;
                loadingView.setVisibility(VISIBLE);
                if (statusChangeListener != null) {
                    statusChangeListener.onLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner is hidden whether or not the load failed.
                loadingView.setVisibility(GONE);
                if (loadFailed) {
                    return;
                }
                if (statusChangeListener != null) {
                    statusChangeListener.onLoaded();
                }
                if (callBack != null) {
                    callBack.onLoadSuccess(getHeight());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors go through onLoadError, which sets loadFailed before the page's finish
                // arrives.
                onLoadError(errorCode);
            }
        });
        mMapContainer.addView(webView);
        isReady = true;
    }

    /**
     * Also callable directly: marks the load failed, hides the spinner, reports errorCode to the
     * status listener and the view height to the callback.
     */
    public void onLoadError(int errorCode) {
        loadFailed = true;
        loadingView.setVisibility(GONE);
        if (statusChangeListener != null) {
            statusChangeListener.onError(errorCode);
        }
        if (callBack != null) {
            callBack.onLoadFailed(getHeight());
        }
    }

    /**
     * Loads the provider's radar page for the current place, zoom 7.
     */
    public void loadRadar(String provider) {
        // Locale.US keeps a dot as the decimal separator. Example: provider darksky at 31.34,
        // 121.29 with thumb 0 gives the query
        // provider=darksky&lat=31.3400&lon=121.2900&zoom=7&thumb=0.
        webView.loadUrl(WeatherPrefs.applyServerUrl(String.format(Locale.US,
                "%s?provider=%s&lat=%.4f&lon=%.4f&zoom=7&thumb=%d", RADAR_PAGE_URL, provider, latitude, longitude, thumb)));
    }

    @Override
    public void setLocation(String cityName, double latitude, double longitude) {
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
        synchronized (lock) {
            reload();
        }
    }

    @Override
    public void destroy() {
        try {
            // The reflection step runs first; any exception during teardown is printed and not
            // rethrown.
            replaceWindowManager(null);
            if (webView != null) {
                webView.setVisibility(GONE);
                webView.removeAllViews();
                webView.destroy();
                mMapContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        // The button calls reload, while the icon re-fetches whatever page the WebView already
        // holds.
        if (v.getId() == R.id.btn_radar_reload){
            reload();
        }
        if (v.getId() == R.id.iv_radar_reload){
            if (webView != null){
                webView.reload();
            }
        }
    }

    /**
     * Empty here, so setLocation and the reload button load nothing unless a subclass overrides
     * it.
     */
    @Override
    public void reload() {
    }

    @Override
    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    @Override
    public void setThumbnailMode(boolean thumbnail) {
        setThumb(thumbnail ? 1 : 0);
    }

    @Override
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not interactive, this layout intercepts every event, so the WebView inside receives
        // none.
        return !interactive || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCallBack(RadarCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setLocation(double latitude, double longitude) {
        setLocation(cityName, latitude, longitude);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change reports the new height to the callback.
        if (callBack != null) {
            callBack.onRadarUpdate(h);
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void setStatusChangeListener(RadarStatusListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    /**
     * Reaches private WebView internals by reflection to set a static config callback's window
     * manager; if any field is absent, the exception is printed and nothing is assigned.
     */
    public void replaceWindowManager(WindowManager windowManager) {
        try {
            Field mWebViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
            Class WebViewCoreClass = mWebViewCoreField.getType();

            Field mBrowserFrameField = WebViewCoreClass.getDeclaredField("mBrowserFrame");
            Class BrowserFrameClass = mBrowserFrameField.getType();

            Field sConfigCallbackField = BrowserFrameClass.getDeclaredField("sConfigCallback");
            sConfigCallbackField.setAccessible(true);

            Class ConfigCallbackClass = sConfigCallbackField.getType();
            Object sConfigCallback = sConfigCallbackField.get(null);

            // The callback field is static, so it is read with a null instance and written only
            // when it holds one.
            if (null != sConfigCallback) {
                Field mWindowManagerField = ConfigCallbackClass.getDeclaredField("mWindowManager");
                mWindowManagerField.setAccessible(true);
                mWindowManagerField.set(sConfigCallback, windowManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
