/*
 * Lets the user drag this frame around inside its parent, kept within the parent's bounds. It
 * takes over a gesture only once a move goes farther than the touch slop from the down point, so
 * taps reach its children. From then on onTouchEvent moves it by each step of the finger.
 */
package com.galrinex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A float view the user can drag within its parent; a tap goes on to its content.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because the view itself moves; view-local
            // coordinates would shift under the finger.
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            // The position is clamped to 0 through parent size minus own size: with a parent 1080
            // wide and a view 200 wide, x stays between 0 and 880.
            setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + ev.getRawX() - downX)));
            setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + ev.getRawY() - downY)));
            // The reference point follows each step, so each move adds only the distance since the
            // last event.
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        return true;
    }
}
