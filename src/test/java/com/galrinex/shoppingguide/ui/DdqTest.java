/*
 * Robolectric tests for the IndexDdqFragment tab, run against the ShopApiServer that
 * ShopTestSupport starts. One test checks that the rounds load into three header tabs and a pager
 * opened on index 1. It also checks that page's goods list and that a banner tap opens a link.
 * Other tests check that picking a round leaves a log line under g.TAG, and that a load from an
 * unreachable server shows the error layout, whose button loads again.
 */
package com.galrinex.shoppingguide.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ShopTestSupport;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.stub.ShopApiServer;
import com.galrinex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.xckj.stat.sdk.b.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DdqTest extends ShopTestSupport {

    /** The view of the page the pager shows. */
    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A ViewPager lays its pages side by side and scrolls to show one. The child whose
            // left edge equals the pager's scroll offset is therefore the page on screen: at width
            // 1080 with item 2 shown, scrollX is 2160 and the child at left 2160 matches.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void roundsLoadIntoTabsAndPagesWithTheRunningRoundShown() throws Exception {
        IndexDdqFragment ddq = showTab(IndexDdqFragment.class);
        View root = ddq.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_loading).getVisibility());
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        // Waits for three rounds, the pager moved to index 1 and at least one page view laid out.
        // Only then has the loading layout been replaced.
        waitFor(() -> pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 1 && pager.getChildCount() > 0);
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        // The first child of the tab strip holds one text view per round.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.custom_smart_text_tab_rush_hour)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        // A round title must be two digits, a colon and two digits, such as 10:00.
        assertTrue(((TextView) tabs.getChildAt(1)).getText().toString().matches("\\d\\d:\\d\\d"));

        // instantiateItem hands back the page fragment for position 1, so its own view can be
        // searched.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView goods = (RecyclerView) page.findViewById(R.id.recycler_goods_list);
        // The page can be shown before its goods are bound, so the test waits until row 0 has a
        // view holder.
        waitFor(() -> goods.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("加绒保暖袜 5双", text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.item_snap_recycler_tv_goods_name));
        // The banner's first child is its own ViewPager. shownPage finds the slide on screen, so
        // the click goes to a visible image.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner_goods_list)).getChildAt(0);
        shownPage(banner).findViewById(R.id.img_new_banner).performClick();
        // The banner click must start an activity whose intent data is that round's banner link.
        Intent intent = shadowOf(ddq.getActivity()).getNextStartedActivity();
        assertEquals("https://activity.shop.example/round/2a", intent.getDataString());
    }

    @Test
    public void selectingARoundRecordsItsView() throws Exception {
        IndexDdqFragment ddq = showTab(IndexDdqFragment.class);
        ViewPager pager = (ViewPager) ddq.getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ddq.getView().findViewById(R.id.custom_smart_text_tab_rush_hour)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        String title = ((TextView) tabs.getChildAt(2)).getText().toString();
        assertEquals(2, pager.getCurrentItem());
        boolean recorded = false;
        // Scans every line logged under g.TAG for the round-view event that carries the tapped
        // tab's title.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(g.TAG)) {
            recorded |= item.msg.equals("event ddq_round_view " + title);
        }
        assertTrue(recorded);
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonLoadsAgain() throws Exception {
        // A server stopped right after it starts leaves a loopback address that refuses
        // connections, so the fragment's first load fails.
        ShopApiServer gone = new ShopApiServer(0);
        gone.stop();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, gone.baseUrl());
        IndexDdqFragment ddq;
        try {
            ddq = showTab(IndexDdqFragment.class);
            View error = ddq.getView().findViewById(R.id.linear_error_reload);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        }
        // With the address restored, the retry reaches the working server: the pager fills with
        // three rounds and the error layout hides.
        ddq.getView().findViewById(R.id.btn_error_reload).performClick();
        ViewPager pager = (ViewPager) ddq.getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals(View.GONE, ddq.getView().findViewById(R.id.linear_error_reload).getVisibility());
    }
}
