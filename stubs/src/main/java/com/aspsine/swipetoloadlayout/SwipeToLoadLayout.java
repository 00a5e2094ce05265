/*
 * Stand-in for the SwipeToLoadLayout library's pull-to-refresh layout (not served by a reachable
 * registry), written from its callers: while refresh is enabled, a downward pull of its content
 * past the trigger distance starts refreshing, shows the spinner and calls the listener; the
 * caller stops it with setRefreshing(false).
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends FrameLayout {

    private static final String TAG = "SwipeToLoadLayout";

    private final int touchSlop;
    private final int triggerDistance;
    private ProgressBar spinner;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean debug;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        spinner = new ProgressBar(getContext());
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        if (debug) {
            Log.d(TAG, "refreshing " + refreshing);
        }
        if (refreshing && listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || refreshing) {
            return false;
        }
        float pulled = ev.getY() - downY;
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(Math.max(0, pulled / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled / 2 >= triggerDistance) {
                    setRefreshing(true);
                }
                return true;
            default:
                return true;
        }
    }
}
