package com.galrinex.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A vertical list inside a horizontal pager: it takes a drag only when it is more vertical than
 * horizontal, so sideways swipes go on to the pager.
 */
public class BetterRecyclerView extends RecyclerView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The down point is kept so each later move is measured from the start of the gesture.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            // Declines only once horizontal travel passes touch slop and beats vertical travel,
            // e.g. dx 40, dy 10 goes to the pager; otherwise RecyclerView decides as usual.
            if (dx > touchSlop && dx > dy) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
