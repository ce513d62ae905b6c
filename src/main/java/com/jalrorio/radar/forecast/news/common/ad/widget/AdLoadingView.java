/*
 * Draws a loading indicator made of a bitmap icon that bobs up and down, a text label and a row of
 * zero to three dots. These sit side by side for HORIZONTAL orientation and are stacked otherwise.
 * The constructor loads defaults and overrides them from XML attributes, then initDrawing builds
 * the paints, scales the icon, caches text metrics and prepares an endlessly repeating animator.
 * The animator runs only after startLoading, and each frame updates dotCount and offsetY for
 * onDraw.
 */
package com.jalrorio.radar.forecast.news.common.ad.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.DensityUtil;

public class AdLoadingView extends View {

    public int defaultColor;
    public int defaultTextSize;
    public String defaultText;
    public int defaultTextSpace;
    public float textSpace;
    public int defaultIconSize;
    public int iconSize;
    public int defaultOrientation;
    public int orientation;

    public float textSize;
    public int textColor = Color.WHITE;
    public String text;

    public float dotSize;
    /**
     * Space reserved for the dots: each of up to three dots advances 2.5 dotSize, so three dots
     * span 7.5 dotSize, which fits within 8.
     */
    public float dotsWidth;
    public float textWidth;
    public float textHeight;
    /**
     * Added to a vertical centre, this gives a baseline that centres the glyphs. For example,
     * ascent -30 and descent 8 give 38/2 - 8 = 11.
     */
    public float textOffset;

    public Paint.FontMetrics fontMetrics;
    /**
     * Vertical icon shift in pixels, 0 to 20, set by the animator.
     */
    public float offsetY = 0;
    public int dotCount = 3;
    public ValueAnimator animator;
    public Paint dotPaint;
    public Paint textPaint;
    public Bitmap icon;
    public Matrix iconMatrix;

    public AdLoadingView(Context context) {
        this(context, null);
    }

    public AdLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDefaults(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdLoadingView);
        text = typedArray.getString(R.styleable.AdLoadingView_text);
        if (TextUtils.isEmpty(text)) {
            text = defaultText;
        }
        orientation = typedArray.getInt(R.styleable.AdLoadingView_orientation, defaultOrientation);
        textColor = typedArray.getColor(R.styleable.AdLoadingView_textColor, defaultColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.AdLoadingView_textSize, defaultTextSize);
        iconSize = typedArray.getDimensionPixelSize(R.styleable.AdLoadingView_iconSize, defaultIconSize);
        textSpace = typedArray.getDimensionPixelSize(R.styleable.AdLoadingView_textSpace, defaultTextSpace);

