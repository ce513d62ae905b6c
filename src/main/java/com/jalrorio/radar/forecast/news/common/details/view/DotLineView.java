/*
 * Draws one dashed line through the middle of the view, either horizontal or vertical, styled by
 * XML attributes. The constructor reads the attributes first and then builds the paint from them,
 * so initPaint depends on loadAttributes having run. onMeasure falls back to the stroke width on
 * any axis where the parent sets no size. onDraw rebuilds the path on each draw from the current
 * width and height.
 */
package com.jalrorio.radar.forecast.news.common.details.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalrorio.radar.forecast.news.pro.R;

public class DotLineView extends View {
    public int dashLength;
    public int dashGap;
    public int strokeWidth;
    public int lineColor;
    public Paint paint;
    public Path path;
    public Context context;

    public int orientation;

    public DotLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(attrs);
        initPaint();
    }

    public final void loadAttributes(AttributeSet attrs) {
        // The defaults are raw pixels: gap 3, dash 4, stroke 2.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DotLineView);
        lineColor = attributes.getColor(R.styleable.DotLineView_dashColor, Color.GRAY);
        dashGap = attributes.getDimensionPixelSize(R.styleable.DotLineView_dashGap, 3);
        dashLength = attributes.getDimensionPixelSize(R.styleable.DotLineView_dashSize, 4);
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.DotLineView_dashStroke, 2);
        // Orientation 0 draws a horizontal line and 1 a vertical one. Any other value leaves the
        // path empty, so nothing is drawn.
        orientation = attributes.getInt(R.styleable.DotLineView_dashOrientation, 0);
        // The TypedArray must be recycled after all values are read; no attribute is read past
        // this point.
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clearing the path keeps the segments from earlier draws from piling up, and lets a new
        // size take effect.
        path.reset();
        switch (orientation) {
            case 0:
                // The line runs along half the height. For example, a 100 by 10 view gets a line
                // from (0, 5) to (100, 5).
                path.moveTo(0, getHeight() / 2.0F);
                path.lineTo(getWidth(), getHeight() / 2.0F);
                break;
            case 1:
                path.moveTo(getWidth() / 2.0F, 0);
                path.lineTo(getWidth() / 2.0F, getHeight());
                break;
            default:
                //do nothing
                break;
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED axis gets the stroke width, so a horizontal line still takes its stroke's
        // height. AT_MOST and EXACTLY keep the size the parent passed.
        if (mWidthMode == MeasureSpec.UNSPECIFIED) {
            mWidth = strokeWidth;
        }
        if (mHeightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = strokeWidth;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Only the paint changes here; the lineColor field keeps its attribute value. invalidate asks
     * for a redraw with the new colour.
     */
    public void setLineColor(int lineColor) {
        paint.setColor(lineColor);
        invalidate();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The intervals alternate dash and gap. With the defaults 4 and 3, that is 4 px drawn and
        // 3 px skipped, repeating every 7 px from the start of the path.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap, dashLength, dashGap}, 0));
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
        path = new Path();
    }
}
