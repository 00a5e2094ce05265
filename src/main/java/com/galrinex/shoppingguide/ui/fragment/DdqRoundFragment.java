/*
 * Shows one rush-buy round that is passed in as an argument: a banner built from the round's
 * banners and a vertical list of its goods. newInstance stores the round in the arguments. The
 * base class calls onInflateLayout to inflate the layout and find both views, then calls
 * initViews, which reads the round back and fills both views from it with no network request.
 * Tapping a banner page opens that banner's link through WebLauncher.
 */
package com.galrinex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.adapter.RecGoodsListLinearAdapter;
import com.galrinex.shoppingguide.adapter.holder.DdqBannerHolder;
import com.galrinex.shoppingguide.model.RushBuyRoundBean;
import com.galrinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrinex.shoppingguide.util.SpaceItemDecoration;
import com.galrinex.shoppingguide.util.browser.WebLauncher;

/**
 * 咚咚抢 一场：本场横幅与商品
 */
public class DdqRoundFragment extends BaseChildFragment {

    private ConvenientBanner banner;
    private RecyclerView recyclerView;

    /**
     * The key "round" must match the one initViews reads back; the bean has to be Serializable for
     * putSerializable to accept it.
     */
    public static DdqRoundFragment newInstance(RushBuyRoundBean round) {
        Bundle args = new Bundle();
        args.putSerializable("round", round);
        DdqRoundFragment fragment = new DdqRoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_banner_goods_list, container, false);
        banner = (ConvenientBanner) contentView.findViewById(R.id.banner_goods_list);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_goods_list);
    }

    @Override
    protected void initViews() {
        final RushBuyRoundBean round = (RushBuyRoundBean) getArguments().getSerializable("round");
        // Looping is turned on only with two or more banners, so one page or none never cycles.
        banner.setCanLoop(round.getBanners().size() > 1);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
        banner.setPages(new CBViewHolderCreator<DdqBannerHolder>() {
            @Override
            public DdqBannerHolder createHolder() {
                DdqBannerHolder holder = new DdqBannerHolder();
                holder.setOnItemClickListener(new DdqBannerHolder.DdqItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes the same banner list handed to setPages below, so the
                        // tapped page maps to its own banner's link.
                        WebLauncher.open(context, round.getBanners().get(position).getLink(), 30000);
                    }
                });
                return holder;
            }
        }, round.getBanners());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR_VERTICAL, 8));
        RecGoodsListLinearAdapter adapter = new RecGoodsListLinearAdapter(context);
        recyclerView.setAdapter(adapter);
        // The goods come straight from the round argument and are set once, after the adapter is
        // attached.
        adapter.setData(round.getGoods());
    }
}
