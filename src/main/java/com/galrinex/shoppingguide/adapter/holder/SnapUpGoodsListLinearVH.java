/*
 * Shows one goods item as a list row. The constructor binds the annotated view fields and keeps
 * the context, and bindData writes a GoodsNormalBean's image, title, coupon value, sales count and
 * price into them. Unlike the grid holder, it leaves the image size to the layout and shows no
 * rank.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.model.GoodsNormalBean;
import com.galrinex.shoppingguide.util.number.NumberUtil;
import com.galrinex.shoppingguide.util.picload.PicLoadUtil;

/**
 * @描述: 每日秒抢-列表ViewHolder
 */

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;
    private Context context;
    @Bind(R.id.item_recycler_linear_coupon_bac)
    LinearLayout item_recycler_linear_coupon_bac;

    public SnapUpGoodsListLinearVH(View view, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
    }

    /**
     * This runs each time a reused row is rebound, so the flag visibility and the coupon
     * background are written in both branches to overwrite the previous item's state.
     */
    public void bindData(final GoodsNormalBean goodsNormalBean, int position) {

        // 设置商品图片
        PicLoadUtil.loadImage(context, goodsNormalBean.getImage(), item_snap_recycler_image_goods_pic);

        // 设置新标识及优惠券背景
        if (goodsNormalBean.getIs_new() == 1) {
            // The same rule as the grid holder applies here: is_new == 1 shows the new flag and
            // the coupon1 background.
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        } else {
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }

        // 设置商品名称
        item_snap_recycler_tv_goods_name.setText(goodsNormalBean.getTitle());
        // 设置优惠券面额
        item_snap_recycler_tv_goods_coupon.setText(NumberUtil.format(goodsNormalBean.getCoupon_value()));
        // 设置已销售数量
        item_snap_recycler_tv_sale_num.setText(goodsNormalBean.getSell_num());
        // 设置价格
        item_snap_recycler_tv_goods_price.setText(NumberUtil.format(goodsNormalBean.getPrice()));
    }
}
