/*
 * Shows goods as RecyclerView rows that SnapUpGoodsListLinearVH.bindData fills with the goods and
 * its position. setData swaps in a new list, kept as passed rather than copied, and redraws every
 * row.
 */
package com.galrinex.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.galrinex.shoppingguide.model.GoodsNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods list, one SnapUpGoodsListLinearVH row per goods.
 */
public class RecGoodsListLinearAdapter extends RecyclerView.Adapter<SnapUpGoodsListLinearVH> {

    private Context context;
    /**
     * Starts empty so the list shows no rows, rather than failing, before setData is called.
     */
    private List<GoodsNormalBean> goods = new ArrayList<>();

    public RecGoodsListLinearAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GoodsNormalBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public SnapUpGoodsListLinearVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the parent's layout params
        // and RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_snap_up_goods_linear, parent, false);
        return new SnapUpGoodsListLinearVH(view, context);
    }

    @Override
    public void onBindViewHolder(SnapUpGoodsListLinearVH holder, int position) {
        // The adapter position is also the goods index here, since this list has no header rows.
        holder.bindData(goods.get(position), position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
