/*
 * Builds the nine-nine home tab: a tab strip inflated into the bound FrameLayout, and a ViewPager
 * holding two NineNineListFragment pages titled from the nine_nine_tab_name string array.
 * onCreateView calls super, which is expected to run onInflateLayout; that fills rootView and the
 * static floating-button views. ButterKnife then binds the @Bind fields. initView reads the bound
 * tab and viewpager, so it needs binding to have happened first. onTabStart and onTabLeave open
 * and close a stat window through tabStatActive and log lines, and onTabStart also notifies
 * NineNineListFragment.
 */
package com.galrinex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.galrinex.shoppingguide.ui.fragment.NineNineListFragment;
import com.galrinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.galrinex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.galrinex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 九块九
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound fields hold the views only between ButterKnife.bind in onCreateView and
     * ButterKnife.unbind in onDestroyView, which sets them to null.
     */
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * These static views are shared by every instance, and each onInflateLayout call replaces them
     * with the newest layout's views. The unbind in onDestroyView does not clear them, so they
     * keep the last inflated views.
     */
    private static TextView tvFloatBtnNumCurrent;//悬浮按钮当前
    private static TextView tvFloatBtnNumTotal;//悬浮按钮总数
    private static LinearLayout linearFloatBtnNum;//悬浮按钮-当前/总数
    private static LinearLayout linearFloatBtnToTop;//悬浮按钮-回到顶部
    private static RelativeLayout relativeFloatBtn;//悬浮按钮

    /**
     * Returns null until onInflateLayout has run at least once.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    /**
     * Found inside the tab view that initView inflates; null until initView runs.
     */
    private CustomTabLayout customTabLayout;
    private BaseChildFragmentAdapter pagerAdapter;

    private String[] tabNames;
    private List<TabEntity> tabEntities = new ArrayList<>();

    /**
     * initView appends one page per tab here, and the same list is handed to the pager adapter.
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    /**
     * Set true in onTabStart and false in onTabLeave only when isStatStarted, so it tracks whether
     * this tab's stat window is open.
     */
    public static boolean tabStatActive = false;


    @Override
    protected void onTabLeave() {
        super.onTabLeave();
        // Only closes the stat window when the base class reports stats were started, so
        // tabStatActive can stay true if isStatStarted is false.
        if (isStatStarted) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            tabStatActive = false;
        }

    }

    /**
     * Left empty, so this fragment loads nothing lazily; its pages are the NineNineListFragment
     * children.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // Inflated with attachToRoot false and then added by hand, so the tab FrameLayout supplies
        // the layout params and the view ends up as tab's child.
        View tabView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine, tab, false);
        tab.addView(tabView);
        // The lookup goes through tab, so custom_smart_text_tab must be inside
        // layout_indicator_tab_nine.
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);


        // Indexes 0 and 1 are read directly, so a string array with fewer than two names throws
        // ArrayIndexOutOfBoundsException here.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> tabNamesList = Arrays.asList(tabNames);
        pagerAdapter.setData(tabNamesList, childFragments);
        viewpager.setAdapter(pagerAdapter);
        // A tab entity is made for every name, but only two pages exist, so tabs and pages line up
        // only when the array has exactly two names.
        for (String tabName : tabNamesList) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(tabName);
            tabEntities.add(tabEntity);
        }
        // The adapter is set before this call, so the tab layout attaches to a pager that already
        // has its pages.
        customTabLayout.setViewPager(viewpager, tabEntities);


        // Keeps up to two pages on each side of the current one alive; with two pages, neither
        // page is destroyed when the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, which is expected to have set rootView through
        // onInflateLayout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onTabStart() {
        super.onTabStart();
        // Unlike onTabLeave, this sets the flag whether or not isStatStarted is true.
        tabStatActive = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.onTabStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * These lifecycle hooks only log, with the same tab_nine tag as the stat start and end
     * markers.
     */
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

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");

    }
}
