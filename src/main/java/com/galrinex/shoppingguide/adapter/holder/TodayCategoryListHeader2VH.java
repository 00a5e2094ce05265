/*
 * Holder for a list header that carries a GoodsListOrderByView. The constructor looks that view up
 * by id rather than through a bound field, and keeps it in a public field so callers can reach it.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context context;

    public GoodsListOrderByView orderByView;

    public TodayCategoryListHeader2VH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        orderByView =  (GoodsListOrderByView) view.findViewById(R.id.item_order_view_today_category);
    }

    /**
     * This only makes the view visible; nothing in this holder hides it again.
     */
    public void showOrderView(){
        orderByView.setVisibility(View.VISIBLE);
    }
}
