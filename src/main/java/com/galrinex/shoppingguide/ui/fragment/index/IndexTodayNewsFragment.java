/*
 * Shows the home screen's today-news tab: a pager of classify pages under a tab strip, a title bar
 * with a search row, a popup grid for choosing a category, error and floating-ad views, and an
 * effects web view. The fragment serves as the TodayView for a TodayPresenter, which loads title
 * and classify data and fills the tabs, grid and ad through the getters here. The pager, the
 * presenter and most popup and float-button views live in static fields assigned in
 * onInflateLayout and initPresenter. Static entry points such as refreshAll, jumpToPushedPage and
 * onKeyBack therefore act on whichever instance set them last. deployState tracks whether the
 * category popup is open, and every open and close goes through setDeployPopVisible.
 */
package com.galrinex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.data.local.LocalClassifyStore;
import com.galrinex.shoppingguide.model.db.Today_Classify;
import com.galrinex.shoppingguide.presenter.fpresenter.TodayPresenter;
import com.galrinex.shoppingguide.ui.activity.IndexActivity;
import com.galrinex.shoppingguide.ui.fragment.view.TodayView;
import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrinex.shoppingguide.ui.widget.DragFloatView;
import com.galrinex.shoppingguide.ui.widget.HackyViewPager;
import com.galrinex.shoppingguide.ui.widget.XWebView;
import com.galrinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.galrinex.shoppingguide.util.log.LogUtil;

import java.util.List;

