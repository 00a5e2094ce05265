/*
 * Holds a list header row and keeps the activity it was given; it binds no data and finds no child
 * views.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每日一淘 列表头部
 */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    private Activity activity;

    public EveryRushListHeaderVH(View view, Activity activity) {
        super(view);
        this.activity = activity;
    }
}
