/*
 * Shows one price tier of the nine-nine section: a vertical goods list fetched for that tier, and
 * a banner of promotion ads fetched by a separate request. The tier arrives as a name, and
 * initData turns it into its index in R.array.nine_nine_tab_name before sending it. Statistics
 * pages share the static shownTab. onLazyLoad records the list that became visible and starts its
 * page at once only when IndexNineNineFragment.tabStatActive is set. onTabStart replays the last
 * recorded list when the section tab is shown again. Scrolling drives float buttons owned by
 * IndexNineNineFragment.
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
import com.galrinex.shoppingguide.adapter.holder.AdBannerHolder;
import com.galrinex.shoppingguide.adapter.RecGoodsListLinearAdapter;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.model.GoodsNormalBean;
import com.galrinex.shoppingguide.model.db.Ad_Popularize_Data;
import com.galrinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.galrinex.shoppingguide.util.FloatButtonScrollListener;
import com.galrinex.shoppingguide.util.SpaceItemDecoration;
import com.galrinex.shoppingguide.util.browser.WebLauncher;
import com.galrinex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.g;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 九块九 列表：一个价格档的商品，顶部是推广广告
 */
public class NineNineListFragment extends BaseChildFragment {

    /** The list shown last; its analytics page starts again when the nine-nine tab is shown. */
    private static String shownTab;
    /**
     * Gets pages only when the ad request returns, through showAds.
     */
    private ConvenientBanner<Ad_Popularize_Data> adBanner;
    private RecyclerView recyclerView;
    private RecGoodsListLinearAdapter adapter;

    public static NineNineListFragment newInstance(String tabName) {
        Bundle args = new Bundle();
        args.putString("tab_name", tabName);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The nine-nine tab is shown: the shown list's analytics page starts.
     */
    public static void onTabStart() {
        // Stays null until some list has become visible through onLazyLoad, so showing the tab
        // before then starts no page.
        if (shownTab != null) {
            startStatPage(shownTab);
        }
    }

    /**
     * The every-rush tab is shown: its lists count as one more nine-nine list page.
     */
    public static void onRushTabStart() {
        startStatPage("every_rush");
    }

    /**
     * Each name gets the "nine_list_" prefix: a tier named X is logged as nine_list_X and the
     * every-rush pages as nine_list_every_rush. The same text goes to the log and to g.b.
     */
    private static void startStatPage(String name) {
        LogUtil.log("STAT_LOG_TAG-START->nine_list_" + name);
        g.b("nine_list_" + name);
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_banner_goods_list, container, false);
        adBanner = (ConvenientBanner<Ad_Popularize_Data>) contentView.findViewById(R.id.banner_goods_list);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_goods_list);
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR_VERTICAL, 8));
        adapter = new RecGoodsListLinearAdapter(context);
        recyclerView.setAdapter(adapter);
        // The button views come from IndexNineNineFragment's static getters, so every tier's list
        // reports its scrolling to the same shared buttons.
        recyclerView.addOnScrollListener(new FloatButtonScrollListener(IndexNineNineFragment.getRelativeFloatBtn(),
                IndexNineNineFragment.getLinearFloatBtnNum(), IndexNineNineFragment.getLinearFloatBtnToTop(),
                IndexNineNineFragment.getTvFloatBtnNumCurrent(), IndexNineNineFragment.getTvFloatBtnNumTotal()));
        // Data is requested as soon as the views are set up, not on lazy load; calling initData
        // again repeats both requests.
        initData();
    }

    @Override
    protected void onLazyLoad() {
        // onLazyLoad also runs when the page is hidden; only the shown case records the name, so
        // shownTab keeps the last list shown.
        if (isVisibleToUser) {
            shownTab = getArguments().getString("tab_name");
            // When the section's statistics window is not active, the name is only recorded here
            // and onTabStart starts its page later.
            if (IndexNineNineFragment.tabStatActive) {
                startStatPage(shownTab);
            }
        }
    }

    @Override
    public void initData() {
        Map<String, Object> param = new HashMap<>();
        param.put("r", ApiParamUtil.encode("goods/nine"));
        // This is the tier name's index in the string array: the third name gives 2. A name that
        // is not in the array gives -1, which is sent as it is.
        int tab = Arrays.asList(context.getResources().getStringArray(R.array.nine_nine_tab_name)).indexOf(getArguments().getString("tab_name"));
        // Adding the int to "" turns it into its decimal text before encoding.
        param.put("tab", ApiParamUtil.encode("" + tab));
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getGoodsList(ApiParamUtil.build(param, context)), new Action1<List<GoodsNormalBean>>() {
            @Override
            public void call(List<GoodsNormalBean> goods) {
                // Each reply replaces the whole list, so a reload does not append.
                adapter.setData(goods);
            }
        });
        Map<String, Object> adParam = new HashMap<>();
        adParam.put("r", ApiParamUtil.encode("index/ad"));
        // This request is independent of the goods request, and either reply can arrive first.
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getAdList(ApiParamUtil.build(adParam, context)), new Action1<List<Ad_Popularize_Data>>() {
            @Override
            public void call(List<Ad_Popularize_Data> ads) {
                showAds(ads);
            }
        });
    }

    private void showAds(final List<Ad_Popularize_Data> ads) {
        // Looping is turned on only with two or more ads.
        adBanner.setCanLoop(ads.size() > 1);
        adBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
        adBanner.setPages(new CBViewHolderCreator<AdBannerHolder>() {
            @Override
            public AdBannerHolder createHolder() {
                AdBannerHolder holder = new AdBannerHolder();
                holder.setOnItemClickListener(new AdBannerHolder.AdItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // ads is the same final list given to setPages, so position picks the
                        // tapped ad's link.
                        WebLauncher.open(context, ads.get(position).getLink(), 30000);
                    }
                });
                return holder;
            }
        }, ads);
    }
}
