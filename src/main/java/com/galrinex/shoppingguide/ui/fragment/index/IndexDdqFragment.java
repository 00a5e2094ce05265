/*
 * Top-level screen for timed rush-buy rounds, with a tab strip above a pager that has one page per
 * round. initView puts an empty DdqFragmentAdapter on the pager and asks DdqPresenter to load.
 * Results come back through static updateRushData, which fills the adapter and builds the tabs
 * from the tab list it is given. The pager, tab container, adapter and tab list are static so this
 * static path can reach them, and each page change is reported to the presenter together with that
 * page's tab title. The DdqView getters give the presenter the loading, error and reload views.
 */
package com.galrinex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.adapter.DdqFragmentAdapter;
import com.galrinex.shoppingguide.model.RushBuyRoundBean;
import com.galrinex.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.galrinex.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.galrinex.shoppingguide.ui.fragment.view.DdqView;
import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrinex.shoppingguide.ui.widget.HackyViewPager;
import com.galrinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.galrinex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements DdqView {
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Tab list indexed by page. onPageSelected reads it by position, so it needs an entry for
     * every page the adapter holds.
     */
    public static List<TabEntity> tabItems = new ArrayList<>();
    /**
     * Set in onInflateLayout; setupTabs looks up the tab strip inside it.
     */
    static FrameLayout tabContainer;
    // 标题控件
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    // 加载层
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private String title = "Title";
    private DdqPresenter presenter;
    static CustomTabLayout tabLayout;
    static DdqFragmentAdapter pagerAdapter;
    static HackyViewPager viewPager;

    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Replaces the tab list and links the tab strip to the pager with it. tabContainer and
     * viewPager must already have been set by onInflateLayout.
     */
    public static void setupTabs(List<TabEntity> items) {
        tabItems = items;
        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setViewPager(viewPager, items);
    }

    /**
     * Does nothing until initView has created pagerAdapter, so data that arrives earlier is
     * dropped.
     */
    public static void updateRushData(List<RushBuyRoundBean> rushBeans, List<TabEntity> tabItems) {
        if (pagerAdapter != null) {
            pagerAdapter.setData(rushBeans);
            setupTabs(tabItems);
        }
    }

    /**
     * 非返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK gives false; every other key code gives true, and event is not read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 带String类型参数的构造方法
     *
     * @param tag 标签
     * @return 返回当前Fragment实例对象
     */
    public static IndexDdqFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is kept in the arguments under the key "tag".
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        ArrayList<RushBuyRoundBean> roundList = new ArrayList<RushBuyRoundBean>();
        // Starts with an empty round list so the pager has an adapter before any data arrives;
        // updateRushData ignores data until this line has run.
        pagerAdapter = new DdqFragmentAdapter(getChildFragmentManager(), roundList);
        viewPager.setAdapter(pagerAdapter);
        // presenter must already exist at this point; initPresenter creates it.
        presenter.loadData();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The title passed along is the tabItems entry at the same position as the
                // selected page.
                presenter.onPageSelected(position, IndexDdqFragment.tabItems.get(position).getTabTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its DdqView.
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewPager and tabContainer are static and are found here by id; the other views come
        // from @Bind.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab);
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields through IndexDdqFragment$$ViewBinder.unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
