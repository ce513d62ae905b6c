/*
 * Draws an animated check mark inside a circle and, once it is complete, swaps two other views by
 * animating their heights. Each onDraw call counts one frame and, while running is true, asks for
 * another draw 10 ms later, so all progress is driven by redraws. The circle sweeps in over 30
 * frames, then a short stroke grows and a long stroke rises from its end. When the long stroke is
 * done, running turns false and, if setAnimView was called first, animView expands while
 * contentView collapses; setContentTextLineNum can later resize the expanded animView.
 */
package com.jalrorio.radar.forecast.news.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.DensityUtil;

public class DrawHookView extends View {
    /**
     * End of the short stroke, in 24ths of w from the start point; x and y grow together, so the
     * stroke runs at 45 degrees down and to the right.
     */
    public int xProgress = 0;
    public int yProgress = 0;
    /**
     * End of the long stroke in the same units; it stays 0 until the short stroke reaches 8, then
     * moves one step right and one step up per frame.
     */
    public int checkProgress = 0;
    public int checkYProgress = 0;
    public int frameCount = 0;

    public int contentTextLineNum = 1;

    public boolean running = true;
    public boolean expanded = false;

    public View animView;
    public View contentView;

    public DrawHookView(Context context) {
        super(context);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Animates the view's layout height over 550 ms and returns the animator already started. The
     * view's layout params must be LinearLayout.LayoutParams, so its parent has to be a
     * LinearLayout or each update throws a ClassCastException.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final ValueAnimator animateHeight(final View view, int fromHeight, int toHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
        valueAnimator.setDuration(550);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }

        });

        valueAnimator.start();

        return valueAnimator;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        frameCount++;

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.arc_blue));
        paint.setStrokeWidth(DensityUtil.dp2px(2.0F));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // Geometry uses the width only: for a width of 90, s_x is 45 - 20 = 25, s_y is 45 and w is
        // 40, so the circle's box spans 4 to 86 and the check starts left of center.
        int s_x = getWidth() / 2 - getWidth() * 2 / 9;
        int s_y = getWidth() / 2;
        int w = getWidth() / 2 - 5;
        // The circle is centered on the middle of the view
        RectF rect = new RectF(s_y - w - 1, s_y - w - 1, s_y + w + 1, s_y + w + 1);

        // 12 degrees per frame reaches 360 at frame 30; later frames give a larger sweep, which
        // still draws a full circle. The sweep is negative, so the arc runs counterclockwise from
        // 235 degrees.
        int toAngle = frameCount * (360 / 30);
        canvas.drawArc(rect, 235, -toAngle, false, paint);

        // xProgress reaches 8 on frame 37, and checkProgress then rises by one per frame, so the
        // check finishes on frame 53.
        if(frameCount >= 30) {
            if (xProgress <= 8) {
                xProgress++;
                yProgress++;
            }
            canvas.drawLine(s_x, s_y, (float)(s_x + xProgress / 24.0 * w), (float)(s_y + yProgress / 24.0 * w), paint);

            // Fires in the frame the short stroke reaches 8: the long stroke starts from there,
            // and pushing xProgress to 9 ends the growth above and keeps this branch from firing
            // again.
            if(xProgress == 8){
                checkProgress = xProgress;
                checkYProgress = yProgress;

                xProgress++;
                yProgress++;
            }

            if(xProgress >= 8 && checkProgress <= 24){
                checkProgress++;
                checkYProgress--;
            }

            // From (8, 8), the end point takes 17 steps up-right to (25, -9). Only the first frame
            // there, while still running, opens the views.
            if(checkProgress == 25 && running) {
                running = false;

                if(animView != null) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                        // Expand the anim view and collapse the content view
                        animateHeight(animView, 0, DensityUtil.dp2px(275 + contentTextLineNum * 10));
                        animateHeight(contentView, contentView.getHeight(), 0);
                    }

                    expanded = true;
                }
            }

            canvas.drawLine((float)(s_x + xProgress * w / 24.0 - 1), (float)(s_y + yProgress * w / 24.0), (float)(s_x + checkProgress / 24.0 * w), (float)(s_y + checkYProgress / 24.0 * w), paint);
        }

        // Once running is false no more frames are requested; a redraw caused elsewhere still
        // advances frameCount, but the check stays drawn in its final state.
        if(running) {
            postInvalidateDelayed(10);
        }

    }

    public void setAnimView(View animView, View contentView) {
        this.animView = animView;
        this.contentView = contentView;
    }

    /**
     * Only a changed count acts; when the views are already expanded, animView animates from its
     * current height to the new one, so 3 lines gives 305 dp. expanded is set only when animView
     * is non-null.
     */
    public void setContentTextLineNum(int lineNum) {
        if (contentTextLineNum != lineNum) {
            contentTextLineNum = lineNum;
            if (expanded) {
                animateHeight(animView, animView.getHeight(), DensityUtil.dp2px(275 + contentTextLineNum * 10));
            }
        }
    }

}
