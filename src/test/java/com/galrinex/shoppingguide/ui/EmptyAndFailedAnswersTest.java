/*
 * Runs the tabs against a ShopApiServer that serves shop-data-empty.json and checks how the
 * screens handle empty and failed answers. The cases are an empty running rush list, a nine-list
 * answer with a non-zero status, a refresh that cannot reach the server, and an update check that
 * finds no newer version.
 */
package com.galrinex.shoppingguide.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ShopTestSupport;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.stub.ShopApiServer;
import com.galrinex.shoppingguide.ui.fragment.NineNineListFragment;
import com.galrinex.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.galrinex.shoppingguide.ui.fragment.every.EveryRushListReadyFragment1120;
import com.galrinex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexPersonalFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The stand-in answers from a data file with no goods, no price tabs and no newer app version.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyAndFailedAnswersTest extends ShopTestSupport {

    @BeforeClass
    public static void useEmptyData() throws Exception {
        // Replaces the server that ShopTestSupport started, for the whole class. The base class's
        // stopServer later stops this one instead, because both use the same static field.
        server.stop();
        server = new ShopApiServer(0, "/shop-data-empty.json");
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @Test
    public void anEmptyRunningListMovesToTheUpcomingPage() throws Exception {
        EveryRushFragment rush = showTab(EveryRushFragment.class);
        ViewPager pager = (ViewPager) rush.getView().findViewById(R.id.vp_every_rushing);
        // With nothing running, the rush fragment must move its own pager to page 1.
        waitFor(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void aNonZeroStatusLeavesTheNineNineListEmpty() throws Exception {
        IndexNineNineFragment nine = showTab(IndexNineNineFragment.class);
        ViewPager pager = (ViewPager) nine.getView().findViewById(R.id.viewpager);
        // instantiateItem is called before the wait, so the first page's fragment exists to be
        // read afterwards.
        NineNineListFragment list = (NineNineListFragment) pager.getAdapter().instantiateItem(pager, 0);
        // No visible change is expected, so the test waits for the nine-list request to reach the
        // server. It then allows 200 ms of real time and 100 ms of looper time for the answer to
        // be handled, before checking that the list stayed empty.
        waitFor(() -> server.requests.toString().contains("r=goods%2Fnine"));
        Thread.sleep(200);
        idleFor(100);
        assertEquals(0, ((RecyclerView) list.getView().findViewById(R.id.recycler_goods_list)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        EveryRushFragment rush = showTab(EveryRushFragment.class);
        ViewPager pager = (ViewPager) rush.getView().findViewById(R.id.vp_every_rushing);
        waitFor(() -> pager.getCurrentItem() == 1);
        View list = fragment(rush.getChildFragmentManager(), EveryRushListReadyFragment1120.class).getView()
                .findViewById(R.id.recycler_every_rush_ready);
        ViewGroup swipe = (ViewGroup) rush.getView().findViewById(R.id.swipeToLoadLayout);
        // Points later requests at a stopped server, so the refresh request fails.
        ShopApiServer gone = new ShopApiServer(0);
        gone.stop();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, gone.baseUrl());
        try {
            // A drag on the list comes first, then a longer one on the swipe layout itself, the
            // same pair EveryRushTest uses to start a refresh.
            EveryRushTest.drag(list, 100, 50, 300);
            EveryRushTest.drag(swipe, 100, 50, 400);
            View spinner = swipe.getChildAt(1);
            assertEquals(View.VISIBLE, spinner.getVisibility());
            // The spinner must hide again even though the request failed.
            waitFor(() -> spinner.getVisibility() == View.GONE);
        } finally {
            // The working server's address is put back even when an assertion fails, so the other
            // tests still load.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        }
    }

    @Test
    public void checkUpdateSaysTheAppIsUpToDate() throws Exception {
        IndexPersonalFragment personal = showTab(IndexPersonalFragment.class);
        personal.getView().findViewById(R.id.linear_personal_update).performClick();
        // The update check must set the reminder text to the up-to-date message and leave the
        // new-version notice hidden.
        waitFor(() -> text(personal.getView(), R.id.tv_personal_version_name_remind).equals("已是最新版本"));
        assertEquals(View.GONE, personal.getView().findViewById(R.id.tv_personal_version_name_notification).getVisibility());
    }
}
