/*
 * Shows one page of the Today section in a two-column grid. With a null cid it is the editors'
 * picks page: it loads banners and goods for day 0 and publishes its adapter in the static
 * picksAdapter so appendPicks can add goods later. With a cid it loads that category's goods and
 * loads them again each time the order-by bar reports a new sort. The adapter decides which
 * positions fill a whole row, and the grid's span lookup follows that. Scrolling drives float
 * buttons owned by IndexTodayNewsFragment.
 */
package com.galrinex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.adapter.RecTodayGoodsListAdapter;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.model.GoodsNormalBean;
import com.galrinex.shoppingguide.model.XbtjBean;
import com.galrinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.galrinex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.galrinex.shoppingguide.util.FloatButtonScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 今日 一页：小编推荐（cid 为空）或一个分类的商品
 */
public class TodayGoodsListFragment extends BaseChildFragment {

    /** The editors' picks page's list, which yesterday's picks are appended to. */
    private static RecTodayGoodsListAdapter picksAdapter;
    private RecyclerView recyclerView;
    private RecTodayGoodsListAdapter adapter;

    public static TodayGoodsListFragment newInstance(String cid, String categoryImage) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("image", categoryImage);
        TodayGoodsListFragment fragment = new TodayGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds goods to the picks page that set up its views last; a null-cid page must have run
     * initViews first so that picksAdapter is set.
     */
    public static void appendPicks(List<GoodsNormalBean> goods) {
        picksAdapter.appendGoods(goods);
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_today_goods_list, container, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_today_goods);
    }

    @Override
    protected void initViews() {
        final String cid = getArguments().getString("cid");
        // The order-by callback captures cid, so each new sort reloads this page's own category.
        // The category image comes from the arguments.
        adapter = new RecTodayGoodsListAdapter(getActivity(), getArguments().getString("image"), new GoodsListOrderByView.OnOrderByListener() {
            @Override
            public void onOrderBy(int sort) {
                loadCategory(cid, sort);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A full-row item takes both spans and any other item takes one, so two ordinary
                // items share a row.
                return adapter.isFullRow(position) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FloatButtonScrollListener(IndexTodayNewsFragment.getFloatBtnLayout(),
                IndexTodayNewsFragment.getFloatBtnNumLayout(), IndexTodayNewsFragment.getFloatToTopLayout(),
                IndexTodayNewsFragment.getCurrentNumText(), IndexTodayNewsFragment.getTotalNumText()));
        if (cid == null) {
            // A later picks page replaces an earlier one here.
            picksAdapter = adapter;
            Map<String, Object> param = new HashMap<>();
            param.put("r", ApiParamUtil.encode("goods/xbtj"));
            // The first load always asks for day 0.
            param.put("day", ApiParamUtil.encode("0"));
            ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getXbtj(ApiParamUtil.build(param, context)), new Action1<XbtjBean>() {
                @Override
                public void call(XbtjBean picks) {
                    adapter.setData(picks.getBanners(), picks.getGoods());
                }
            });
        } else {
            // Category pages start with sort 0, which matches the option GoodsListOrderByView
            // highlights when it is created.
            loadCategory(cid, 0);
        }
    }

    private void loadCategory(String cid, int sort) {
        Map<String, Object> param = new HashMap<>();
        param.put("r", ApiParamUtil.encode("goods/list"));
        param.put("cid", ApiParamUtil.encode(cid));
        param.put("sort", ApiParamUtil.encode("" + sort));
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getGoodsList(ApiParamUtil.build(param, context)), new Action1<List<GoodsNormalBean>>() {
            @Override
            public void call(List<GoodsNormalBean> goods) {
                // Banners are null, so category pages show only goods, and each sort replaces the
                // previous list.
                adapter.setData(null, goods);
            }
        });
    }
}
