/*
 * Shows the list of rush-buy goods that have not started yet, each with a live countdown to its
 * start. loadData fetches the list on an IO thread and, on the main thread, hands it to
 * initCountDowns, which turns each item's start time into seconds remaining, gives the list to the
 * adapter and starts one RushCountDown per row. Every field except the layout manager is static,
 * so the fetch, the timers and static refresh() all share one adapter and one list, and a fetch
 * can only be shown once initViews has built readyAdapter. Scrolling also switches the parent
 * EveryRushFragment's pull-to-refresh on or off.
 */
package com.galrinex.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.model.EveryRushGoodsBean;
import com.galrinex.shoppingguide.model.response.ResponseEveryRush;
import com.galrinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrinex.shoppingguide.ui.widget.BetterRecyclerView;
import com.galrinex.shoppingguide.util.RushCountDown;
import com.galrinex.shoppingguide.util.SpaceItemDecoration;
import com.galrinex.shoppingguide.util.common.DensityUtil;
import com.galrinex.shoppingguide.util.log.LogUtil;
import com.galrinex.shoppingguide.util.time.TimeConverter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryRushListReadyFragment1120 extends BaseChildFragment
        implements OnItemClickListener {
    /**
     * Found in onInflateLayout; these views are static so the static helpers and ScrollListener
     * can reach them.
     */
    static LinearLayout floatToTopLayout;
    /**
     * Set from getContentView in onCreateView and again in onActivityCreated; requestRootLayout
     * does nothing while it is null.
     */
    public static View rootView;
    static BetterRecyclerView recyclerView;
    private static RecHalfFareReadyListAdapter1120 readyAdapter;
    /**
     * Last list the server returned. onTick writes remaining seconds into it by row index, and
     * those rows match readyList because initCountDowns puts the same item objects into readyList
     * in the same order.
     */
    private static List<EveryRushGoodsBean> rushList = new ArrayList<>();
    /**
     * List the adapter shows; each successful fetch replaces it as a whole.
     */
    private static List<EveryRushGoodsBean> readyList = new ArrayList<>();
    /**
     * One timer per row of the latest fetch, in row order; loadData cancels them and starts a new
     * list before the next fetch, so old timers stop writing into rows.
     */
    static List<RushCountDown> countDownTimers = new ArrayList<>();
    /**
     * Sum of vertical scroll offsets from onScrolled; loadData sets it back to 0.
     */
    private static long scrolledDistance = 0;
    private LinearLayoutManager layoutManager;

    /**
     * Static entry point for other classes: it requests a layout pass of the root view, then
     * fetches again. It relies on initViews having created readyAdapter, which initCountDowns
     * uses.
     */
    public static void refresh() {
        requestRootLayout();
        loadData();
    }

    private void requestListLayout() {
        if (getContentView() != null) {
            getContentView().requestLayout();
        }
    }

    private static void loadData() {
        scrolledDistance = 0;
        // Cancels every timer from the previous fetch before a new list arrives; the size check
        // only avoids creating a new list when there were none.
        if (countDownTimers.size() > 0) {
            for (RushCountDown timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        // Each query value goes through ApiParamUtil.encode, and build turns the map into the
        // request parameters using context.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("r", ApiParamUtil.encode("ddq/every"));
        paramMap.put("rob", ApiParamUtil.encode("2"));
        paramMap.put("type", ApiParamUtil.encode("1"));
        // The request runs on the IO scheduler and both callbacks run on the main thread, because
        // they touch the refresh layout and the adapter.
        ApiClient.getService("http://api.shopguide.example/")
                .getEveryRushList(ApiParamUtil.build(paramMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        // A null response leaves the refresh spinner running. Only status 0
                        // replaces the list. With any other status the old rows stay on screen,
                        // but their timers were already cancelled above, so their countdowns stop.
                        if (response != null) {
                            EveryRushFragment.refreshLayout.setRefreshing(false);
                            if (response.getStatus() == 0) {
                                rushList = response.getData();
                                initCountDowns(rushList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only stops the spinner and prints the trace. The list
                        // stays as it was and its timers stay cancelled.
                        EveryRushFragment.refreshLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Runs a timer for the item's countTime in seconds: countTime 90 gives 90000 ms. position ties
     * the timer to one row of rushList and the adapter, so the list order must not change while
     * the timer runs.
     */
    private static RushCountDown createCountDown(EveryRushGoodsBean rushBean, final int position) {
        RushCountDown countDownTimer = new RushCountDown(rushBean.getCountTime() * 1000L, 10) {
            @Override
            public void onFinish() {
                // When the time is up, that row and then the whole list are redrawn.
                readyAdapter.notifyItemChanged(position);
                readyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is turned back into whole seconds, so 89500 ms becomes 89.
                // That value goes into the same item the adapter shows, and the adapter is then
                // told to refresh its countdowns.
                rushList.get(position).setCountTime(millisUntilFinished / 1000);
                readyAdapter.updateCountdowns();
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    public static void requestRootLayout() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }

    /**
     * Keeps tag in the arguments under the key "typeString".
     */
    public static EveryRushListReadyFragment1120 newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("typeString", tag);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the back-to-top layout if it has been found.
     */
    private void hideFloatButton(long dy) {
        if (floatToTopLayout != null) {
            floatToTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Seconds until start are the start time in seconds minus the item's server_time, so the
     * server's clock decides the count and the device clock does not. An item starting 600 s after
     * its server_time gets countTime 600.
     */
    private static void initCountDowns(List<EveryRushGoodsBean> goodsList) {
        List<EveryRushGoodsBean> goodsReadyList = new ArrayList<>();
        for (EveryRushGoodsBean item : goodsList) {
            long countTime = TimeConverter.dateToSeconds(item.getStart_time()) - item.getServer_time();
            LogUtil.log("every_rush-test-Start_time-->" + item.getStart_time());
            LogUtil.log("every_rush-test-countTime-->" + countTime);
            item.setCountTime(countTime);
            goodsReadyList.add(item);
        }
        readyList = goodsReadyList;
        // The adapter receives the new list before any timer starts, so the first tick updates
        // rows that are already bound.
        readyAdapter.setData(readyList);

        // 倒计时初始化并开始
        for (int position = 0; position < readyList.size(); position++) {
            // Timers are added in row order, so entry i of countDownTimers belongs to row i.
            RushCountDown countDown = createCountDown(readyList.get(position), position);
            countDownTimers.add(countDown);
        }
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        if (isVisibleToUser) {
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    protected void onLazyLoad() {
        if (isPrepared && !isInitialized) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has built the view. rootView is then taken from
        // getContentView, which onInflateLayout filled.
        ButterKnife.bind(this, view);
        rootView = getContentView();
        return view;
    }

    @Override
    public void onItemClick(int page) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Builds the list on the static readyList, so a recreated view shows the last fetched rows
     * right away and then fetches again. A click opens the goods link by item id through
     * EveryRushListIngFragment1120. recyclerView must already have been found by onInflateLayout.
     */
    @Override
    protected void initViews() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR_VERTICAL, 8));
        readyAdapter = new RecHalfFareReadyListAdapter1120(getActivity(), readyList);
        readyAdapter.setOnItemClickListener(new RecHalfFareReadyListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EveryRushListIngFragment1120.openGoodsLink(readyAdapter.getItem(position).getId());
            }
        });
        recyclerView.setAdapter(readyAdapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        // Set before onLazyLoad runs, so that method's isPrepared && !isInitialized test is false.
        isInitialized = true;
        onLazyLoad();
        EveryRushFragment.refreshLayout.setDebug(true);
        loadData();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onStop() {
        super.onStop();
        requestListLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the content view again, so rootView points at the current view after the view is
        // recreated.
        rootView = getContentView();
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // recyclerView and floatToTopLayout get their values here, before initViews uses them.
        contentView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
        recyclerView = (BetterRecyclerView) contentView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initViews starts the timers again when the view is made anew
        for (RushCountDown timer : countDownTimers) {
            timer.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Turns EveryRushFragment's pull-to-refresh on only when the first row is the first visible
     * one and the cut-line view sits low enough on screen. Each change of scroll state also stops
     * the spinner.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            requestListLayout();
            // Starts at -100, so when there is no cut-line view the first test below disables
            // refresh.
            int vwCutLine_top = -100;
            View vwCutLine = EveryRushFragment.cutLineView;
            if (vwCutLine != null) {
                int location[] = new int[2];// 获取在屏幕中的位置
                vwCutLine.getLocationOnScreen(location);
                int y = location[1];
                // The screen y in pixels is converted to dp before the 200 and 210 tests.
                vwCutLine_top = DensityUtil.px2dp(context.getApplicationContext(), y);
            }
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            LogUtil.log("every_rush-vwCutLine-top->" + vwCutLine_top);
            LogUtil.log("every_rush-vwCutLine-top-first->" + firstVisiblePosition);
            // At 201 to 209 dp with the first row visible (for example 205), neither branch runs
            // and the earlier enabled state is kept.
            if (vwCutLine_top <= 200 || firstVisiblePosition != 0) {
                EveryRushFragment.refreshLayout.setRefreshEnabled(false);
                EveryRushFragment.refreshLayout.setRefreshing(false);
            }
            if (vwCutLine_top >= 210 && firstVisiblePosition == 0) {
                EveryRushFragment.refreshLayout.setRefreshEnabled(true);
                EveryRushFragment.refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when the content moves up, so the sum grows while the user scrolls
            // down the list and shrinks when scrolling back.
            scrolledDistance += dy;
            hideFloatButton(scrolledDistance);
        }
    }
}
