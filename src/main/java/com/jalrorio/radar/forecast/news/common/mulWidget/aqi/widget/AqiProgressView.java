/*
 * Draws a circular gauge: a 270-degree translucent white track open at the bottom, a colored arc
 * over it, the integer progress in the middle and a scaled icon behind the number. Callers first
 * call setMaxProgress, which picks the arc color and icon from the value and resets state, then
 * startProgressAnimation. That fills the arc from 0 to maxProgress in one second, then runs a
 * pulse that grows the icon and slides the number down. Both animators write the shared fields
 * progress, offset and scale, which onDraw reads on each frame.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.aqi.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AqiCalculator;
import unnamed.DensityUtil;

/**
 * 圆形进度条
 */
public class AqiProgressView extends View {
    //半径
    public int radius;
    //当前进度
    public float progress = 0;
    //最大进度
    public float maxProgress = 200;
    //圆弧
    public RectF arcRect;
    //进度条画笔
    public Paint progressPaint;
    //底层轨道画笔
    public Paint trackPaint;
    //进度条宽度
    public float strokeWidth;
    //文字画笔
    public Paint textPaint;
    //进度条动画
    public ValueAnimator progressAnimator;
    //缩放动画
    public ValueAnimator pulseAnimator;
    //脉冲动画监听
    public AnimatorListenerAdapter listener;


    //视图宽高
    public int viewWidth;
    public int viewHeight;
    //图片
    public Bitmap bitmap;
    //图片宽高
    public int bitmapWidth, bitmapHeight;
    //matrix
    public Matrix matrix;
    //动画文字的偏移量
    public float offset;
    //缩放
    public float scale = 0f;

    public AqiProgressView(Context context) {
        this(context, null);
    }

    public AqiProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AqiProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sizes are converted from dp once here: 50dp radius, 5dp stroke, 20dp text, and a 63x68dp box
     * that setMaxProgress scales the icon into. bitmap stays null until setMaxProgress runs, so
     * onDraw skips the icon before then.
     */
    public final void init() {
        //初始化半径
        radius = DensityUtil.dpToPx(50);
        //初始化进度条宽度
        strokeWidth = DensityUtil.dpToPx(5);
        //初始化进度条画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Round caps make both arc ends rounded and push them half a stroke width past the swept
        // angle.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        //初始化轨道画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // The track color is ARGB white with alpha 0x54, about one third opacity.
        trackPaint.setColor(Color.parseColor("#54FFFFFF"));
        trackPaint.setStrokeWidth(strokeWidth);
        //初始化动画文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.dpToPx(20));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        //初始化圆弧范围
        arcRect = new RectF();
        //初始化图片
        bitmapWidth = DensityUtil.dpToPx(63);
        bitmapHeight = DensityUtil.dpToPx(68);
        matrix = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //视图宽高
        viewWidth = getWidth();
        viewHeight = getHeight();
        //圆心坐标
        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;
        //圆弧范围
        arcRect.left = centerX - radius;
        arcRect.right = centerX + radius;
        arcRect.top = centerY - radius;
        arcRect.bottom = centerY + radius;

        // 绘制底层轨道
        canvas.drawArc(arcRect, 135, 270, false, trackPaint);
        // 绘制进度条
        canvas.drawArc(arcRect, 135, progress / maxProgress * 270, false, progressPaint);
        //绘制文字
        String text = String.valueOf((int) progress);
        //绘制图片
        int bitmapCenterX = bitmapWidth / 2;
        int bitmapCenterY = bitmapHeight / 2;
        if (bitmap != null) {
            //开始绘制动画
            matrix.setScale(scale, scale, bitmapCenterX, bitmapCenterY);
            matrix.postTranslate((viewWidth - bitmapWidth) / 2, (viewHeight - bitmapHeight) / 2);
            canvas.drawBitmap(bitmap, matrix, null);
        }
        //绘制数字
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        //绘制偏移量计算
        float bottomFromCenter = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        canvas.drawText(text, centerX, centerY + offset + bottomFromCenter, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽度等于两个半径以及内外边距的
        int viewSize = DensityUtil.dpToPx(50) * 2 + DensityUtil.dpToPx(5) * 2;
        setMeasuredDimension(viewSize, viewSize);
    }

    /**
     * 开始进度条动画
     */
    public void startProgressAnimation() {
        // cancel() also delivers onAnimationEnd, so cancelling a running fill starts a pulse
        // through the end listener below. The pulse check therefore comes second and cancels that
        // fresh pulse, which also notifies any external listener attached to it.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
        //重置状态
        resetState();
        //开始动画
        progressAnimator = ValueAnimator.ofFloat(0, maxProgress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // postInvalidate can be called from any thread and schedules onDraw.
                postInvalidate();
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The pulse starts whether the fill completed or was cancelled.
                startPulseAnimation();
            }
        });
        progressAnimator.setDuration(1000);
        progressAnimator.start();
    }

    //脉冲动画
    public final void startPulseAnimation() {
        // offset runs once from 0 to 0.9 times the radius over the default ValueAnimator duration,
        // and is not repeated.
        pulseAnimator = ValueAnimator.ofFloat(0, radius * 0.9f);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                // scale grows linearly with offset: 0.3 at offset 0, and at offset 0.9*radius it
                // is 0.9*0.9*0.7 + 0.3 = 0.867.
                scale = offset / radius * 0.9f * 0.7f + 0.3f;
                postInvalidate();
            }
        });
        if (listener != null) {
            // The listener is read when each pulse is built, so setListener must be called before
            // the pulse starts for it to be attached.
            pulseAnimator.addListener(listener);
        }
        pulseAnimator.start();
    }

    /**
     * 设置进度最大值，进行动画提前初始化
     */
    public void setMaxProgress(float progress) {
        // The parameter sets the maximum, not the current progress; AqiCalculator maps that value
        // to both the arc color and the icon resource.
        this.maxProgress = progress;
        //设置进度条颜色
        progressPaint.setColor(AqiCalculator.getColor(maxProgress));
        //初始化bitmap图片
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        Bitmap originBitmap = BitmapFactory.decodeResource(getResources(), AqiCalculator.getIconResId(maxProgress));
        bitmap = Bitmap.createScaledBitmap(originBitmap, bitmapWidth, bitmapHeight, true);
        // createScaledBitmap can return the same object when the size already matches, so the
        // source is recycled only when a separate copy was made; otherwise the displayed bitmap
        // itself would be recycled.
        if (originBitmap != bitmap && !originBitmap.isRecycled()) {
            originBitmap.recycle();
        }
        //重置所有动画状态
        resetState();
    }

    /**
     * 初始化状态
     */
    public final void resetState() {
        // Zeroing scale hides the icon and zeroing offset re-centers the text; a still-running
        // animator overwrites these on its next frame.
        progress = 0;
        offset = 0;
        scale = 0;
        postInvalidate();
    }

    //设置动画监听器
    public void setListener(AnimatorListenerAdapter listener) {
        this.listener = listener;
    }
}
