/*
 * Binds a RecyclerView list of EveryRushGoodsBean rows, each drawn in a style picked from the
 * bean's countTime, followed by one footer row at the last position. On each bind, a countTag
 * derived from countTime is written back into the bean. That tag chooses between an upcoming
 * layout with a "距开始还有" countdown and an in-progress layout with the countdown hidden.
 * getItemViewType marks the last position as footer type -2 and returns the position for every
 * other row, and onCreateViewHolder maps -2 to a FooterViewHolder and other types to
 * ReadyGoodsViewHolder. Bound goods holders are kept in holders with their goods index, so
 * updateCountdowns can refresh the hour, minute and second texts from countTime between rebinds.
 */
package com.galrinex.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.galrinex.shoppingguide.adapter.holder.FooterViewHolder;
import com.galrinex.shoppingguide.model.EveryRushGoodsBean;
import com.galrinex.shoppingguide.util.number.NumberUtil;
import com.galrinex.shoppingguide.util.picload.PicLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日一淘 即将开始半价淘列表适配器
 */
public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each goods holder bound so far, kept once each; it is filled in onBindViewHolder, never
     * cleared here, and walked by updateCountdowns.
     */
    public List<ReadyGoodsViewHolder> holders;
    /**
     * Invoked with no null check on a row click, so setOnItemClickListener must run before rows
     * can be clicked.
     */
    private OnItemClickListener itemClickListener;
    private Context context;
    private Activity activity;
    /**
     * Must be non-null for getItemCount, binding and updateCountdowns. The beans in it are also
     * written to, since binding stores a countTag in each one.
     */
    private List<EveryRushGoodsBean> goods;//商品列表实体类集合
    //HeaderView 处理专用
    private int headerCount;//头部View个数
    /**
     * Always 0 once getItemViewType has run for a goods row, so adapter positions and goods
     * indexes match.
     */
    private int offset;

    @Override
    public int getItemCount() {
        // The goods rows plus one footer; with an empty list the footer is the only row.
        return goods.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public RecHalfFareReadyListAdapter1120(Activity activity, List<EveryRushGoodsBean> goods) {
        this.activity = activity;
        // The one activity serves both as the context for resources, Glide and row inflation and
        // as the activity handed to the header and footer holders.
        this.context = activity;
        this.goods = goods;
        this.holders = new ArrayList<>();
    }

    /**
     * Swaps in a new list reference and refreshes all rows; holder indexes that no longer fit the
     * new list are guarded in updateCountdowns.
     */
    public void setData(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Expects the adapter position; the footer position equals goods.size() and would be out of
     * range.
     */
    public EveryRushGoodsBean getItem(int position) {
        return goods.get(position - offset);
    }

    /**
     * Writes each bound row's hour, minute and second texts from its goods' countTime (seconds).
     */
    public void updateCountdowns() {
        // For countTime 59 the three texts become "00", "00" and "59"; for 7200 they become "02",
        // "00" and "00". Rows in the in-progress layout also get their texts written, but their
        // countdown block is hidden.
        for (ReadyGoodsViewHolder holder : holders) {
            // Skips holders whose last bound index no longer fits, such as after setData with a
            // shorter list.
            if (holder.position < goods.size()) {
                long countTime = goods.get(holder.position).getCountTime();
                holder.hourText.setText(String.format("%02d", countTime / 3600));
                holder.minuteText.setText(String.format("%02d", countTime % 3600 / 60));
                holder.secondText.setText(String.format("%02d", countTime % 60));
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReadyGoodsViewHolder) {
            ReadyGoodsViewHolder readyGoodsViewHolder = (ReadyGoodsViewHolder) holder;
            // Records the goods index for updateCountdowns; rebinding the holder at another
            // position overwrites it.
            readyGoodsViewHolder.setPosition(position - offset);

            // A recycled holder is bound many times, and the contains check keeps it in holders
            // only once.
            if (!holders.contains(holder)) {
                holders.add(readyGoodsViewHolder);
            }

            final EveryRushGoodsBean everyRushGoodsBean = goods.get(position - offset);

            // A round tag of null, "" or the literal "null" counts as absent and hides the
            // progress and oval layouts.
            if (everyRushGoodsBean.getRushRoundTag() == null || everyRushGoodsBean.getRushRoundTag().equals("") || everyRushGoodsBean.getRushRoundTag().equals("null")) {
                readyGoodsViewHolder.progressBaseLayout.setVisibility(View.GONE);
                readyGoodsViewHolder.ovalLayout.setVisibility(View.GONE);
            } else {
                readyGoodsViewHolder.progressBaseLayout.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.ovalLayout.setVisibility(View.VISIBLE);
            }

            // The tag is recomputed from countTime on every bind and stored in the bean: more than
            // 1 second left gives 10000003, while 1, 0 or a negative value gives 10000002. For
            // example, countTime 2 picks the upcoming layout and countTime 1 the in-progress one.
            if (everyRushGoodsBean.getCountTime() > 1L) {
                everyRushGoodsBean.setCountTag(10000003);
            } else {
                everyRushGoodsBean.setCountTag(10000002);
            }

            if (everyRushGoodsBean.getCountTag() == 10000001) {
                /*已经结束*/
                readyGoodsViewHolder.progressBar3.setVisibility(View.GONE);
                readyGoodsViewHolder.rightView.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.middleView.setVisibility(View.GONE);
                readyGoodsViewHolder.countdownLayout.setVisibility(View.GONE);
                readyGoodsViewHolder.rushingIcon.setVisibility(View.GONE);
                readyGoodsViewHolder.roundTagText.setText(everyRushGoodsBean.getRushRoundTag() + " 场");
                readyGoodsViewHolder.roundIngText.setVisibility(View.GONE);
                readyGoodsViewHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                readyGoodsViewHolder.statusText.setText("去购买");
                readyGoodsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                readyGoodsViewHolder.statusIngImage.setVisibility(View.GONE);
            } else if (everyRushGoodsBean.getCountTag() == 10000002) {
                /*正在进行中*/
                readyGoodsViewHolder.progressBar3.setVisibility(View.VISIBLE);
                // In the in-progress layout, the countdown block and both the right and middle
                // views are hidden, and the white "现在抢" status with its icon is shown. A row
                // therefore switches layout on the first rebind after its countTime reaches 1.
                readyGoodsViewHolder.rightView.setVisibility(View.GONE);
                readyGoodsViewHolder.middleView.setVisibility(View.GONE);
                readyGoodsViewHolder.rushingIcon.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.roundIngText.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.countdownLayout.setVisibility(View.GONE);
                readyGoodsViewHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.roundTagText.setText(everyRushGoodsBean.getRushRoundTag());
                readyGoodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                readyGoodsViewHolder.statusText.setText("现在抢");
                readyGoodsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                readyGoodsViewHolder.statusIngImage.setVisibility(View.VISIBLE);
            } else if (everyRushGoodsBean.getCountTag() == 10000003) {
                /*即将开始*/
                readyGoodsViewHolder.progressBar3.setVisibility(View.GONE);
                // In the upcoming layout, the middle view and countdown block are shown and the
                // sold-volume block is hidden. The digits themselves come from updateCountdowns,
                // not from this bind.
                readyGoodsViewHolder.rightView.setVisibility(View.GONE);
                readyGoodsViewHolder.middleView.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.roundTagText.setText(everyRushGoodsBean.getRushRoundTag());
                readyGoodsViewHolder.rushingIcon.setVisibility(View.GONE);
                readyGoodsViewHolder.roundIngText.setVisibility(View.GONE);
                readyGoodsViewHolder.soldVolumeLayout.setVisibility(View.GONE);
                readyGoodsViewHolder.countdownLayout.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.countRemindText.setText("距开始还有");
                readyGoodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                readyGoodsViewHolder.statusText.setText("即将开始");
                readyGoodsViewHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.roundTagText.setText(everyRushGoodsBean.getRushRoundTag());
                readyGoodsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                readyGoodsViewHolder.statusIngImage.setVisibility(View.GONE);
            }

            //商品主图
            PicLoadUtil.loadImage(context, everyRushGoodsBean.getPic_url(), readyGoodsViewHolder.goodsImage);

            // Calls equals on activity_type itself, so a null value throws here. "3" and "2" each
            // load a badge drawable through Glide, and every other value hides the image so a
            // recycled row does not keep an earlier badge.
            if (everyRushGoodsBean.getActivity_type().equals("3")) {
                readyGoodsViewHolder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(readyGoodsViewHolder.tag1Image);
            } else if (everyRushGoodsBean.getActivity_type().equals("2")) {
                readyGoodsViewHolder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(readyGoodsViewHolder.tag1Image);
            } else {
                readyGoodsViewHolder.tag1Image.setVisibility(View.GONE);
            }

            //商品名称
            readyGoodsViewHolder.goodsNameText.setText(everyRushGoodsBean.getName());

            // The second tag appears only when yijuhua holds real text (not null, "" or "null")
            // and Hd_leixing is "1", "2" or "3", which picks the time, cart or gift icon.
            // Hd_leixing must then be non-null, because equals is called on it.
            if (everyRushGoodsBean.getYijuhua() != null && !everyRushGoodsBean.getYijuhua().equals("")
                    && !everyRushGoodsBean.getYijuhua().equals("null")) {
                if (everyRushGoodsBean.getHd_leixing().equals("1")) {
                    /*时间*/
                    readyGoodsViewHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(readyGoodsViewHolder.tag2Image);
                    readyGoodsViewHolder.tag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else if (everyRushGoodsBean.getHd_leixing().equals("2")) {
                    /*购物车*/
                    readyGoodsViewHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(readyGoodsViewHolder.tag2Image);
                    readyGoodsViewHolder.tag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else if (everyRushGoodsBean.getHd_leixing().equals("3")) {
                    /*限时礼*/
                    readyGoodsViewHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(readyGoodsViewHolder.tag2Image);
                    readyGoodsViewHolder.tag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else {
                    readyGoodsViewHolder.tag2Layout.setVisibility(View.GONE);
                }
            } else {
                readyGoodsViewHolder.tag2Layout.setVisibility(View.GONE);
            }

            // Null, empty and literal "null" values hide the third tag, and anything else is shown
            // as its text.
            if (everyRushGoodsBean.getSubstract() != null && !everyRushGoodsBean.getSubstract().equals("")
                    && !everyRushGoodsBean.getSubstract().equals("null")) {
                readyGoodsViewHolder.tag3Layout.setVisibility(View.VISIBLE);
                readyGoodsViewHolder.tag3Text.setText(everyRushGoodsBean.getSubstract());
            } else {
                readyGoodsViewHolder.tag3Layout.setVisibility(View.GONE);
            }

            //商品价格
            readyGoodsViewHolder.priceText.setText(NumberUtil.format(everyRushGoodsBean.getSale_price()));

            //商品已售数量
            readyGoodsViewHolder.soldVolumeText.setText(NumberUtil.format(everyRushGoodsBean.getItem_sold_num()));

            // Replaced on every bind; the position is read with getAdapterPosition() at click
            // time, so it reflects the adapter's current order rather than the position passed to
            // this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, pos);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer is bound with fixed arguments, and its click handler does nothing.
            footerHolder.bind(10, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        headerCount = 1;
        // With headerCount at 1 this is position == goods.size(); with 3 goods, positions 0 to 2
        // are goods and position 3 is the footer.
        if (position + headerCount == goods.size() + 1) return -2;//FooterView
        offset = 0;
        // Each goods position is its own view type, so RecyclerView only reuses a cached holder
        // for that same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //创建HeaderView、FooterView、普通View
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else {
            // Inflated with parent for its layout params but not attached, since RecyclerView
            // attaches item views itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new ReadyGoodsViewHolder(view);
        }
        return holder;
    }

    /**
     * Keeps one goods row's view references and the goods index last bound to it.
     */
    class ReadyGoodsViewHolder extends RecyclerView.ViewHolder {
        private int position;//ViewHolder所在position
        public ReadyGoodsViewHolder(View itemView) {
            super(itemView);
        }

        private void setPosition(int position) {
            this.position = position;
        }

        /**
         * These initializers run after super(itemView) returns, so itemView is set before any
         * lookup; the lookups are done once per holder and reused on every bind.
         */
        RelativeLayout progressBaseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        View progressBar1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);//进度条背景1
        View progressBar2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);//进度条背景2
        View progressBar3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);//进度条背景3

        View leftView = itemView.findViewById(R.id.item_view_left),
                middleView = itemView.findViewById(R.id.item_view_middle),
                rightView = itemView.findViewById(R.id.item_view_right);//左侧、中间、右侧视图

        LinearLayout roundBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);//抢购图标
        TextView roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);//每日一淘 场次标签
        TextView roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);//每日一淘 场次 抢购中字样

        LinearLayout countdownLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);//每日一淘 倒计时基础布局
        TextView countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);

        LinearLayout hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);//倒计时小时布局
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);//小时
        LinearLayout minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);//分钟布局
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);//秒布局
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);

        ImageView goodsImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);//商品图片
        ImageView tag1Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);//标签1

        TextView goodsNameText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);//产品标题
        LinearLayout tag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);//产品标签2
        ImageView tag2Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout tag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);//产品标签3
        TextView tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);

        TextView priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);//价格
        LinearLayout soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);//已售数量布局
        TextView soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);

        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);//状态布局
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);//状态文字
        ImageView statusIngImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);//抢购中图标
    }

}
