package com.jalrorio.radar.forecast.news.news;

import android.content.Context;

import androidx.annotation.Keep;

import com.jalrorio.radar.forecast.news.lib.protocol.impl.ImplUtil;
import com.jalrorio.radar.forecast.news.news.callback.NewsPushListener;

@Keep
public abstract class NewsPushManager {

    /**
     * 获取单实例的实现
     *
     * @return 单实例
     */
    public static NewsPushManager getInstance() {
        // Which object is returned is decided by ImplUtil.
        return ImplUtil.getInstance(NewsPushManager.class);
    }

    /**
     * 初始化推送
     *
     * @param context 上下文
     * @param type    二级分发资讯类型
     */
    public abstract void init(Context context, int type);

    /**
     * 监听新闻推送
     *
     * @param applicationContext 上下文对象
     * @param newsPushListener   新闻结果监听器
     */
    public abstract void setNewsPushListener(Context applicationContext, NewsPushListener newsPushListener);

    /**
     * 实时预加载新闻
     *
     * @param applicationContext 上下文对象
     */
    public abstract void putNewsMessageNow(Context applicationContext);

    /**
     * 设置推送消息通知栏使用的AppName
     *
     * @param applicationContext 上下文对象
     * @param appNameStringRes   AppName string的资源id
     */
    public abstract void setPushAppNameRes(Context applicationContext, int appNameStringRes);

    /**
     * 设置推送消息通知栏使用的Icon
     *
     * @param applicationContext 上下文对象
     * @param iconRes            Icon drawable的资源id
     */
    public abstract void setPushIconRes(Context applicationContext, int iconRes);

}
