/*
 * Shows one goods item in a two-column grid. The constructor binds the annotated views and works
 * out a square image size from half the screen width. bindData then copies a GoodsNormalBean into
 * those views for a given list position. RecyclerView reuses holders, so bindData sets each
 * optional element in both directions (shown or hidden, filled or cleared), and no state from a
 * previous item survives.
 */
package com.galrinex.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.model.GoodsNormalBean;
import com.galrinex.shoppingguide.util.common.DensityUtil;
import com.galrinex.shoppingguide.util.number.NumberUtil;
import com.galrinex.shoppingguide.util.picload.PicLoadUtil;

/**
 * @描述: 每日秒抢-列表ViewHolder
 */

public class SnapUpGoodsListGridVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_iv_double_eleven_tag)
    ImageView item_snap_iv_double_eleven_tag;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_linear_video_tag)
    LinearLayout item_snap_recycler_linear_video_tag;
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_goods_price_tag)
    TextView item_snap_recycler_tv_goods_price_tag;
    @Bind(R.id.item_snap_recycler_rank)
    TextView item_snap_recycler_rank;
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;
    @Bind(R.id.item_recycler_gird_coupon_bac)
    LinearLayout item_recycler_gird_coupon_bac;
    private Context context;
    /**
     * Side length in pixels of the square goods image, fixed once at construction.
     */
    private int itemWidth;

    public SnapUpGoodsListGridVH(View view, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        // Takes the screen width, subtracts the dp2px margin term and halves the result for two
        // columns. For example, if dp2px yields 0 for 0.0 dp, a 1080-pixel-wide screen gives 540.
        itemWidth = (this.context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this.context, 0.0)) / 2;
    }

    /**
     * position is the adapter position, and the rank shows it 1-based, so position 0 shows "1".
     * The "" concatenation turns the rank into text, because setText with an int would look up a
     * string resource instead.
     */
    public void bindData(final GoodsNormalBean goodsNormalBean, int position) {
        // The cast requires the image view's parent to be a RelativeLayout. Both sides are set to
        // itemWidth so the picture stays square.
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) item_snap_recycler_image_goods_pic.getLayoutParams();
        ivParams.height = itemWidth;
        ivParams.width = itemWidth;
        item_snap_recycler_image_goods_pic.setLayoutParams(ivParams);

        // 设置排名
        item_snap_recycler_rank.setText((position + 1) + "");

        // 设置商品图片
        PicLoadUtil.loadImage(context, goodsNormalBean.getImage(), item_snap_recycler_image_goods_pic);
        // 设置优惠券面额
        item_snap_recycler_tv_goods_coupon.setText(NumberUtil.format(goodsNormalBean.getCoupon_value()));
        // 设置新标识及优惠券背景
        if (goodsNormalBean.getIs_new() == 1) {
            // An is_new value of 1 shows the flag. Any other value hides it and uses the other
            // coupon background.
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_gird_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        } else {
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_gird_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }

        // The video tag follows the same rule as the new flag: only a value of 1 shows it.
        if (goodsNormalBean.getIs_video() == 1) {
            item_snap_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_snap_recycler_linear_video_tag.setVisibility(View.GONE);
        }

        // 设置商品名称
        item_snap_recycler_tv_goods_name.setText(goodsNormalBean.getTitle());
        // 设置价格
        item_snap_recycler_tv_goods_price.setText(NumberUtil.format(goodsNormalBean.getPrice()));
        // 设置已销售数量
        item_snap_recycler_tv_sale_num.setText(goodsNormalBean.getSell_num());

        // 双十一相关
        String goodsTagUrl = goodsNormalBean.getGoods_tag_icon();
        // TextUtils.isEmpty is true for both null and "", so either one hides the tag view, and
        // Glide is only asked to load when a URL is present.
        if (!TextUtils.isEmpty(goodsTagUrl)) {
            item_snap_iv_double_eleven_tag.setVisibility(View.VISIBLE);
            Glide.with(context).load(goodsTagUrl).into(item_snap_iv_double_eleven_tag);
        } else {
            item_snap_iv_double_eleven_tag.setVisibility(View.GONE);
        }
        // 设置价格标签
        if (!TextUtils.isEmpty(goodsNormalBean.getPrice_tag())) {
            item_snap_recycler_tv_goods_price_tag.setText(goodsNormalBean.getPrice_tag());
        } else {
            // Clearing the text rather than leaving it in place keeps a recycled holder from
            // showing the previous item's price tag.
            item_snap_recycler_tv_goods_price_tag.setText("");
        }
    }
}