        typedArray.recycle();
        initDrawing();
    }

    /**
     * Must run before the attributes are read, because these values are the fallbacks used when an
     * attribute is absent.
     */
    public final void loadDefaults(Context context) {
        defaultColor = Color.parseColor("#ffffff");
        defaultTextSize = DensityUtil.dp2px(16.0F);
        defaultText = context.getResources().getString(R.string.updating_weather_data);
        defaultTextSpace = DensityUtil.dp2px(4.0F);
        defaultIconSize = DensityUtil.dp2px(23.0F);
        defaultOrientation = LinearLayout.VERTICAL;
    }

    /**
     * Recycles any previous icon, then decodes and rescales. For example, an iconSize of 69 px
     * gives a height of 69*29/38 = 52 after integer division.
     */
    public final void loadIcon() {
        if (icon != null && !icon.isRecycled())
            icon.recycle();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_loading_icon);
        // scale to the icon's 38:29 aspect ratio
        icon = Bitmap.createScaledBitmap(bmp, iconSize, iconSize * 29 / 38, true);

        // createScaledBitmap can hand back the source itself when the size already matches, so the
        // source is recycled only when it is a different object.
        if (bmp != icon && !bmp.isRecycled()) {
            bmp.recycle();
        }

    }

    /**
     * Reads text, textColor, textSize and iconSize, so it runs after those fields are set. Later
     * changes to text or colour are not copied into the paints or the cached widths.
     */
    public final void initDrawing() {
        dotSize = DensityUtil.dp2px(2.5f);
        dotsWidth = dotSize * 8;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(textColor);
        dotPaint.setStrokeWidth(dotSize);

        loadIcon();

        iconMatrix = new Matrix();
        fontMetrics = textPaint.getFontMetrics();
        textWidth = textPaint.measureText(text);
        textHeight = fontMetrics.bottom - fontMetrics.top;
        textOffset = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;

        // Animates from 0 to 3 over 1500 ms and repeats forever, but only once startLoading is
        // called.
        animator = ValueAnimator.ofFloat(0, 3f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Rounding gives 0 to 3 dots; for example, 0.4 gives none and 1.6 gives two.
                dotCount = Math.round(value);
                // Forms a triangle wave: the icon moves down 0 to 20 px in the first half and back
                // up in the second. For example, 0.75 gives 10 and 2.25 gives 20 - 10 = 10.
                if (value <= 1.5f) {
                    offsetY = value * 20 / 1.5f;
                } else {
                    offsetY = 20 - ((value - 1.5f) * 20 / 1.5f);
                }

                // postInvalidate is used because it may be called from any thread.
                AdLoadingView.this.postInvalidate();
            }
        });
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Does nothing while the animator is already running, so repeated calls do not restart the
     * cycle.
     */
    public void startLoading() {
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator repeats forever and holds this view, so it stops when the view leaves its
        // window.
        animator.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The content area excludes padding; the padding is added back to each computed position
        // below.
        int width = getWidth() - getPaddingStart() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float textStartX = 0;
        float dotStartX = 0;
        float textBaseline = 0;
        float dotBaseline = 0;
        float centerX = width / 2f;
        float centerY = height / 2f;

        if (orientation == LinearLayout.HORIZONTAL) {
            // Centres the whole row horizontally: icon, textSpace, text, then the reserved dot
            // width.
            float iconStartX = (width - (textWidth + icon.getWidth() + textSpace + dotsWidth)) / 2 + getPaddingStart();
            float iconStartY = centerY - icon.getHeight() / 2f + getPaddingTop();
            iconMatrix.setTranslate(iconStartX, iconStartY + offsetY);

            textStartX = iconStartX + icon.getWidth() + textSpace;
            // The text baseline sits 10 px below the vertical centre, while the dots stay on the
            // centre line.
            textBaseline = centerY + textOffset + getPaddingTop() + 10;
            dotStartX = textStartX + textWidth;
            dotBaseline = centerY + getPaddingTop();
        } else {
            // Centres the stack vertically: icon, a fixed 20 px gap plus textSpace, then the text
            // line. The text and dots are centred together horizontally.
            float iconStartY = (height - (textHeight + icon.getHeight() + textSpace + 20)) / 2 + getPaddingTop();
            iconMatrix.setTranslate(centerX - icon.getWidth() / 2 + getPaddingStart(), iconStartY + offsetY);

            textStartX = centerX - (textWidth + dotsWidth) / 2 + getPaddingStart();
            textBaseline = iconStartY + icon.getHeight() + textSpace + 20 + textHeight / 2 + textOffset;
            dotStartX = textStartX + textWidth;
            dotBaseline = iconStartY + icon.getHeight() + 20 + textSpace + textHeight / 2;
        }

        // Holds x,y pairs. dotStartX is advanced before each x is stored, so with a dotSize of 5
        // the dots land 12.5, 25 and 37.5 px past the end of the text.
        float[] points = new float[dotCount * 2];
        for (int i = 0; i < points.length; i++) {
            if (i % 2 == 0) {
                points[i] = dotStartX += dotSize * 2.5f;
            } else {
                points[i] = dotBaseline;
            }

        }

        canvas.drawText(text, textStartX, textBaseline, textPaint);
        canvas.drawPoints(points, dotPaint);
        // The icon is drawn after the text and dots, using the text paint.
        canvas.drawBitmap(icon, iconMatrix, textPaint);
    }

    /**
     * For AT_MOST, the content size is computed and clamped to the limit. For any other mode the
     * spec size is taken as given, which may be 0 under UNSPECIFIED.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        float w = 0;
        float h = 0;

        if (widthMode == MeasureSpec.AT_MOST) {
            if (orientation == LinearLayout.HORIZONTAL) {
                w = textWidth + icon.getWidth() + textSpace + dotsWidth + getPaddingStart() + getPaddingRight();
            } else {
                w = Math.max(icon.getWidth(), textWidth + dotsWidth) + getPaddingStart() + getPaddingRight();
            }
            w = Math.min(w, widthSize);
        } else {
            w = widthSize;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            if (orientation == LinearLayout.HORIZONTAL) {
                // Adding 40 px to the icon height leaves 20 px above and below the centred icon,
                // which covers its downward bob of up to 20 px.
                h = Math.max(icon.getHeight() + 40, textHeight) + getPaddingTop() + getPaddingBottom();
            } else {
                h = textHeight + icon.getHeight() + textSpace + 20 + getPaddingTop() + getPaddingBottom();
            }
            h = Math.min(h, heightSize);
        } else {
            h = heightSize;
        }

        setMeasuredDimension((int) w, (int) h);

    }

    /**
     * Rescales the bitmap at once, but does not request a layout or redraw itself.
     */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        loadIcon();
    }

    /**
     * Only LinearLayout.HORIZONTAL selects the side-by-side layout; any other value stacks the
     * parts.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setTextSpace(float textSpace) {
        this.textSpace = textSpace;
    }
}
