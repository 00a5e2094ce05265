/*
 * Links the seven view fields of SnapUpGoodsListLinearVH to the views with matching ids in an item
 * layout, and clears them in unbind. Each id is a required lookup, so a layout missing any of them
 * makes bind fail with the quoted field description instead of leaving a field null.
 */
package com.galrinex.shoppingguide.adapter.holder;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;

public class SnapUpGoodsListLinearVH$$ViewBinder<T extends SnapUpGoodsListLinearVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.item_snap_recycler_image_goods_pic = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'"), R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
        target.item_snap_recycler_tv_goods_coupon = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'"), R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
        target.item_snap_recycler_linear_new_flag = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'"), R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
        target.item_snap_recycler_tv_goods_name = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'"), R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
        target.item_snap_recycler_tv_goods_price = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'"), R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
        target.item_snap_recycler_tv_sale_num = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'"), R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
        target.item_recycler_linear_coupon_bac = finder.castView(finder.findRequiredView(source, R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'"), R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");
    }

    @Override
    public void unbind(T target) {
        target.item_snap_recycler_image_goods_pic = null;
        target.item_snap_recycler_tv_goods_coupon = null;
        target.item_snap_recycler_linear_new_flag = null;
        target.item_snap_recycler_tv_goods_name = null;
        target.item_snap_recycler_tv_goods_price = null;
        target.item_snap_recycler_tv_sale_num = null;
        target.item_recycler_linear_coupon_bac = null;
    }
}
