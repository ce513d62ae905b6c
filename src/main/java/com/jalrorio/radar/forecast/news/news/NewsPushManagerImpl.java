/*
 * Backs the push facade with one NewsPushUtils that is created lazily and kept in a static field
 * shared by all instances. init asks PushInitializer to set up push. Only on success does it
 * create the helper if needed and start it with the given type; a failed init does nothing. Each
 * setter also creates the helper on first use, so setters may run before or after init and all act
 * on the same object.
 */
package com.jalrorio.radar.forecast.news.news;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;

import com.jalrorio.radar.forecast.news.news.callback.NewsPushListener;

import unnamed.NewsPushUtils;
import unnamed.PushInitCallback;
import unnamed.PushInitializer;

@Keep
public class NewsPushManagerImpl extends NewsPushManager {

    /**
     * Being static, it outlives the instance and is built from whichever context reaches
     * newsPushUtilsCheckNull first.
     */
    @SuppressLint("StaticFieldLeak")
    public static NewsPushUtils newsPushUtils;

    private void newsPushUtilsCheckNull(Context applicationContext) {
        if (newsPushUtils == null) {
            newsPushUtils = new NewsPushUtils(applicationContext);
        }
    }

    @Override
    public void init(Context context, int type) {
        PushInitializer pushUtils = PushInitializer.getInstance(context);
        pushUtils.init(new PushInitCallback() {

            @Override
            public void onInitFailed(Context context) {

            }

            @Override
            public void onInitSuccess(Context context) {
                // Uses the context handed to the callback, not the one passed to init.
                newsPushUtilsCheckNull(context);
                newsPushUtils.start(type);
            }
        });
    }

    @Override
    public void setNewsPushListener(Context applicationContext, NewsPushListener newsPushListener) {
        newsPushUtilsCheckNull(applicationContext);
        newsPushUtils.setListener(newsPushListener);
    }

    @Override
    public void putNewsMessageNow(Context applicationContext) {
        newsPushUtilsCheckNull(applicationContext);
        newsPushUtils.pushNow();
    }

    @Override
    public void setPushAppNameRes(Context applicationContext, int appNameStringRes) {
        newsPushUtilsCheckNull(applicationContext);
        newsPushUtils.setAppNameRes(appNameStringRes);
    }

    @Override
    public void setPushIconRes(Context applicationContext, int iconRes) {
        newsPushUtilsCheckNull(applicationContext);
        newsPushUtils.setIconRes(iconRes);
    }
}
