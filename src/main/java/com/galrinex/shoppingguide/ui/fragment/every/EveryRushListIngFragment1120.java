/*
 * Shows a list of goods, each with a live countdown, as the first page of EveryRushFragment.
 * loadGoodsList cancels earlier timers and requests the "ddq/every" list on the io scheduler; the
 * result arrives on the main thread, where setGoods works out each item's round tag and remaining
 * seconds, gives the list to the adapter and starts one RushCountDown per item that writes the
 * time left back into its item. An empty list moves the parent pager to page 1, item taps fetch a
 * link through openGoodsLink, and the scroll listener decides whether the parent's pull-to-refresh
 * may start. The parent's static refreshLayout must be set before any response or scroll event
 * arrives.
 */
package com.galrinex.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.model.EveryRushGoodsBean;
import com.galrinex.shoppingguide.model.response.ResponseEveryRush;
import com.galrinex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.galrinex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrinex.shoppingguide.util.RushCountDown;
import com.galrinex.shoppingguide.util.SpaceItemDecoration;
import com.galrinex.shoppingguide.util.browser.WebLauncher;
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

public class EveryRushListIngFragment1120 extends BaseChildFragment {
    /**
     * Static so other classes can reach the list view; it is reassigned on each onCreateView and
     * each onActivityCreated.
     */
    public static View listRootView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    /**
     * Created in initViews; the scroll listener asks it for the first and last visible positions.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Holds the "typeString" argument when it is non-empty; nothing else in this class reads it.
     */
    private String listType = "";
    private RecHalfFareIngListAdapter1120 adapter;
    private List<EveryRushGoodsBean> fetchedGoods = new ArrayList<>();
    /**
     * Timers read this field by position at each tick, so they act on whatever list it holds then;
     * setGoods and initData swap in new lists.
     */
    private List<EveryRushGoodsBean> goodsItems = new ArrayList<>();
    /**
     * One timer per item of the latest setGoods; loadGoodsList cancels and replaces them before
     * each request, and onDestroyView cancels them.
     */
    List<RushCountDown> countDownTimers = new ArrayList<>();

