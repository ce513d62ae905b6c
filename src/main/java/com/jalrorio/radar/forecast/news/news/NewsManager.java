package com.jalrorio.radar.forecast.news.news;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.jalrorio.radar.forecast.news.lib.protocol.impl.ImplUtil;
import com.jalrorio.radar.forecast.news.news.callback.IGetNewsListener;

@Keep
public abstract class NewsManager {

    /**
     * 获取单实例的实现
     *
     * @return 单实例
     */
    public static NewsManager getInstance() {
        // Which object is returned is decided by ImplUtil. This class keeps no reference of its
        // own.
        return ImplUtil.getInstance(NewsManager.class);
    }

    /**
     * 初始化推送
     *
     * @param context
     * @param isDebugMode 为 true 时初始化推送
     */
    public abstract void initNewsSdk(Context context, boolean isDebugMode);

    /**
     * 初始化推送，指定资讯类型
     *
     * @param context
     * @param isDebugMode 为 true 时初始化推送
     * @param type        二级分发资讯类型
     */
    public abstract void initNewsSdk(Context context, boolean isDebugMode, int type);

    /**
     * 获取资讯
     *
     * @param context  用于操作系统资源
     * @param listener 资讯获取接口，获取后使用接口中的回调
     */
    public abstract void getNews(Context context, IGetNewsListener listener);

    /**
     * 获取资讯
     *
     * @param context  用于操作系统资源
     * @param listener 资讯获取接口，获取后使用接口中的回调
     * @param count
     */
    public abstract void getNews(Context context, IGetNewsListener listener, int count);

    /**
     * 打开 WebViewActivity
     *
     * @param context 用于操作系统资源
     * @param url     需要打开的 URL
     * @param title   标题名
     */
    public abstract void launchWebViewActivity(Context context, String url, String title);

    /**
     * 打开 WebViewActivity
     *
     * @param activity 用于操作系统资源
     * @param url      需要打开的 URL
     * @param title    标题名
     */
    public abstract void launchWebViewActivity(Activity activity, String url, String title);

    /**
     * 打开 WebViewActivity
     *
     * @param fragment 用于操作系统资源
     * @param url      需要打开的 URL
     * @param title    标题名
     */
    public abstract void launchWebViewActivity(Fragment fragment, String url, String title);

}
