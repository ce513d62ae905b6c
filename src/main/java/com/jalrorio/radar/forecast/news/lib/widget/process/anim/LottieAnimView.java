/*
 * Plays a Lottie animation that ignores touch and passes its animator's start and end to an
 * optional TaskCallback. Both shorter constructors chain to the three-argument one. That
 * constructor calls initListeners, which adds a touch listener that consumes every event and an
 * animator listener. When the animation starts, listener.onStart runs if a listener is set, and
 * notifyAnimationStarted may call it a second time. When the animation ends,
 * notifyAnimationCompleted calls onComplete.
 */
package com.jalrorio.radar.forecast.news.lib.widget.process.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.TaskCallback;

public class LottieAnimView extends LottieAnimationView {

    /**
     * Read at each animator callback rather than captured when the listeners are registered, so a
     * callback assigned after construction still receives events; null turns notification off.
     */
    public TaskCallback listener;
    public String animationName;

    public LottieAnimView(Context context) {
        this(context, null);
    }

    public LottieAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so both listeners are attached exactly once per instance.
     */
    public LottieAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initListeners(Context context) {
        // Swallow all touch events
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end reaches the listener through notifyAnimationCompleted.
                notifyAnimationCompleted();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listener != null)
                    listener.onStart();
                notifyAnimationStarted();
            }
        });
    }

    public final void notifyAnimationStarted() {
        // This start notification reaches the listener only when animationName is non-empty and a
        // listener is set, after the onStart call in onAnimationStart.
        if (!TextUtils.isEmpty(animationName) && listener != null)
            listener.onStart();
    }

    public final void notifyAnimationCompleted() {
        if (listener != null)
            listener.onComplete();
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

}
