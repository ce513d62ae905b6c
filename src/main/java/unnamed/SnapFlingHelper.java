/*
 * Abstract snapping helper for a RecyclerView. Once attached, it becomes the view's fling listener
 * and adds a scroll listener. Fast flings become a smooth scroll to a position the subclass
 * chooses, and any offset left over is corrected once scrolling goes idle. Subclasses supply
 * findSnapView, calculateDistanceToFinalSnap and findTargetSnapPosition, and this class decides
 * when to call them. Call attachToRecyclerView first: it sets recyclerView and creates the
 * Scroller that the other methods use.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SnapFlingHelper extends RecyclerView.OnFlingListener {

    /**
     * Set by attachToRecyclerView; it stays null until the first attach.
     */
    public RecyclerView recyclerView;
    /**
     * A new Scroller is created on each non-null attach. computeFlingDistance dereferences it
     * without a check, so it must not be called before attachment.
     */
    @Nullable
    public Scroller scroller;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any nonzero scroll delta and cleared when a snap starts, so reaching idle without
        // having moved never triggers a snap.
        public boolean scrolled = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                // The snap's own smooth scroll sets the flag again and reaches idle once more. If
                // the subclass then reports zero distance, no further scroll starts.
                scrolled = false;
                // 当RecyclerView停止滑动后，才校正位置
                SnapFlingHelper.this.snapToTargetView();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0)
                this.scrolled = true;
        }
    };

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // Returning false lets RecyclerView perform its default fling; returning true means this
        // helper took over the fling.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }

        if (recyclerView.getAdapter() == null) {
            return false;
        }

        int minFlingVelocity = recyclerView.getMinFlingVelocity();
        // Either axis may pass the threshold. With a minimum of 150, velocity (0, -200) qualifies
        // because |-200| > 150; slower flings fall through to the default.
        return (Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity)
                && trySnapFling(layoutManager, velocityX, velocityY);
    }

    /**
     * 检查{@link RecyclerView.OnFlingListener}是否重复定义
     * 绑定 {@link RecyclerView.OnScrollListener}
     * 绑定 {@link RecyclerView.OnFlingListener}
     */
    public final void attachListeners() throws IllegalStateException {
        // Throws before adding the scroll listener, so a failed attach adds no listener. By this
        // point attachToRecyclerView has already stored the new view.
        if (recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(this);
    }

    /**
     * 查找 即将停止的View
     * 计算剩余没到停止View的距离
     * 计算RecyclerView还需要滚动的距离
     */
    public void snapToTargetView() {

        // Each missing piece (view, layout manager or snap view) ends the call without scrolling.
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }

        int[] distances = calculateDistanceToFinalSnap(layoutManager, snapView);
        // Skips the call when already aligned, i.e. distances {0, 0}. Distances {0, 120} scroll
        // 120 pixels along y.
        if (distances[0] != 0 || distances[1] != 0) {
            recyclerView.smoothScrollBy(distances[0], distances[1]);
        }
    }

    /**
     * 计算当前速度的，最终滚动距离
     *
     * @param velocityX fling速度 x轴上
     * @param velocityY fling速度 y轴上
     * @return 返回最终滚动距离 int[x,y]
     */
    @NonNull
    public int[] computeFlingDistance(int velocityX, int velocityY) {
        int[] outDist = new int[2];
        // Runs the Scroller's fling calculation from (0, 0) with no bounds, so getFinalX and
        // getFinalY give the projected travel. A zero velocity gives 0 on that axis.
        scroller.fling(0, 0, velocityX, velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        outDist[0] = scroller.getFinalX();
        outDist[1] = scroller.getFinalY();
        return outDist;
    }

    /**
     * 绑定 RecyclerView
     *
     * @param recyclerView RecyclerView
     * @throws IllegalStateException illegal
     */
    public void attachToRecyclerView(RecyclerView recyclerView)
            throws IllegalStateException {
        // Attaching the same view again does nothing, so listeners are never added twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        // Listeners come off the old view before the field switches to the new one.
        if (this.recyclerView != null) {
            detachListeners();
        }
        this.recyclerView = recyclerView;
        // Passing null leaves the helper detached; the previous scroller is kept.
        if (this.recyclerView != null) {
            attachListeners();
            scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            // Snaps right away so the list starts out aligned.
            snapToTargetView();
        }
    }

    public final boolean trySnapFling(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Returns false, leaving the default fling, when the layout manager is not a
        // RecyclerView.SmoothScroller.ScrollVectorProvider, no scroller is made, or no target
        // position is found.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }
        RecyclerView.SmoothScroller smoothScroller = createScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }
        int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        // Only the target position is set here; onTargetFound in the smooth scroller works out the
        // exact final offset.
        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    /**
     * Requires an attached view. It clears the fling listener whatever listener is currently set.
     */
    public final void detachListeners() {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(null);
    }

    /**
     * Override {@link #createScroller(RecyclerView.LayoutManager)} instead.
     */
    @Deprecated
    public LinearSmoothScroller createSmoothScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }

        // Once the target view is laid out, this scroller asks the subclass for the snap offset
        // and animates exactly that offset.
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state,
                          @NonNull RecyclerView.SmoothScroller.Action action) {
                // Stops without acting if the helper was detached while the scroll was running.
                RecyclerView attachedView = SnapFlingHelper.this.recyclerView;
                if (attachedView == null) {
                    return;
                }
                int[] snapDistances = calculateDistanceToFinalSnap(attachedView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                // Duration comes from the larger axis: dx 30 and dy -240 give 240 pixels. A time
                // of 0 leaves the action unchanged.
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Gives 100 ms per inch. At 480 dpi each pixel takes about 0.21 ms, so 240 pixels
                // take about 50 ms before LinearSmoothScroller's deceleration adjustment.
                return 100f / displayMetrics.densityDpi;
            }
        };
    }

    /**
     * trySnapFling calls this override point; returning null makes the fling fall back to the
     * default.
     */
    @Nullable
    public RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        //noinspection deprecation
        return createSmoothScroller(layoutManager);
    }

    /**
     * 查找 即将停止的View
     *
     * @param layoutManager LayoutManager
     * @return View
     */
    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    /**
     * 计算剩余没到停止View的距离
     *
     * @param layoutManager LayoutManager
     * @param targetView    View
     * @return int[x,y]
     */
    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager,
                                                       View targetView);

    /**
     * 找出最终可以停止RecyclerView的位置
     *
     * @param manager   LayoutManager
     * @param velocityX 速度x轴上
     * @param velocityY 速度y轴上
     * @return 没找到返回 {@link RecyclerView#NO_POSITION}
     */
    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager manager, int velocityX, int velocityY);
}
