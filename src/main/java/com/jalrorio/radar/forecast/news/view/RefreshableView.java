/*
 * Pull-to-refresh container: a header inflated at index 0 is moved by its top margin, from minus
 * its height (hidden) up past zero, while a ScrollView found as the second child supplies the
 * touches. onLayout measures the header once, shows it in the refreshing state and hooks onTouch
 * to the ScrollView. onTouch turns drags into margin changes and states; on release,
 * startRefreshing steps the header to margin 0 and calls the listener, or hideHeader steps it back
 * to hidden. Margin changes are posted to a Handler, and updateHeaderViews redraws the texts and
 * arrow only when refreshState differs from lastState.
 */
package com.jalrorio.radar.forecast.news.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.WeatherPrefs;
import unnamed.WeatherUtils;

public class RefreshableView extends LinearLayout implements View.OnTouchListener {

    /**
     * Header states: 0 while dragged with the header not yet past margin 0, 1 once it has been, 2
     * during a refresh, 3 at rest. Only 0 and 1 make onTouch consume the event.
     */
    private static final int STATUS_PULL_TO_REFRESH = 0;

    private static final int STATUS_RELEASE_TO_REFRESH = 1;

    private static final int STATUS_REFRESHING = 2;

    private static final int STATUS_REFRESH_FINISHED = 3;

    /**
     * Pixels the top margin changes per step in hideHeader and startRefreshing.
     */
    private static final int SCROLL_SPEED = 20;

    public OnRefreshListener refreshListener;

    public ViewGroup.MarginLayoutParams refreshLayoutParams;

    /**
     * System touch slop in pixels; onTouch treats shorter downward moves as no pull.
     */
    public int touchSlop;

    public int refreshState = STATUS_REFRESH_FINISHED;

    /**
     * Raw screen Y where the current pull began; distances in onTouch are measured from it.
     */
    public float touchStartY;

    /**
     * Set by setIsAbleToPull: true only while the ScrollView is at its top or has no child.
     */
    public boolean ableToPull;

    public ScrollView scrollView;

    /**
     * Guards the one-time setup in onLayout.
     */
    public boolean laidOut;

    /**
     * A no-argument Handler binds to the constructing thread's Looper; hideHeader and
     * startRefreshing post their margin updates to it.
     */
    public Handler handler = new Handler();

    /**
     * Set by onTouch after each handled pull event; updateHeaderViews does nothing while it equals
     * refreshState.
     */
    public int lastState = refreshState;

    /**
     * Minus the header height, measured in onLayout: the margin at which the header sits fully
     * above view. currentTopMargin is the working value of the step loops.
     */
    public int hiddenTopMargin;
    public int currentTopMargin;

    public Context context;

    public ImageView arrowView;

    public TextView descriptionView;

    public TextView updatedAtView;

    public View headerView;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        headerView = LayoutInflater.from(context).inflate(R.layout.view_pull_to_refresh, null, true);
        arrowView = headerView.findViewById(R.id.arrow);
        descriptionView = headerView.findViewById(R.id.description);
        updatedAtView = headerView.findViewById(R.id.updated_at);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // updatedAtView must already be found here, because updateLastUpdatedText writes to it.
        updateLastUpdatedText();
        setOrientation(VERTICAL);
        // Added in the constructor, before the inflater adds the layout's own children, so the
        // header is child 0 and the ScrollView from the layout becomes child 1.
        addView(headerView, 0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once, on the first layout that reports a change, because the header height is only
        // known after measuring.
        if (changed && !laidOut) {
            // Example: a 150 px header gives hiddenTopMargin -150.
            hiddenTopMargin = -(headerView.getHeight());
            refreshLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            // The header starts fully shown at margin 0 and in the refreshing state, so the first
            // display reads as updating until hideHeader's last step sets the finished state.
            refreshLayoutParams.topMargin = 0;

            refreshState = STATUS_REFRESHING;
            updateHeaderViews();

            // The ScrollView is expected at index 1, after the header; a child of another type
            // fails the cast here.
            scrollView = (ScrollView) getChildAt(1);
            scrollView.setOnTouchListener(this);
            laidOut = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Recomputed on every event, because the ScrollView may have scrolled since the last one;
        // when it is not at the top, the event is left to the ScrollView.
        setIsAbleToPull(event);
        if (!ableToPull) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                touchStartY = 0 > touchStartY ? event.getRawY() : touchStartY;
                // Positive for a downward drag. A negative touchStartY is first replaced by the
                // current Y, giving distance 0 for that move.
                final int distance = (int) (event.getRawY() - touchStartY);
                // Dragging up or not at all while the header is already hidden ends the pull and
                // lets the ScrollView scroll.
                if (distance <= 0 && refreshLayoutParams.topMargin <= hiddenTopMargin) {
                    reset();
                    return false;
                }

                // Moves shorter than the system touch slop count as no pull. Negative distances
                // also land here. A running refresh keeps its header until it ends.
                if (distance < touchSlop && refreshState != STATUS_REFRESHING) {
                    reset();
                    return false;
                }

                // The state is chosen from the margin set by the previous move, before this move's
                // margin is applied, so it lags one event.
                if (refreshState != STATUS_REFRESHING) {
                    if (refreshLayoutParams.topMargin > 0) {
                        refreshState = STATUS_RELEASE_TO_REFRESH;
                    } else {
                        refreshState = STATUS_PULL_TO_REFRESH;
                    }

                    // The header follows half the finger distance. Example: hidden -150 and a 340
                    // px drag give 170 - 150 = 20, so the next move switches to
                    // release-to-refresh.
                    refreshLayoutParams.topMargin = distance / 2 + hiddenTopMargin;
                    headerView.setLayoutParams(refreshLayoutParams);
                    // The arrow turns by the same half distance, in degrees.
                    rotateArrow(distance / 2);
                }
                break;

            case MotionEvent.ACTION_UP:
            // Any other action, such as a cancel, ends the pull the same way as a lift.
            default:
                // Past margin 0 the lift starts a refresh, short of it the header slides back, and
                // in the refreshing or finished state nothing moves.
                if (refreshState == STATUS_RELEASE_TO_REFRESH) {
                    startRefreshing();
                } else if (refreshState == STATUS_PULL_TO_REFRESH) {
                    hideHeader();
                }
                break;
        }

        // While pulling, the event is consumed and the ScrollView's pressed and focusable flags
        // are switched off.
        if (refreshState == STATUS_PULL_TO_REFRESH || refreshState == STATUS_RELEASE_TO_REFRESH) {
            updateHeaderViews();
            scrollView.setPressed(false);
            scrollView.setFocusable(false);
            scrollView.setFocusableInTouchMode(false);
            lastState = refreshState;
            return true;
        }

        return false;
    }

