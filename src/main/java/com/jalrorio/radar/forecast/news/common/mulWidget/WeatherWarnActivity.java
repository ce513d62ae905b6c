/*
 * Shows the current weather warning from WeatherData: type, start and end times, body text and a
 * level-based color. The view fields are assigned by WeatherWarnActivity_ViewBinding; initViews
 * sets fonts, sizes the status-bar spacer and calls bindWarnData. The body starts clipped to two
 * text lines. Tapping either the body or the more row toggles the expanded flag and animates the
 * container between two lines and all lines.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.TypefaceLoader;
import unnamed.WeatherData;
import unnamed.WeatherUtils;

public class WeatherWarnActivity extends LBaseSupportActivity {

    public ImageView mBack;
    public TextView mContent;
    public ScrollView mContentBackground;
    public LinearLayout mContentRoot;
    public LinearLayout mDetailText;
    public TextView mEndTime;
    public TextView mExplanation;
    public ImageView mIcon;
    public LinearLayout mLinearContent;
    public TextView mMore;
    public LinearLayout mMoreRoot;
    public TextView mStartTime;
    public TextView mTitle;
    public ImageView mTrans;

    /**
     * True while the body shows all its lines; both click listeners read and flip it, so they stay
     * in step.
     */
    public boolean expanded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_warn;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        mContent.setTypeface(TypefaceLoader.loadTypeface(this, "roboto_regular.ttf"));

        //根据系统状态栏高度设置View的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTrans.getLayoutParams();
        // The spacer view takes the status bar height so the content begins below it.
        layoutParams.height = WeatherUtils.getStatusBarHeight(this);
        mTrans.setLayoutParams(layoutParams);

        WeatherUtils.setStatusBarPadding(this, mTrans);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitle.setTypeface(TypefaceLoader.loadTypeface(this, "roboto_medium.ttf"));
        mExplanation.setTypeface(TypefaceLoader.loadTypeface(this, "roboto_medium.ttf"));
        bindWarnData();
    }

    public final void bindWarnData(){

        WeatherData.WeatherWarning weatherWarn = WeatherData.getInstance().getWarning();

        // Without a warning, the method returns before any text, color or listener is set, leaving
        // the layout's defaults and no toggle.
        if(weatherWarn == null){
            return;
        }

        mExplanation.setText(weatherWarn.getType());
        mStartTime.setText(weatherWarn.getStartTime());
        mEndTime.setText(weatherWarn.getEndTime());

        String content = weatherWarn.getContent();
        // Empty or null content hides the whole content block; the height and listeners below are
        // still set.
        if(TextUtils.isEmpty(content)){
            findViewById(R.id.ll_warn_content).setVisibility(View.GONE);
        } else {
            mContent.setText(content);
        }

        // Collapsed height is two line heights; with a 40 px line height the container starts at
        // 80 px.
        setContentHeight(mContent.getLineHeight() * 2);

        int color;

        // The warning level is used as a color resource id; if the lookup throws, a fixed opaque
        // ARGB color is used instead.
        try {
            color = getResources().getColor(weatherWarn.getLevel());
        } catch (Exception e){
            e.printStackTrace();
            color = 0xFFE9A400;
        }

        mContentBackground.setBackgroundColor(getResources().getColor(R.color.warning_bg));
        findViewById(R.id.ll_warn_content).setBackgroundColor(getResources().getColor(R.color.white));
        mDetailText.setBackgroundColor(color);
        mLinearContent.setBackgroundColor(color);

        mMoreRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing animates from all lines to two, and expanding does the reverse; with
                // a 40 px line height and 7 lines this is 280 to 80 px or 80 to 280 px.
                if (expanded) {
                    expanded = false;
                    mMore.setText(getResources().getString(R.string.warning_weather_more));
                    mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_warning_zhankai));
                    //设置返回高度动画
                    animateHeight(mContentRoot, mContent, mContent.getLineHeight() * mContent.getLineCount(), mContent.getLineHeight() * 2).start();
                } else {
                    expanded = true;
                    mMore.setText(getResources().getString(R.string.warning_weather_pack_up));
                    mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_warning_shouqi));
                    //设置展开高度动画
                    animateHeight(mContentRoot, mContent, mContent.getLineHeight() * 2, mContent.getLineHeight() * mContent.getLineCount()).start();
                }
            }
        });

        // Same toggle as the more row, so tapping the body text also expands or collapses it.
        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (expanded) {
                    expanded = false;
                    mMore.setText(getResources().getString(R.string.warning_weather_more));
                    mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_warning_zhankai));
                    //设置返回高度动画
                    animateHeight(mContentRoot,
                            mContent, mContent.getLineHeight() *
                            mContent.getLineCount(),mContent.getLineHeight() * 2).start();
                } else {
                    expanded = true;
                    mMore.setText(getResources().getString(R.string.warning_weather_pack_up));
                    mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_warning_shouqi));
                    //设置展开高度动画
                    animateHeight(mContentRoot, mContent, mContent.getLineHeight() * 2, mContent.getLineHeight() * mContent.getLineCount()).start();
                }
            }
        });
    }

    /**
     * Sets a fixed pixel height on the content container through its LinearLayout params.
     */
    public final void setContentHeight(int height){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentRoot.getLayoutParams();
        layoutParams.height = height;
        mContentRoot.setLayoutParams(layoutParams);
    }

    /**
     * 增添动画效果，使高度Height由初始高度改变到给定高度
     *
     * @param contentView
     * @param textView
     * @param startHeight 初始高度
     * @param endHeight   终点高度
     */
    public final ValueAnimator animateHeight(final View contentView, final View textView, int startHeight, int endHeight) {
        // Animates an int between the two heights over 500 ms and starts it before returning, so
        // the caller gets an already running animator.
        ValueAnimator animation = ValueAnimator.ofInt(startHeight, endHeight);
        animation.setDuration(500);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();

                // A step is applied when it is below the container's last laid-out height, which
                // covers shrinking, or while the container is no taller than the text view, which
                // covers growing; height changes take effect only on the next layout pass.
                if(animatedValue < contentView.getHeight() || contentView.getHeight() <= textView.getHeight()){

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                    layoutParams.height = animatedValue;
                    contentView.setLayoutParams(layoutParams);
                }
            }
        });
        animation.start();
        return animation;
    }
}
