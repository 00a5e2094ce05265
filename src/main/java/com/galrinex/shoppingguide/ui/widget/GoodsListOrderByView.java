/*
 * Builds a row of equal-width text options from a string array, one per name, and each option's
 * index is its sort value. The first option is highlighted when the bar is created. Tapping any
 * option highlights it and reports its index to the listener, if one is set.
 */
package com.galrinex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;

/**
 * The order-by bar of a goods list: one option per name of R.array.goods_order_by (as listed,
 * by sales, by price); tapping one selects it and reports its index.
 */
public class GoodsListOrderByView extends LinearLayout {

    private OnOrderByListener listener;

    public interface OnOrderByListener {
        void onOrderBy(int sort);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = getResources().getStringArray(R.array.goods_order_by);
        for (int i = 0; i < names.length; i++) {
            // A final copy of i gives each click listener its own index.
            final int sort = i;
            TextView option = new TextView(context);
            option.setText(names[i]);
            option.setGravity(Gravity.CENTER);
            option.setPadding(0, 24, 0, 24);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(sort);
                    // With no listener set, a tap still moves the highlight.
                    if (listener != null) {
                        listener.onOrderBy(sort);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among all options.
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    private void select(int sort) {
        // The selection is kept only as text color: the chosen index gets the highlight color and
        // every other option the title color.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == sort ? R.color.color_rush_hour_price : R.color.color_big_title));
        }
    }

    public void setOnOrderByListener(OnOrderByListener listener) {
        this.listener = listener;
    }
}
