/*
 * Links the eleven view fields of SnapUpGoodsListGridVH to the views in an item layout, and clears
 * them again. bind looks up each id in the source through the finder, casts the view to the
 * field's declared type and stores it; unbind sets the same eleven fields back to null. The
 * holder's bindData reads these fields, so bind must have run before it.
 */
package com.galrinex.shoppingguide.adapter.holder;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;

/**
 * T is bounded by SnapUpGoodsListGridVH so that bind and unbind can write its package-private
 * fields directly.
 */
public class SnapUpGoodsListGridVH$$ViewBinder<T extends SnapUpGoodsListGridVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id and the field description are passed twice, once for the lookup and once for the
        // cast, so an error from either step names the same field.
        target.item_snap_recycler_image_goods_pic = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'"), R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
        target.item_snap_iv_double_eleven_tag = finder.castView(finder.findRequiredView(source, R.id.item_snap_iv_double_eleven_tag, "field 'item_snap_iv_double_eleven_tag'"), R.id.item_snap_iv_double_eleven_tag, "field 'item_snap_iv_double_eleven_tag'");
        target.item_snap_recycler_tv_goods_coupon = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'"), R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
        target.item_snap_recycler_linear_new_flag = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'"), R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
        target.item_snap_recycler_linear_video_tag = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_linear_video_tag, "field 'item_snap_recycler_linear_video_tag'"), R.id.item_snap_recycler_linear_video_tag, "field 'item_snap_recycler_linear_video_tag'");
        target.item_snap_recycler_tv_goods_name = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'"), R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
        target.item_snap_recycler_tv_goods_price = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'"), R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
        target.item_snap_recycler_tv_goods_price_tag = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price_tag, "field 'item_snap_recycler_tv_goods_price_tag'"), R.id.item_snap_recycler_tv_goods_price_tag, "field 'item_snap_recycler_tv_goods_price_tag'");
        target.item_snap_recycler_rank = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_rank, "field 'item_snap_recycler_rank'"), R.id.item_snap_recycler_rank, "field 'item_snap_recycler_rank'");
        target.item_snap_recycler_tv_sale_num = finder.castView(finder.findRequiredView(source, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'"), R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
        target.item_recycler_gird_coupon_bac = finder.castView(finder.findRequiredView(source, R.id.item_recycler_gird_coupon_bac, "field 'item_recycler_gird_coupon_bac'"), R.id.item_recycler_gird_coupon_bac, "field 'item_recycler_gird_coupon_bac'");
    }

    @Override
    public void unbind(T target) {
        target.item_snap_recycler_image_goods_pic = null;
        target.item_snap_iv_double_eleven_tag = null;
        target.item_snap_recycler_tv_goods_coupon = null;
        target.item_snap_recycler_linear_new_flag = null;
        target.item_snap_recycler_linear_video_tag = null;
        target.item_snap_recycler_tv_goods_name = null;
        target.item_snap_recycler_tv_goods_price = null;
        target.item_snap_recycler_tv_goods_price_tag = null;
        target.item_snap_recycler_rank = null;
        target.item_snap_recycler_tv_sale_num = null;
        target.item_recycler_gird_coupon_bac = null;
    }
}
