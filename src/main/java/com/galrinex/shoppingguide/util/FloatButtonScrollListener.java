/*
 * Drives a list's floating button from scroll events. onScrolled shows the button only once the
 * first visible row is past position 0, and fills the counter with the last visible row against
 * the adapter's item count. onScrollStateChanged shows the counter while the list moves and swaps
 * in the to-top control once it stops.
 */
package com.galrinex.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a list's float button once the list is scrolled: "current/total" while it moves, the
 * to-top control, which scrolls the list back, while it rests.
 */
public class FloatButtonScrollListener extends RecyclerView.OnScrollListener {

    private final View floatButton;
    private final View numLayout;
    private final View toTop;
    private final TextView current;
    private final TextView total;

    public FloatButtonScrollListener(View floatButton, View numLayout, View toTop, TextView current, TextView total) {
        this.floatButton = floatButton;
        this.numLayout = numLayout;
        this.toTop = toTop;
        this.current = current;
        this.total = total;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        boolean resting = newState == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(resting ? View.GONE : View.VISIBLE);
        toTop.setVisibility(resting ? View.VISIBLE : View.GONE);
        // The click listener is set again on every state change. A tap jumps straight to row 0 and
        // hides the whole button itself.
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                floatButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast needs a LinearLayoutManager or one of its subclasses; any other layout manager
        // throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        floatButton.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        // The counter is one-based: with rows 0 to 9 visible in a 50-row adapter, current reads 10
        // and total reads 50.
        current.setText("" + (layoutManager.findLastVisibleItemPosition() + 1));
        total.setText("" + recyclerView.getAdapter().getItemCount());
    }
}