    /*商品请求*/
    private void loadGoodsList() {

        if (countDownTimers.size() > 0) {
            for (RushCountDown timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        // Each value is encoded on its own before ApiParamUtil.build turns the map and the context
        // into the request parameters.
        Map<String, Object> param = new HashMap<>();
        param.put("r", ApiParamUtil.encode("ddq/every"));
        param.put("rob", ApiParamUtil.encode("1"));
        param.put("type", ApiParamUtil.encode("1"));
        // Network work runs on the io scheduler and results are observed on the Android main
        // thread, so the callbacks below may touch views.
        ApiClient.getService(ApiClient.BASE_URL).getEveryRushList(ApiParamUtil.build(param, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    // The parent's spinner is stopped for every response; only a non-null payload
                    // with status 0 replaces the list, any other leaves it unchanged.
                    public void onResult(ResponseEveryRush payload) {
                        EveryRushFragment.refreshLayout.setRefreshing(false);
                        if (payload != null && payload.getStatus() == 0) {
                            fetchedGoods = payload.getData();
                            setGoods(fetchedGoods);
                        }
                    }

                    // The Action1 is raw, so call receives an Object and casts it before handing
                    // it to the typed helper.
                    @Override
                    public void call(Object o) {
                        onResult((ResponseEveryRush) o);
                    }
                }, new Action1() {
                    public void onError(Throwable throwable) {
                        // A failed request also stops the spinner; the error is only printed and
                        // the list keeps its items.
                        EveryRushFragment.refreshLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    private RushCountDown startCountDown(EveryRushGoodsBean bean, int position) {
        // Remaining seconds become milliseconds for the timer, e.g. a countTime of 90 gives 90000.
        long timeCdTotal = 1000L * bean.getCountTime();
        RushCountDown timer = new RushCountDown(timeCdTotal, 10L) {

            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millis_until_finished) {
                // Integer division truncates, so 89990 ms left is stored as 89 seconds; the item
                // is looked up through goodsItems by the position captured when the timer was
                // made.
                goodsItems.get(position).setCountTime(millis_until_finished / 1000L);
                refreshListLayout(true);
                adapter.updateCountdowns();
            }
        };
        timer.start();
        return timer;
    }

    private void onVisibleItemChanged(int pos) {
    }

    private void setGoods(List<EveryRushGoodsBean> fetchedGoods) {
        List<EveryRushGoodsBean> tempItems = new ArrayList<>();
        // For a start time ending in "10:30:00", the characters from length-8 to length-3 give
        // "10:30"; a string shorter than 8 characters makes substring throw.
        for (EveryRushGoodsBean bean : fetchedGoods) {
            //截取开始时间的时分作为场次标记
            bean.setRushRoundTag(bean.getStart_time().substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            long startSeconds = TimeConverter.dateToSeconds(bean.getStart_time());//抢购开始时间戳
            LogUtil.log("every_rushing-1120-Start_time-->" + bean.getStart_time());
            LogUtil.log("every_rushing-1120-qiang_sort-->" + bean.getQiang_sort());

            long roundSeconds = TimeConverter.sortToSeconds(bean.getQiang_sort());//本轮抢购持续时间
            bean.setCountTag(10000002);
            // Remaining seconds are start plus round length minus server time, e.g. start 5000,
            // round length 3600 and server time 7000 give 1600; a negative result is stored as is.
            long countDown = startSeconds + roundSeconds - bean.getServer_time();
            LogUtil.log("every_rushing-test-countTime-->" + countDown);
            bean.setCountTime(countDown);
            tempItems.add(bean);
        }
        goodsItems = tempItems;
        // An empty result leaves the adapter on its previous list and switches the parent pager to
        // page 1.
        if (goodsItems.size() > 0) {
            adapter.setGoodsList(goodsItems);
        } else {
            EveryRushFragment.setCurrentPage(1);
        }
        for (int index = 0; index < goodsItems.size(); index++) {
            countDownTimers.add(startCountDown(goodsItems.get(index), index));
        }
        // The listener is set again on each call; a tap opens the link for the id of the item at
        // that adapter position.
        adapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openGoodsLink(adapter.getItem(position).getId());
            }
        });
    }

    //刷新列表布局
    private void refreshListLayout(boolean requestLayoutOrInvalidate) {
        // Every caller here passes true, so the root view is asked for a new layout pass; false
        // would only redraw it.
        if (requestLayoutOrInvalidate) {
            // Only the layout request checks for a missing view; the invalidate branch calls getView()
            // with no null check.
            if (getView() != null) {
                LogUtil.log("every_rushing-EveryRushListIngFragment1120-isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }

    /**
     * 构造函数
     *
     * @param type 列表分类
     * @return 碎片对象
     */
    public static EveryRushListIngFragment1120 newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushListIngFragment1120 f = new EveryRushListIngFragment1120();
        f.setArguments(args);
        return f;
    }

    //唤起物品外链
    static void openGoodsLink(String goodsId) {
        // Static, so it works through the static context field; the id is joined to an empty
        // string, so a null id is sent as the text "null".
        Map<String, Object> param = new HashMap<>();
        param.put("r", ApiParamUtil.encode("ddq/miu"));
        param.put("id", ApiParamUtil.encode("" + goodsId));
        ApiClient.getService(ApiClient.BASE_URL).getEveryRushUrl(ApiParamUtil.build(param, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    public void onResult(ResponseEveryRushIntentData payload) {
                        // Only a payload with status 0 opens the returned URL through WebLauncher;
                        // other statuses and errors open nothing.
                        if (payload != null && payload.getStatus() == 0) {
                            String oriUrl = payload.getData().getUrl();
                            WebLauncher.open(context, oriUrl, 30000);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onResult((ResponseEveryRushIntentData) o);
                    }
                }, new Action1() {
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        if (isFirstLoad) {
        }
    }

    /**
     * The parent's onRefresh calls this for page 0: a new adapter over a fresh empty list clears
     * the rows at once, then a new fetch starts, and that fetch cancels the old timers.
     */
    @Override
    public void initData() {
        refreshListLayout(true);
        goodsItems = new ArrayList<>();
        adapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsItems);
        recyclerGoodsList.setAdapter(adapter);
        loadGoodsList();
    }

    @Override
    protected void onLazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Before onCreateView returns, getView() is still null, so this sets listRootView to null;
        // onActivityCreated later assigns the real view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        listRootView = getView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);//设置列表固定大小
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR_VERTICAL, 8));

        adapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsItems);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RushScrollListener());

        // Set before onLazyLoad so that its check sees the prepared state.
        isPrepared = true;
        onLazyLoad();
        // The fetch relies on the adapter created above, since setGoods hands the response list to
        // it.
        loadGoodsList();
    }

    @Override
    public void onFirstLoadDone() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listRootView = getView();
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        // A missing or empty typeString leaves listType as the empty string.
        String typeString = getArguments().getString("typeString");
        if (!TextUtils.isEmpty(typeString)) {
            listType = typeString;
        }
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

    //列表滚动监听
    class RushScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //刷新列表布局刷新用户界面
            refreshListLayout(true);
            //分割线在列表中的位置 记录顶部
            View cutLineView = EveryRushFragment.cutLineView;
            // Starting at -100 means that without a cut line the value falls under the 200
            // threshold and refresh stays disabled.
            int vwCutLineTop = -100;
            if (cutLineView != null) {
                int[] location = new int[2];
                cutLineView.getLocationOnScreen(location);
                int y = location[1];
                // The cut line's screen y in pixels is converted to dp before it is compared with
                // the thresholds.
                vwCutLineTop = DensityUtil.px2dp(EveryRushListIngFragment1120.context.getApplicationContext(), y);
            }

            //列表首项索引
            int tmpFirst = layoutManager.findFirstVisibleItemPosition();

            LogUtil.log("vwCutLine-top->" + vwCutLineTop);
            LogUtil.log("vwCutLine-top-first->" + tmpFirst);

            // Between 200 and 210 dp with the top item showing, neither branch runs, e.g. 205
            // keeps the previous setting; both branches stop any refresh in progress.
            if (vwCutLineTop <= 200 || tmpFirst != 0) {
                    /*刷新控件不允许使用*/
                EveryRushFragment.refreshLayout.setRefreshEnabled(false);
                EveryRushFragment.refreshLayout.setRefreshing(false);
            }

            if (vwCutLineTop >= 210 && tmpFirst == 0) {
                    /*刷新控件允许使用*/
                EveryRushFragment.refreshLayout.setRefreshEnabled(true);
                EveryRushFragment.refreshLayout.setRefreshing(false);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Runs on every scroll callback: the hook gets the last visible position, then the
            // root view is asked for a new layout pass.
            super.onScrolled(recyclerView, dx, dy);

            //最后可见项
            int tmpLast = layoutManager.findLastVisibleItemPosition();
            onVisibleItemChanged(tmpLast);
            //刷新列表布局刷新用户界面
            refreshListLayout(true);
        }
    }
}
