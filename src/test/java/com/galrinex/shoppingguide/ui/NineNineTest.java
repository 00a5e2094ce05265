/*
 * Robolectric tests drive the nine-nine tab of the index screen. They check its tab strip, the
 * goods rows and ad banner of each page, the float button that tracks scroll position, and the
 * stat and page log lines written when the tab is entered and left. Each test opens the tab with
 * showTab. The private list helper then selects a pager page and waits until that page's
 * RecyclerView holds the expected number of goods with row 0 bound. Names, prices, counts and the
 * ad link are fixed values that the served test data must match.
 */
package com.galrinex.shoppingguide.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ShopTestSupport;
import com.galrinex.shoppingguide.ui.fragment.NineNineListFragment;
import com.galrinex.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.galrinex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineNineTest extends ShopTestSupport {

    /**
     * Returns the goods list of pager page `page` once it is ready. It selects the page, lets the
     * pager settle, and fetches that page's fragment through the adapter so the fragment's view
     * exists. It then waits until the adapter reports `goods` items and row 0 has a bound view
     * holder. For example, list(nine, 0, 4) returns page 0 only after four goods are bound.
     */
    private static RecyclerView list(IndexNineNineFragment nine, int page, int goods) throws Exception {
        ViewPager pager = (ViewPager) nine.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        // An always-true condition is used only so waitFor lets the page change take effect before
        // the fragment is looked up.
        waitFor(() -> true);
        NineNineListFragment fragment = (NineNineListFragment) pager.getAdapter().instantiateItem(pager, page);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_goods_list);
        // Checking both the count and the holder at position 0 means callers can read row views
        // straight away, not just adapter data.
        waitFor(() -> list.getAdapter().getItemCount() == goods && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void eachTabListsItsGoodsUnderAnAdBanner() throws Exception {
        IndexNineNineFragment nine = showTab(IndexNineNineFragment.class);
        // The custom tab view wraps a strip as its child 0, and the strip holds one TextView per
        // tab name.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) nine.getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        String[] names = nine.getResources().getStringArray(R.array.nine_nine_tab_name);
        // One tab per entry of the nine_nine_tab_name array, in array order.
        assertEquals(names.length, tabs.getChildCount());
        assertEquals(names[1], ((TextView) tabs.getChildAt(1)).getText().toString());

        RecyclerView cheap = list(nine, 0, 4);
        View first = cheap.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("手工牛轧糖 250g", text(first, R.id.item_snap_recycler_tv_goods_name));
        assertEquals("9.9", text(first, R.id.item_snap_recycler_tv_goods_price));
        assertEquals("5", text(first, R.id.item_snap_recycler_tv_goods_coupon));
        assertEquals("15230", text(first, R.id.item_snap_recycler_tv_sale_num));
        // is_new 1 shows the new flag, 0 hides it
        assertEquals(View.GONE, first.findViewById(R.id.item_snap_recycler_linear_new_flag).getVisibility());
        View second = cheap.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("纯棉毛巾 3条", text(second, R.id.item_snap_recycler_tv_goods_name));
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_snap_recycler_linear_new_flag).getVisibility());

        // The banner is a sibling of the list inside the same parent.
        ViewGroup banner = (ViewGroup) ((View) cheap.getParent()).findViewById(R.id.banner_goods_list);
        ViewPager bannerPager = (ViewPager) banner.getChildAt(0);
        waitFor(() -> bannerPager.getChildCount() > 0);
        View shown = null;
        // The banner pager can keep neighbouring pages as children. The page whose left edge
        // equals the pager's scrollX is the one on screen.
        for (int i = 0; i < bannerPager.getChildCount(); i++) {
            View page = bannerPager.getChildAt(i);
            if (page.getLeft() == bannerPager.getScrollX()) {
                shown = page;
            }
        }
        // Clicking the visible banner image must start an ACTION_VIEW intent for the ad's link.
        shown.findViewById(R.id.img_new_banner).performClick();
        Intent intent = shadowOf(nine.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://activity.shop.example/ad/1", intent.getDataString());
    }

    @Test
    public void scrollingShowsTheFloatButtonAndToTopScrollsBack() throws Exception {
        IndexNineNineFragment nine = showTab(IndexNineNineFragment.class);
        // Page 1 is expected to hold seven goods, enough to scroll.
        RecyclerView list = list(nine, 1, 7);
        View floatButton = nine.getView().findViewById(R.id.relative_float_btn);
        // The float button stays hidden until the list has been scrolled.
        assertEquals(View.GONE, floatButton.getVisibility());
        list.smoothScrollToPosition(6);
        // Assertions wait until the smooth scroll has fully stopped.
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        // The current counter is one-based. If rows 3 to 6 are visible, last is 6 and the label
        // must read "7".
        assertEquals("" + (last + 1), text(floatButton, R.id.tv_float_btn_num_current));
        assertEquals("7", text(floatButton, R.id.tv_float_btn_num_total));
        View toTop = floatButton.findViewById(R.id.linear_float_btn_to_top);
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        waitFor(() -> true);
        // To-top returns the list to position 0 and hides the float button again.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, floatButton.getVisibility());
    }

    /**
     * Collects the message text of every ShadowLog entry recorded under `tag`, in recorded order.
     */
    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void tabStartAndLeaveWriteStatLinesAndAnalyticsPages() throws Exception {
        IndexNineNineFragment nine = showTab(IndexNineNineFragment.class);
        // Loading page 0 first makes sure the tab's start logging has run before the logs are
        // read.
        list(nine, 0, 4);
        String firstTab = nine.getResources().getStringArray(R.array.nine_nine_tab_name)[0];
        assertTrue(logs(LogUtil.TAG).contains("STAT_LOG_TAG-START->tab_nine"));
        // The page name is built from the first tab's title.
        assertTrue(logs(g.TAG).contains("page start nine_list_" + firstTab));

        EveryRushFragment rush = fragment(nine.getFragmentManager(), EveryRushFragment.class);
        ViewGroup tabBar = (ViewGroup) nine.getActivity().findViewById(R.id.linear_index_tab_bar);
        ViewPager index = (ViewPager) nine.getActivity().findViewById(R.id.index_viewpager);
        // Clicking the tab-bar child one past the current index pager position switches the index
        // screen to the next tab. That tab must become user-visible, and the nine-nine tab must
        // log its END line.
        tabBar.getChildAt(index.getCurrentItem() + 1).performClick();
        assertTrue(rush.getUserVisibleHint());
        assertTrue(logs(LogUtil.TAG).contains("STAT_LOG_TAG-END->tab_nine"));
        assertTrue(logs(g.TAG).contains("page start nine_list_every_rush"));
    }
}
