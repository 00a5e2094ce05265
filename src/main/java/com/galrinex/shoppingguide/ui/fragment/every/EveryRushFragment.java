/*
 * Shows a banner image above a two-page ViewPager, the first page an EveryRushListIngFragment1120
 * and the second an EveryRushListReadyFragment1120, with two header tabs whose height, background,
 * icon and text colour mark the selected page. onInflateLayout stores the pager, the cut-line view
 * and the refresh layout in static fields, which the child list fragments and setCurrentPage use
 * directly, so the most recently inflated instance is the one they act on. initView then builds
 * the pages, routes tab clicks and page swipes to the same styling methods, loads the banner and
 * registers for pull-to-refresh, which starts disabled and is switched on by the first page's
 * scroll listener.
 */
package com.galrinex.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.galrinex.shoppingguide.ui.fragment.NineNineListFragment;
import com.galrinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrinex.shoppingguide.util.common.DensityUtil;
import com.galrinex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 详情：疯抢列表
 */
public class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    /**
     * Static so the list fragments can enable, disable and stop the refresh without a reference to
     * this fragment; reassigned on every onInflateLayout.
     */
    public static SwipeToLoadLayout refreshLayout;
    /**
     * The first page's scroll listener reads its on-screen position to decide whether
     * pull-to-refresh may start.
     */
    public static View cutLineView;
    /**
     * Set true in onTabStart and cleared in onTabLeave only while isStatStarted is true.
     */
    public static boolean rushTabActive = false;
    /**
     * Static so setCurrentPage works without an instance; it stays null until some instance has
     * inflated its layout.
     */
    static ViewPager viewPager;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;

    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    /**
     * Taken from the "banner" argument in onInflateLayout and handed to Glide in initView.
     */
    private String bannerUrl;
    /**
     * Index 0 holds the Ing list and index 1 the Ready list; switchTab, onPageSelected and
     * onRefresh all rely on this order.
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;
    private String[] tabNames;

    /**
     * Marks page 0 as selected: its header grows to 40dp while the other shrinks to 35dp, and the
     * backgrounds, icons and title colours swap to their selected and normal variants;
     * selectReadyTab applies the mirror image.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams rushingLayoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingLayoutParams.height = DensityUtil.dp2px(context.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(rushingLayoutParams);
        LinearLayout.LayoutParams toRushLayoutParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushLayoutParams.height = DensityUtil.dp2px(context.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(toRushLayoutParams);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    private void selectReadyTab() {

        LinearLayout.LayoutParams rushingLayoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingLayoutParams.height = DensityUtil.dp2px(context.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(rushingLayoutParams);
        LinearLayout.LayoutParams toRushLayoutParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushLayoutParams.height = DensityUtil.dp2px(context.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(toRushLayoutParams);
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * 疯抢列表的静态构造函数
     *
     * @param tag    分类
     * @param banner 横幅图片地址
     * @return 疯抢列表的Fragment
     */
    public static EveryRushFragment newInstance(String tag, String banner) {
        // onInflateLayout reads "banner" back from these arguments; this class never reads "tag".
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("banner", banner);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A change of item fires the pager's onPageSelected listener, which restyles the header, so
     * callers need not style the tabs themselves.
     */
    public static void setCurrentPage(int pageNum) {
        viewPager.setCurrentItem(pageNum);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // Pull-to-refresh stays off until the first page's scroll listener finds that list at its
        // top with the cut line low enough on screen.
        refreshLayout.setRefreshEnabled(false);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        // Adding order fixes the page indices: the Ing list becomes page 0 and the Ready list page
        // 1.
        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));

        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        pagerAdapter.setData(Arrays.asList(tabNames), childFragments);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both children's views alive while either is
        // shown, so swiping away does not destroy the first page's view or cancel its timers.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Covers swipes and setCurrentPage calls; position 0 gets the rushing style and
                // any other position the ready style.
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectReadyTab();
                }
            }
        });
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });

        // Styles the header directly at startup instead of waiting for onPageSelected, which
        // reports only page changes.
        switchTab(0);

        Glide.with(getActivity())
                .load(bannerUrl)
                .into(iv_every_rushing_banner);

        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Moves the pager and applies the matching style in one step; any index other than 0 gets the
     * ready style.
     */
    private void switchTab(int targetTab) {
        viewPager.setCurrentItem(targetTab);
        if (targetTab == 0) {
            selectRushingTab();
        } else {
            selectReadyTab();
        }
    }

    @Override
    protected void onTabLeave() {
        super.onTabLeave();
        // Writes the END marker that pairs with the START marker logged in onTabStart.
        if (isStatStarted) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            rushTabActive = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are assigned only after super.onCreateView has returned the view, and
        // onDestroyView clears them again through ButterKnife.unbind.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each inflation overwrites the shared static views with this instance's, and reads the
        // banner URL from the arguments set by newInstance.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        bannerUrl = getArguments().getString("banner");
    }

    @Override
    protected void onTabStart() {
        super.onTabStart();

        // Set here with no isStatStarted check, before the START marker is logged and
        // NineNineListFragment is told the tab started.
        rushTabActive = true;

        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.onRushTabStart();
    }

    /**
     * The lifecycle hooks below only write stat markers tagged tab_nine.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Dispatches by current page: page 0 forces a layout pass on its view and calls initData,
        // which resets that list and fetches again; page 1 goes through the Ready fragment's
        // static refresh; any other index does nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).initData();
                break;
            case 1:
                EveryRushListReadyFragment1120.refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Tab clicks are handled by the anonymous listeners set in initView, not here.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
    }
}