    /**
     * Only the listener is kept; startRefreshing calls it once the header has been stepped to
     * margin 0.
     */
    public void setOnRefreshListener(OnRefreshListener listener, int refreshCode) {
        refreshListener = listener;
    }

    /**
     * Steps from the header's margin down to hiddenTopMargin by SCROLL_SPEED, posting one update
     * per step and a last one that pins the hidden margin and sets the finished state. Example:
     * margin 50 with hidden -150 posts 30, 10, -10 … -130, then the final -150.
     */
    public void hideHeader() {
        // Without params (before onLayout) hiddenTopMargin is still 0, so the loop ends on its
        // first step.
        if (refreshLayoutParams == null) {
            currentTopMargin = -hiddenTopMargin;
        } else {
            currentTopMargin = refreshLayoutParams.topMargin;
        }

        while (true) {
            currentTopMargin -= SCROLL_SPEED;

            if (currentTopMargin <= hiddenTopMargin) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Fetched here if still null, so the task also works before onLayout has
                        // run.
                        if (refreshLayoutParams == null) {
                            refreshLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
                        }

                        refreshLayoutParams.topMargin = getHiddenTopMargin(RefreshableView.this);
                        headerView.setLayoutParams(refreshLayoutParams);
                        // The finished state is set only when this last step runs, after the
                        // header is hidden.
                        setRefreshState(RefreshableView.this, STATUS_REFRESH_FINISHED);
                    }
                });
                break;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayoutParams == null) {
                        refreshLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
                    }

                    // Reads currentTopMargin when the task runs, not when it was posted.
                    refreshLayoutParams.topMargin = getCurrentTopMargin(RefreshableView.this);
                    headerView.setLayoutParams(refreshLayoutParams);
                }
            });
        }
    }

    /**
     * Pulling is allowed only at scroll position 0; once scrolled away, the header is snapped to
     * hidden.
     */
    private void setIsAbleToPull(MotionEvent event) {
        View firstChild = scrollView.getChildAt(0);
        if (firstChild != null) {
            int scrollY = scrollView.getScrollY();
            if (scrollY == 0) {
                // touchStartY is reset only on the change into the pullable state, so a drag that
                // reaches the top starts measuring from there.
                if (!ableToPull) {
                    touchStartY = event.getRawY();
                }
                ableToPull = true;
            } else {
                if (refreshLayoutParams == null) {
                    refreshLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
                }

                if (refreshLayoutParams.topMargin != hiddenTopMargin) {
                    refreshLayoutParams.topMargin = hiddenTopMargin;
                    headerView.setLayoutParams(refreshLayoutParams);
                }

                ableToPull = false;
            }
        } else {
            // With no content child there is nothing to scroll, so pulling is allowed.
            ableToPull = true;
        }
    }

    /**
     * Picks the updated line from the cached time: a time in the future hides it, 0 means never
     * updated, an age under 60 000 ms shows just now, and older times are formatted by
     * WeatherUtils. Example: a time 45 s ago gives offset 45 000, which is just now.
     */
    public final void updateLastUpdatedText() {
        long lastUpdateTime = WeatherPrefs.getCachedTime();
        long offset = System.currentTimeMillis() - lastUpdateTime;
        if (offset < 0) {
            updatedAtView.setVisibility(View.GONE);
            return;
        }

        updatedAtView.setVisibility(View.VISIBLE);
        String description;
        // Checked before the age, since a time of 0 would otherwise count as a very old update.
        if (lastUpdateTime == 0) {
            description = getResources().getString(R.string.not_updated_yet);
        } else if (offset < 1 * 60 * 1000) {
            description = getResources().getString(R.string.updated_just_now);
        } else {
            description = WeatherUtils.getUpdatedTimeText(context, lastUpdateTime);
        }
        updatedAtView.setText(description);
    }

    /**
     * The description changes only for states 0, 1 and 2; state 3 keeps the text and only
     * refreshes the updated line.
     */
    public final void updateHeaderViews() {
        if (lastState == refreshState) {
            return;
        }

        String text = null;
        if (refreshState == STATUS_PULL_TO_REFRESH) {
            text = getResources().getString(R.string.pull_to_refresh);
        } else if (refreshState == STATUS_RELEASE_TO_REFRESH) {
            text = getResources().getString(R.string.release_to_refresh);
        } else if (refreshState == STATUS_REFRESHING) {
            text = getResources().getString(R.string.updating);

            arrowView.clearAnimation();
            // One full turn per 1000 ms around the arrow's centre, repeated Integer.MAX_VALUE
            // times, so it spins until clearAnimation in reset or the next refreshing state.
            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            animation.getRepeatCount();
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Integer.MAX_VALUE);
            animation.setRepeatMode(Animation.RESTART);
            arrowView.startAnimation(animation);
        }

        if (text != null) {
            descriptionView.setText(text);
        }

        updateLastUpdatedText();
    }

    /**
     * Steps the header from its margin down to 0 by SCROLL_SPEED, posting each step; the step that
     * reaches 0 posts a final pin at 0, sets the refreshing state and calls the listener. Example:
     * margin 55 posts 35 and 15, then -5 ends the loop with a final margin of 0.
     */
    public final void startRefreshing() {
        if (refreshLayoutParams == null) {
            currentTopMargin = -hiddenTopMargin;
        } else {
            currentTopMargin = refreshLayoutParams.topMargin;
        }

        while (true) {
            currentTopMargin -= SCROLL_SPEED;

            if (currentTopMargin <= 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshHeaderViews(RefreshableView.this);

                        if (refreshLayoutParams == null) {
                            refreshLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
                        }

                        refreshLayoutParams.topMargin = 0;
                        headerView.setLayoutParams(refreshLayoutParams);
                    }
                });

                // Set before the posted tasks run, so each of their updateHeaderViews calls sees
                // the refreshing state and starts the spinning arrow.
                refreshState = STATUS_REFRESHING;

                // Called on the calling thread before any of the posted header steps has run.
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                break;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshHeaderViews(RefreshableView.this);

                    if (refreshLayoutParams == null) {
                        refreshLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
                    }

                    refreshLayoutParams.topMargin = getCurrentTopMargin(RefreshableView.this);
                    headerView.setLayoutParams(refreshLayoutParams);
                }
            });
        }
    }

    /**
     * Resets the header view to initial state
     */
    public void reset() {
        // Stops the refreshing spin before the header slides away; setting finished first lets
        // onTouch treat the next drag as a new pull.
        arrowView.clearAnimation();
        refreshState = STATUS_REFRESH_FINISHED;
        hideHeader();
    }

    /**
     * setRotation exists from API 11, hence the version check; on older versions the arrow does
     * not turn.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void rotateArrow(int distance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            arrowView.setRotation(distance);
        }
    }

    /**
     * Static accessors that take the view; the posted tasks in hideHeader and startRefreshing read
     * and write fields through some of them.
     */
    public static ViewGroup.MarginLayoutParams getRefreshLayoutParams(RefreshableView refreshableView) {
        return refreshableView.refreshLayoutParams;
    }

    public static ViewGroup.MarginLayoutParams setRefreshLayoutParams(RefreshableView refreshableView, ViewGroup.MarginLayoutParams refreshLayoutParams) {
        return refreshableView.refreshLayoutParams = refreshLayoutParams;
    }

    public static View getHeaderView(RefreshableView refreshableView) {
        return refreshableView.headerView;
    }

    public static int getCurrentTopMargin(RefreshableView refreshableView) {
        return refreshableView.currentTopMargin;
    }

    public static int getHiddenTopMargin(RefreshableView refreshableView) {
        return refreshableView.hiddenTopMargin;
    }

    public static int setRefreshState(RefreshableView refreshableView, int refreshState) {
        return refreshableView.refreshState = refreshState;
    }

    public static void refreshHeaderViews(RefreshableView refreshableView) {
        refreshableView.updateHeaderViews();
    }

    public static TextView getDescriptionView(RefreshableView refreshableView) {
        return refreshableView.descriptionView;
    }

    /**
     * Sets the description from a string resource on the UI thread, so it may be called from a
     * background thread.
     */
    public void setDescriptionRes(final int descriptionRes) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getDescriptionView(RefreshableView.this).setText(getResources().getString(descriptionRes));
            }
        });
    }

    /**
     * Called by startRefreshing when a released pull reaches margin 0.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

}