/**
 * 首页-今日上新
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TodayView {

    /**
     * Set to true by jumpToPushedPage only when the popup layout exists and a push jump is
     * pending; onDestroyView resets it to false.
     */
    public static boolean todayVisible = false;
    private OnVisibilityListener listener;
    private CustomTabLayout tabLayout;
    /**
     * Static, so refreshList, refreshAll and jumpToPushedPage can reach the pager without an
     * instance; it holds the pager of the fragment whose onInflateLayout ran last.
     */
    public static HackyViewPager viewPager;
    // 分类列表弹窗
    private static LinearLayout todayPopLayout;
    private static ImageView deployImage;
    private static GridView deployGrid;
    private static Animation deployAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;
    private static TextView choseTypeText;
    private static View popCloseView;
    /**
     * Holds 0 while the category popup is closed and 1 while it is open. setDeployPopVisible sets
     * it, and the deploy row's click handler reads it to choose between opening and closing.
     */
    private static int deployState;
    /**
     * Created in initPresenter. The static entry points throw NullPointerException if they are
     * called before any instance has created it.
     */
    private static TodayPresenter presenter;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static View cutLineView;
    private static LinearLayout titleTodayNewLayout;
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static void refreshList() {
        presenter.loadClassifyData();
    }

    /**
     * Reloads title and classify data, then calls refreshTabs instead of the initTabs call that
     * initView makes on first build.
     */
    public static void refreshAll() {
        presenter.loadTitleData();
        presenter.loadClassifyData();
        presenter.refreshTabs();
    }

    public static void jumpToPushedPage() {
        // Example: a non-null popup layout with pushJumpPending true makes todayVisible true. A
        // null layout, meaning no instance has inflated yet, or no pending jump leaves
        // todayVisible false and nothing else happens.
        todayVisible = !(todayPopLayout == null || !IndexActivity.pushJumpPending);

        if (todayVisible) {
            setDeployPopVisible(false);

            // Page 0 is used when no stored cid matches. Later pages line up with the classify
            // list shifted by one.
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = TodayPresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String buriedCid = LocalClassifyStore.getCid(activity.getApplicationContext());
                // Example: with classify cids "10", "20", "30" and a stored cid of "20", the match
                // at index 1 gives page 2. The loop does not stop at a match, so a repeated cid
                // resolves to its last position.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(buriedCid)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);

            // The pending flag is cleared before the pager moves, so another call does nothing
            // until IndexActivity sets the flag again.
            IndexActivity.pushJumpPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }

    }

    /**
     * The index is used as is, and callers pass a grid position, so the grid's items must be in
     * pager order.
     */
    private void selectPage(int i) {
        setDeployPopVisible(false);
        viewPager.setCurrentItem(i, true);
    }

    /**
     * 按下返回键时，若分类弹窗正在显示则直接关闭
     */
    public static boolean onKeyBack(int keyCode, KeyEvent event) {
        // Returns true when the key is consumed. A back press closes an open popup and returns
        // true. A back press with the popup hidden returns false so the caller can handle it. Any
        // other key code returns true. todayPopLayout must already be set by onInflateLayout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                setDeployPopVisible(false);
            } else {
                return false;
            }
        }
        return true;
    }

    private void bindDeployItemClick() {
        // The presenter fills the grid before the listener is attached. This runs on every open
        // from the deploy row, so the listener is replaced each time.
        presenter.fillDeployGrid();
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // Choosing a category also hides the floating button group.
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    // 点击搜索栏
    private void onSearchClick() {
        com.xckj.stat.sdk.b.g.a(activity, "linear_click_index_to_search", "index_to_search");
        setDeployPopVisible(false);
        presenter.toSearch();
    }

    /**
     * The tag is stored in the argument bundle under the key "tag", which the framework keeps
     * across fragment re-creation.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opening rotates the deploy arrow from 0 to 180, shows the popup, plays the grid's show
     * animation and marks deployState 1. Closing does nothing unless the popup is on screen. In
     * that case it plays the reverse rotation and the grid's dismiss animation, hiding the
     * choose-type text when the animation starts and the popup layout when it ends.
     * deployAnim.reset() needs an animation already loaded, which the deploy row's click handler
     * supplies before it opens the popup.
     */
    private static void setDeployPopVisible(boolean visible) {
        if (visible) {
            deployAnim.reset();
            deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployAnim);

            todayPopLayout.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);
            choseTypeText.setVisibility(View.VISIBLE);
            deployState = 1;
        } else {
            if (todayPopLayout.isShown()) {
                deployAnim.reset();
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(deployAnim);

                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                deployGrid.startAnimation(popAnim);

                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {//动画的开始
                        choseTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {//动画的重复
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {//动画的结束
                        // The close area becomes clickable again only after the popup has finished
                        // hiding.
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }
                });
                // deployState drops to 0 as soon as the dismiss starts rather than when it ends,
                // so a tap on the deploy row during the animation already takes the open path.
                deployState = 0;
            }
        }
    }

    @Override
    protected void onTabLeave() {
        super.onTabLeave();

        // Pausing reports the tab as hidden, the mirror of onTabStart.
        if (listener != null)
            listener.onVisibilityChanged(false);

        // isStatStarted comes from BaseFragment, and the end log is written only when it is set.
        if (isStatStarted) {
            LogUtil.log("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // The tab-strip layout is inflated against tab to get its layout params but is not
        // attached, then it is added explicitly. tabLayout is looked up inside it, so tabLayout
        // stays null until this runs.
        View relativeWrapper = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false);
        tab.addView(relativeWrapper);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // presenter must already exist from initPresenter. Title and classify data are requested
        // before the tabs and the floating ad are set up.
        presenter.loadTitleData();
        presenter.loadClassifyData();
        presenter.initTabs();
        presenter.initFloatAd();

        // 点击事件
        linearTitleTodayRec.setOnClickListener(this);

        // Each new view starts with the popup marked closed.
        deployState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeployPopVisible(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh 0-to-180 animation is loaded on every tap, so setDeployPopVisible always
                // has one to reset.
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployAnim);

                if (deployState == 0) {
                    bindDeployItemClick();
                    setDeployPopVisible(true);
                } else if (deployState == 1) {
                    setDeployPopVisible(false);

                    // Closing from the deploy row also makes the pager unfocusable.
                    viewPager.setFocusable(false);
                }
            }
        });

        // A background color of 0 is fully transparent, so whatever is behind the effects web view
        // shows through.
        web_wg_index_effects.setBackgroundColor(0);
        web_wg_index_effects.setWebChromeClient(new WebEffectsChromeClient(this));
    }

    @Override
    public void initPresenter() {
        // Replaces the shared static presenter, so the static methods then act on this fragment's
        // views.
        presenter = new TodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView, which is expected to have built rootView
        // through onInflateLayout.
        ButterKnife.bind(this, view);

        LogUtil.logWithTag("Frag_status------->", "onCreateView");

        return view;
    }

    /**
     * These getters implement TodayView and hand the presenter the views it fills. The bound ones
     * return null after onDestroyView has unbound them.
     */
    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public TextView getHotSearchDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view found here goes into a static field, so the latest inflated layout replaces
        // any earlier instance's views.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);

        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        choseTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    protected void onTabStart() {
        super.onTabStart();
        LogUtil.log("STAT_LOG_TAG-START->tab_today");

        if (listener != null)
            listener.onVisibilityChanged(true);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        LogUtil.logWithTag("Frag_status------->", "onDestroyView");

        // On teardown the stored cid becomes "-1" and todayVisible returns to false. The static
        // view fields and the presenter keep their values.
        LocalClassifyStore.saveCid(activity.getApplicationContext(), "-1");
        todayVisible = false;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getDeployGrid() {
        return deployGrid;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ImageView getFloatIndexAdImage() {
        return imageFloatIndexAd;
    }

    @Override
    public void onClick(View view) {
        // initView registers this listener only on the search row; all other ids fall through.
        switch (view.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.logWithTag("Frag_status------->", "onResume");

    }

    /**
     * The fragment reports true from onTabStart and false from onTabLeave.
     */
    public interface OnVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

}
