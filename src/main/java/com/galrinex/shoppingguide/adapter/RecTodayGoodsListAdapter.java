/*
 * Builds one Today page as a single list of rows: headers, then one row per goods, then a footer
 * on the picks page only. Which page it is gets fixed at construction by whether categoryImage is
 * null, and every row count and type below follows from that. isFullRow lets a grid layout give
 * headers and the footer the full width while goods rows share it.
 */
package com.galrinex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.adapter.holder.SnapUpGoodsListGridVH;
import com.galrinex.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.galrinex.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.galrinex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.galrinex.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.galrinex.shoppingguide.model.GoodsNormalBean;
import com.galrinex.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.List;

/**
 * A Today page: the editors' picks (banner, goods, the yesterday footer) or a category (its image,
 * the order-by bar, goods), the goods in a grid.
 */
public class RecTodayGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type ids; they only need to differ, and only TYPE_GOODS counts as a grid cell in
     * isFullRow.
     */
    private static final int TYPE_XBTJ_HEADER = 1;
    private static final int TYPE_CATEGORY_IMAGE = 2;
    private static final int TYPE_ORDER_BY = 3;
    private static final int TYPE_GOODS = 4;
    private static final int TYPE_XBTJ_FOOTER = 5;

    private Activity activity;
    /** The category's image; null on the editors' picks page. */
    private String categoryImage;
    private GoodsListOrderByView.OnOrderByListener orderByListener;
    private List<String> banners = new ArrayList<>();
    private List<GoodsNormalBean> goods = new ArrayList<>();

    public RecTodayGoodsListAdapter(Activity activity, String categoryImage, GoodsListOrderByView.OnOrderByListener orderByListener) {
        this.activity = activity;
        this.categoryImage = categoryImage;
        this.orderByListener = orderByListener;
    }

    private boolean isPicks() {
        return categoryImage == null;
    }

    /**
     * The picks page has its banner header; a category page has the image and the order-by bar.
     */
    private int headerCount() {
        return isPicks() ? 1 : 2;
    }

    public void setData(List<String> banners, List<GoodsNormalBean> goods) {
        this.banners = banners;
        // Goods are copied so appendGoods can grow the list without touching the caller's; banners
        // are kept as passed.
        this.goods = new ArrayList<>(goods);
        notifyDataSetChanged();
    }

    public void appendGoods(List<GoodsNormalBean> more) {
        goods.addAll(more);
        notifyDataSetChanged();
    }

    /** Whether the row spans the whole grid width. */
    public boolean isFullRow(int position) {
        return getItemViewType(position) != TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // For 10 goods, a category page has 2 + 10 = 12 rows and the picks page 1 + 10 + 1 = 12.
        return headerCount() + goods.size() + (isPicks() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return isPicks() ? TYPE_XBTJ_HEADER : position == 0 ? TYPE_CATEGORY_IMAGE : TYPE_ORDER_BY;
        }
        // Past the goods only the picks footer can remain, as a category page counts no row after
        // its goods; with 1 header and 3 goods, positions 1 to 3 are goods and 4 is the footer.
        return position < headerCount() + goods.size() ? TYPE_GOODS : TYPE_XBTJ_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case TYPE_XBTJ_HEADER:
                return new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, parent, false), activity);
            case TYPE_CATEGORY_IMAGE:
                return new TodayCategoryListHeader1VH(inflater.inflate(R.layout.item_today_category_list_header1, parent, false), activity);
            case TYPE_ORDER_BY:
                TodayCategoryListHeader2VH orderBy = new TodayCategoryListHeader2VH(inflater.inflate(R.layout.item_today_category_list_header2, parent, false), activity);
                // The sort listener is given once, when the bar is created, so onBindViewHolder
                // only needs to show the bar.
                orderBy.orderByView.setOnOrderByListener(orderByListener);
                return orderBy;
            case TYPE_GOODS:
                return new SnapUpGoodsListGridVH(inflater.inflate(R.layout.item_recycler_snap_up_goods_grid, parent, false), activity);
            default:
                XbtjFooterVH footer = new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, parent, false), activity);
                // The footer gets its click listener here and receives no data on bind.
                footer.bindClickListener();
                return footer;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers are rebound from the fields each time; a goods row reads index position minus
        // the header count, so position 2 on a category page shows goods 0.
        if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).bindImages(banners);
        } else if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).setCategoryImage(categoryImage);
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            ((TodayCategoryListHeader2VH) holder).showOrderView();
        } else if (holder instanceof SnapUpGoodsListGridVH) {
            ((SnapUpGoodsListGridVH) holder).bindData(goods.get(position - headerCount()), position - headerCount());
        }
    }
}
