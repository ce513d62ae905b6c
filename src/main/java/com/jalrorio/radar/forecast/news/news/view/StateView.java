package com.jalrorio.radar.forecast.news.news.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.pro.R;

/**
 * Cover over a screen's content showing loading, empty or retry; showContent hides it. A tap in
 * the retry state goes to the retry listener.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public final ProgressBar loadingView;
    public final TextView messageView;
    public OnRetryClickListener retryClickListener;

    public StateView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        setClickable(true);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryClickListener != null) {
                    retryClickListener.onRetryClick();
                }
            }
        });
        showContent();
    }

    /** Adds a StateView over the whole of the parent. */
    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryClickListener = listener;
    }

    public void showLoading() {
        show(true, 0);
    }

    public void showEmpty() {
        show(false, R.string.news_empty);
    }

    public void showRetry() {
        show(false, R.string.news_retry);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private void show(boolean loading, int message) {
        setVisibility(VISIBLE);
        bringToFront();
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        messageView.setVisibility(loading ? GONE : VISIBLE);
        messageView.setClickable(message == R.string.news_retry);
        if (!loading) {
            messageView.setText(message);
        }
    }
}
