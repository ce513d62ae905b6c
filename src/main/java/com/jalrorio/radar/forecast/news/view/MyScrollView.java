/*
 * Passes a ScrollView's scroll position and drag state to one ScrollViewListener, so a caller can
 * handle a plain scroll view the way it handles a list's scroll events. onScrollChanged sends the
 * new offset on every scroll. onTouchEvent turns finger moves and lifts into AbsListView scroll
 * states, then lets the ScrollView handle the touch as usual.
 */
package com.jalrorio.radar.forecast.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll offset, and a drag as SCROLL_STATE_TOUCH_SCROLL, to a
 * {@link ScrollViewListener}.
 */
public class MyScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(int scrollY);

        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public ScrollViewListener scrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // Only the new vertical offset t is sent; the horizontal and old offsets are dropped.
            scrollViewListener.onScrollChanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollViewListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                // This is sent on every move event, so one drag gives many TOUCH_SCROLL calls. The
                // view argument is null because no list is involved.
                scrollViewListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollViewListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }
        }
        return super.onTouchEvent(ev);
    }
}
