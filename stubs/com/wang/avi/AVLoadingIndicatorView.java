package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AVLoadingIndicatorView (the library is not served here): three dots that pulse
 * in turn while the view is shown. Layouts place it; the code only shows and hides it.
 */
public class AVLoadingIndicatorView extends View {

    /**
     * The attributes are ignored here, so this stub always draws white pulsing dots; the library
     * picks its indicator style and colour from the indicatorName and indicatorColor attributes.
     */
    private static final long FRAME_MS = 50;
    private static final long CYCLE_MS = 750;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float radius = Math.min(step, getHeight()) / 3f;
        long phase = SystemClock.uptimeMillis() % CYCLE_MS;
        for (int i = 0; i < 3; i++) {
            // The dot whose third of the cycle it is grows to full size; the others rest at half.
            boolean active = phase * 3 / CYCLE_MS == i;
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, active ? radius : radius / 2, paint);
        }
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
