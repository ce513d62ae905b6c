/*
 * Shows a short tip banner: a centered TextView, styled from XML attributes, pops in with a scale
 * animation and later slides up and hides. show marks the view as showing and ignores repeat calls
 * until dismiss finishes. dismiss runs a 300 ms upward slide, then hides the view, clears the flag
 * and restores the text read from attributes. Delayed work goes through the view's own Handler,
 * which is bound to the looper of the thread that created the view.
 */
package com.jalrorio.radar.forecast.news.news.uikit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.DensityUtil;

/**
 * 消息提示View
 */

public class TipView extends LinearLayout {
  public Context context;
  public String text;
  public int textColor;
  public int backgroundColor;
  public TextView textView;
  public int displayDuration = 2000;// 消息提示框显示时间，默认2s
  public boolean showing;// 标志当前是否正在显示
  public int textSize;
  public Handler handler = new Handler();

  public TipView(Context context) {
    this(context, null);
  }

  public TipView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TipView);
    // Both colors default to white.
    backgroundColor = t.getColor(R.styleable.TipView_tipBackgroundColor, Color.parseColor("#ffffff"));
    textColor = t.getColor(R.styleable.TipView_tipTextColor, Color.parseColor("#ffffff"));
    text = t.getString(R.styleable.TipView_tipText);
    // The size is in pixels; if the attribute is absent it falls back to what DensityUtil.dpToPx
    // returns for 12.
    textSize = t.getDimensionPixelSize(R.styleable.TipView_tipTextSize, DensityUtil.dpToPx(12.0F));
    t.recycle();
    initView();
  }

  public final void initView() {
    setGravity(Gravity.CENTER);
    setBackgroundColor(backgroundColor);
    textView = new TextView(context);
    textView.setGravity(Gravity.CENTER);
    textView.getPaint().setTextSize(textSize);
    textView.setTextColor(textColor);
    textView.setText(text);
    addView(textView);
  }

  /**
   * 显示提示消息
   */
  public void show() {
    // While a tip is on screen, later calls return at once without restarting the animation or the
    // hide timer.
    if (showing) return;
    showing = true;
    setVisibility(VISIBLE);

    /* 添加动画效果 */
    AnimatorSet animatorSet = new AnimatorSet();
    // Only the text scales, from 0 to full size on both axes together over 500 ms; the banner
    // background appears at once.
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(textView, "scaleX", 0, 1);
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(textView, "scaleY", 0, 1);
    animatorSet.setDuration(500);
    animatorSet.play(scaleXAnimator).with(scaleYAnimator);
    animatorSet.start();
    // The hide is scheduled only when the pop-in ends, so the banner stays up about 500 ms plus
    // displayDuration, which is 2500 ms by default.
    animatorSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        /* 设置定时指定时间间隔后隐藏 */
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            dismiss();
          }
        }, displayDuration);
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
  }

  /**
   * 显示提示消息
   */
  public void showText(String text) {
    // Null or empty text keeps whatever the TextView shows now.
    if (TextUtils.isEmpty(text)) {
      show();
      return;
    }
    textView.setText(text);
    show();
  }

  public final void dismiss() {
    // Slides the view from its own position up by one full height of itself, since -1 is relative
    // to self.
    TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
      TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1f);
    translateAnimation.setDuration(300);
    startAnimation(translateAnimation);
    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Restoring the attribute text means a message passed to showText lasts for only one
        // display.
        setVisibility(GONE);
        showing = false;
        textView.setText(text);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }
}
