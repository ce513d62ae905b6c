/*
 * Shows a single line of text that, when wider than the view, scrolls left in a loop and pauses at
 * the start of each pass. onDraw draws the text itself with the view's paint instead of calling
 * the superclass, then advances scrollOffset by scrollSpeed pixels and invalidates, so each frame
 * requests the next. setText and setTextColor restart the loop through startScrolling. The view's
 * maximum width is half the screen width, so long text overflows.
 */
package com.jalrorio.radar.forecast.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeHorizontalTextView extends AppCompatTextView {
    public String text = "";
    public float textWidth = 0;
    public Paint textPaint = null;

    public float scrollOffset = 0;
    public boolean scrolling = false;
    public int scrollSpeed = 2;
    public long restartDelay = 1000; // 停顿时间，可以根据需求调整
    public int baselineY;

    public MarqueeHorizontalTextView(Context context) {
        super(context);
        init(context);
    }

    public MarqueeHorizontalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarqueeHorizontalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads the text given at construction; when it is empty, scrolling stays false and textWidth
     * stays 0, so onDraw takes the static branch.
     */
    public final void init(Context context) {
        setMaxWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
        textPaint = getPaint();
        textPaint.setColor(getTextColors().getColorForState(getDrawableState(), 0));

        text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textWidth = textPaint.measureText(text);
        scrolling = true;
    }

    public void startScrolling() {
        scrolling = true;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // top is negative, so this centers the glyph box vertically: a height of 40 with top -30
        // and bottom 8 gives (40 - 8 + 30) / 2 = 31.
        baselineY = (getHeight() - fmi.bottom - fmi.top) / 2;

        if (textWidth <= getWidth()) {
            canvas.drawText(text, 0, baselineY, textPaint);
            return;
        }

        canvas.drawText(text, -scrollOffset, baselineY, textPaint);
        if (!scrolling) {
            return;
        }
        // At offset 0 one delayed restart is scheduled and scrolling goes false, so the frames in
        // between draw the text still and schedule nothing more. The restart sets offset 1 so the
        // next draw advances instead of pausing again; with a speed of 2 that pass runs on odd
        // offsets and never meets 0 before wrapping.
        if (scrollOffset == 0) {
            // 延迟启动
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollOffset = 1;
                    scrolling = true;
                    invalidate();
                }
            }, restartDelay);
            scrolling = false;
            return;
        }
        scrollOffset += scrollSpeed;
        // Once the text has fully left the left edge, it re-enters from the right, from a whole
        // number of steps, so the offset meets 0 and pauses again. With a width of 300 or 301 the
        // offset steps -300, -298 … 0.
        if (scrollOffset > textWidth) {
            scrollOffset = -getWidth() / scrollSpeed * scrollSpeed;
        }

        invalidate();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // getText() is the text as set, with null as empty.
        this.text = getText().toString();
        textWidth = getPaint().measureText(this.text);
        // New text starts at offset 0, so it first shows from its left edge and pauses before
        // scrolling.
        scrollOffset = 0;
        startScrolling();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textPaint.setColor(color);
        startScrolling();
    }
}
