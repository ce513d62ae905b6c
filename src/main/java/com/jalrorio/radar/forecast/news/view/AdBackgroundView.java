/*
 * Fills a right triangle over the view with one color: the path runs from the top-left corner to
 * the top-right, down to the bottom-right and closes back. The shade therefore covers the half
 * above the diagonal. Its color comes from the bgColor attribute when the view is inflated with
 * attributes, falling back to the warning_icon_bg resource.
 */
package com.jalrorio.radar.forecast.news.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalrorio.radar.forecast.news.pro.R;



public class AdBackgroundView extends View {

    /**
     * Fill color as an ARGB int; the one-argument constructor skips loadAttributes, so the color
     * then stays 0, which draws fully transparent.
     */
    public int color;

    /**
     * When bgColor is unset, warning_icon_bg is used.
     */
    public final void loadAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdBackgroundView);

        Resources resources = getResources();
        int defColor = resources.getColor(R.color.warning_icon_bg);

        color = typedArray.getColor(R.styleable.AdBackgroundView_bgColor, defColor);
        // Recycling hands the TypedArray back to the system, so it must come after the last read
        // from it.
        typedArray.recycle();
    }

    public AdBackgroundView(Context context) {
        super(context);
    }

    public AdBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        Path path = new Path();

        path.moveTo(0, 0);
        path.lineTo(getMeasuredWidth(), 0);
        path.lineTo(getMeasuredWidth(), getMeasuredHeight());
        path.close();

        canvas.drawPath(path, paint);
    }
}
