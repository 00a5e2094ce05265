/*
 * Robolectric tests for the today tab. They cover the title's hot-search text and search bar, the
 * picks page and its load-yesterday row, category pages and re-sorting, the error layout and
 * reload, the deploy popup, the float button, the floating ad, pushed category jumps, and the
 * static refresh calls. show() opens the tab and waits for a four-page pager. page() and row()
 * then select a page and bring a row into view, sharing the today and pager fields. count()
 * tallies the server's recorded requests by route, so refresh tests can tell which data was
 * fetched again.
 */
package com.galrinex.shoppingguide.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ShopTestSupport;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.data.local.LocalClassifyStore;
import com.galrinex.shoppingguide.stub.ShopApiServer;
import com.galrinex.shoppingguide.ui.activity.IndexActivity;
import com.galrinex.shoppingguide.ui.activity.SearchActivity;
import com.galrinex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.xckj.stat.sdk.b.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TodayTest extends ShopTestSupport {

    /**
     * Set by show() or pushedPage() and read by the helpers and tests.
     */
    private IndexTodayNewsFragment today;
    private ViewPager pager;

    private void show() throws Exception {
        today = showTab(IndexTodayNewsFragment.class);
        pager = (ViewPager) today.getView().findViewById(R.id.viewpager);
        // Waits until the pager reports all four pages, which the tests index into.
        waitFor(() -> pager.getAdapter().getCount() == 4);
    }

    /** The list of a page, once it shows its rows. */
    private RecyclerView page(int position, int rows) throws Exception {
        // Passing false jumps straight to the page without an animated scroll.
        pager.setCurrentItem(position, false);
        waitFor(() -> true);
        RecyclerView list = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, position))
                .getView().findViewById(R.id.recycler_today_goods);
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // Rows outside the laid-out area have no view holder, so the list is scrolled to the row
        // first.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void titleShowsTheHotSearchAndItsBarOpensSearch() throws Exception {
        show();
        waitFor(() -> text(today.getView(), R.id.tv_title_today_hot_search_desc).equals("大家都在搜：保暖袜"));
        today.getView().findViewById(R.id.linear_title_search_rec).performClick();
        Intent intent = shadowOf(today.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        boolean recorded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(g.TAG)) {
            // The OR-assignment makes any one matching log line enough.
            recorded |= item.msg.equals("event linear_click_index_to_search index_to_search");
        }
        assertTrue(recorded);
    }

    @Test
    public void picksPageAppendsYesterdaysPicks() throws Exception {
        show();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) today.getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        RecyclerView picks = page(0, 5);
        assertEquals("坚果礼盒 8袋装", text(row(picks, 1), R.id.item_snap_recycler_tv_goods_name));
        // The load-yesterday button sits in the last row, 4 of 5. Loading must grow the list from
        // 5 to 7 rows, with the first appended item at row 4.
        row(picks, 4).findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        waitFor(() -> picks.getAdapter().getItemCount() == 7);
        assertEquals("防滑地垫", text(row(picks, 4), R.id.item_snap_recycler_tv_goods_name));
        // Once yesterday's picks are shown, the yesterday link is hidden on the new last row.
        assertEquals(View.GONE, row(picks, 6).findViewById(R.id.item_xbtj_linear_yesterday).getVisibility());
    }

    @Test
    public void categoryPageShowsItsGridAndReSortsIt() throws Exception {
        show();
        RecyclerView food = page(1, 5);
        // A category page starts with a header row and a sort row, so goods begin at row 2. A
        // five-row page holds three goods, and the first is ranked "1".
        assertEquals(View.VISIBLE, row(food, 0).findViewById(R.id.image_category_list_header1).getVisibility());
        View first = row(food, 2);
        assertEquals("手工牛轧糖 250g", text(first, R.id.item_snap_recycler_tv_goods_name));
        assertEquals("1", text(first, R.id.item_snap_recycler_rank));
        assertEquals("5", text(first, R.id.item_snap_recycler_tv_goods_coupon));
        assertEquals("券后", text(first, R.id.item_snap_recycler_tv_goods_price_tag));
        assertEquals(View.GONE, first.findViewById(R.id.item_snap_recycler_linear_new_flag).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_snap_recycler_linear_video_tag).getVisibility());
        View second = row(food, 3);
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_snap_recycler_linear_new_flag).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.item_snap_recycler_linear_video_tag).getVisibility());

        RecyclerView home = page(2, 5);
        ViewGroup orderBy = (ViewGroup) row(home, 1).findViewById(R.id.item_order_view_today_category);
        // The third sort option is chosen. Re-sorting reloads, so the test waits for the new first
        // goods row.
        orderBy.getChildAt(2).performClick();
        waitFor(() -> text(row(home, 2), R.id.item_snap_recycler_tv_goods_name).equals("防滑地垫"));
        assertEquals("纯棉毛巾 3条", text(row(home, 3), R.id.item_snap_recycler_tv_goods_name));
        assertEquals("加绒保暖袜 5双", text(row(home, 4), R.id.item_snap_recycler_tv_goods_name));
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonLoadsAgain() throws Exception {
        ShopApiServer gone = new ShopApiServer(0);
        gone.stop();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, gone.baseUrl());
        try {
            today = showTab(IndexTodayNewsFragment.class);
            waitFor(() -> today.getView().findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        } finally {
            // The working server is restored before reload is clicked, so the reload can succeed
            // and hide the error layout.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        }
        today.getView().findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> today.getView().findViewById(R.id.linear_error_reload).getVisibility() == View.GONE);
    }

    @Test
    public void deployPopupShowsThePagesAndClosesOnAPickTheCloseAreaOrBack() throws Exception {
        show();
        View popup = today.getView().findViewById(R.id.layout_today_pop);
        View deploy = today.getView().findViewById(R.id.linear_today_deploy);
        deploy.performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        GridView grid = (GridView) today.getView().findViewById(R.id.grid_today_deploy_pop);
        assertEquals("居家", grid.getAdapter().getItem(2));
        // The item click is passed no view, only position and id 2. It must select pager page 2
        // and close the popup.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> popup.getVisibility() == View.GONE);

        deploy.performClick();
        today.getView().findViewById(R.id.view_pop_close).performClick();
        waitFor(() -> popup.getVisibility() == View.GONE);

        Activity activity = today.getActivity();
        deploy.performClick();
        // With the popup open, BACK is consumed and only closes it. A later full BACK press
        // finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> popup.getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(activity::isFinishing);
    }

    @Test
    public void scrollingShowsTheFloatButtonAndToTopScrollsBack() throws Exception {
        show();
        RecyclerView picks = page(0, 5);
        // The picks list is extended to seven rows and put back at the top, so the smooth scroll
        // has distance to cover.
        row(picks, 4).findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        waitFor(() -> picks.getAdapter().getItemCount() == 7);
        picks.scrollToPosition(0);
        waitFor(() -> true);
        picks.smoothScrollToPosition(6);
        waitFor(() -> picks.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        View floatButton = today.getView().findViewById(R.id.relative_float_btn);
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        assertEquals("7", text(floatButton, R.id.tv_float_btn_num_total));
        assertEquals("" + (((LinearLayoutManager) picks.getLayoutManager()).findLastVisibleItemPosition() + 1),
                text(floatButton, R.id.tv_float_btn_num_current));
        floatButton.findViewById(R.id.linear_float_btn_to_top).performClick();
        waitFor(() -> true);
        assertEquals(0, ((LinearLayoutManager) picks.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void floatAdShowsTheFirstAdAndOpensItsLink() throws Exception {
        show();
        View ad = today.getView().findViewById(R.id.drag_float_view_index_ad);
        // The floating ad appears only after its data loads.
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        today.getView().findViewById(R.id.image_float_index_ad).performClick();
        assertEquals("https://activity.shop.example/ad/1", shadowOf(today.getActivity()).getNextStartedActivity().getDataString());
    }

    /**
     * Opens IndexActivity with a pushed category id and returns the today pager page selected once
     * the jump is done. It waits until IndexActivity.pushJumpPending clears, then destroys the
     * activity and checks that the stored cid is reset to "-1". For example, "2" lands on page 2,
     * while an unknown "99" stays on page 0.
     */
    private int pushedPage(String cid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra(IndexActivity.EXTRA_PUSH_CID, cid);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        ViewPager tabs = (ViewPager) controller.get().findViewById(R.id.index_viewpager);
        today = (IndexTodayNewsFragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0);
        waitFor(() -> !IndexActivity.pushJumpPending);
        pager = (ViewPager) today.getView().findViewById(R.id.viewpager);
        int page = pager.getCurrentItem();
        controller.pause().stop().destroy();
        assertEquals("-1", LocalClassifyStore.getCid(RuntimeEnvironment.getApplication()));
        return page;
    }

    @Test
    public void aPushedCategoryIsShownOnceTheCategoriesLoad() throws Exception {
        assertEquals(2, pushedPage("2"));
        assertEquals(0, pushedPage("99"));
    }

    @Test
    public void refreshListAndRefreshAllReloadTheirParts() throws Exception {
        show();
        // Request counts are taken as a baseline after the initial load, so only new requests are
        // measured.
        int titles = count("r=index%2Ftitle");
        int categories = count("r=index%2Fclassify");
        // refreshList must refetch only the category route. The title request count stays the
        // same.
        IndexTodayNewsFragment.refreshList();
        waitFor(() -> count("r=index%2Fclassify") == categories + 1);
        assertEquals(titles, count("r=index%2Ftitle"));
        // refreshAll must refetch both routes: one more title request and a second extra category
        // request.
        IndexTodayNewsFragment.refreshAll();
        waitFor(() -> count("r=index%2Fclassify") == categories + 2 && count("r=index%2Ftitle") == titles + 1);
    }

    private static int count(String route) {
        int count = 0;
        // Iterating over an array copy means requests recorded while counting do not change the
        // loop.
        for (String request : server.requests.toArray(new String[0])) {
            count += request.contains(route) ? 1 : 0;
        }
        return count;
    }
}
