package com.jalvoro.radar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

import java.lang.reflect.Field;

import unnamed.RadarResIds;
import unnamed.RadarStatusListener;
import unnamed.RadarView;

/**
 * Base for radar WebView containers. initView is called from every constructor after this class's
 * field initialisers, but before any subclass field initialisers have run.
 */
public abstract class AbsRadarWebView extends RelativeLayout implements RadarView {

    public Context context;

    public boolean isReady = false;

    /**
     * Defaults used until setLocation is called.
     */
    public int thumb = 0;
    public String cityName = "Unknown";
    public double latitude = 31.34;
    public double longitude = 121.29;

    public final Object lock = new Object();

    public FrameLayout mMapContainer;
    public AVLoadingIndicatorView loadingView;

    public RadarStatusListener statusChangeListener;

    public WebView webView;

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

    public abstract void initView(Context context);

    @Override
    public void setLocation(String cityName, double latitude, double longitude) {
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
        // Only the reload runs under lock; the three fields are assigned outside it.
        synchronized (lock) {
            reload();
        }
    }

    @Override
    public void destroy() {
        try {
            // Clears the window manager held by a static WebView-internal callback. Where those
            // internal fields do not exist, the exception is caught and printed.
            replaceWindowManager(null);
            if (webView != null) {
                webView.setVisibility(GONE);
                webView.removeAllViews();
                webView.destroy();
                // The container is emptied only when a WebView was created.
                mMapContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button calls the subclass reload; the icon only reloads the current WebView page.
     */
    public void onClick(View v) {
        if (v.getId() == RadarResIds.btn_radar_reload){
            reload();
        }
        if (v.getId() == RadarResIds.iv_radar_reload){
            if (webView != null){
                webView.reload();
            }
        }
    }

    /**
     * Does nothing here; subclasses supply the loading.
     */
    @Override
    public void reload() {
    }

    @Override
    public void setThumb(int thumb) {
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

    public void replaceWindowManager(WindowManager windowManager) {
        try {
            // getType needs no access, so only fields that are read or written get setAccessible.
            Field mWebViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
            Class WebViewCoreClass = mWebViewCoreField.getType();

            Field mBrowserFrameField = WebViewCoreClass.getDeclaredField("mBrowserFrame");
            Class BrowserFrameClass = mBrowserFrameField.getType();

            Field sConfigCallbackField = BrowserFrameClass.getDeclaredField("sConfigCallback");
            sConfigCallbackField.setAccessible(true);

            Class ConfigCallbackClass = sConfigCallbackField.getType();
            // The field is static, so it is read with a null instance.
            Object sConfigCallback = sConfigCallbackField.get(null);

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
