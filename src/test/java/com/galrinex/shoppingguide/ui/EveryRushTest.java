/*
 * Robolectric tests for the EveryRushFragment tab, whose pager holds a running page
 * (EveryRushListIngFragment1120) and an upcoming page (EveryRushListReadyFragment1120). Each test
 * shows the tab fresh. list(page) finds that page's RecyclerView and waits until it holds 4 rows
 * with row 0 bound, and secondsLeft reads a row's countdown back in seconds. Countdowns tick as
 * the main looper clock is advanced with idleFor, because ShopTestSupport turns on real
 * CountDownTimers. drag is shared with other test classes for pull gestures.
 */
package com.galrinex.shoppingguide.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ShopTestSupport;
import com.galrinex.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.galrinex.shoppingguide.ui.fragment.every.EveryRushListIngFragment1120;
import com.galrinex.shoppingguide.ui.fragment.every.EveryRushListReadyFragment1120;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EveryRushTest extends ShopTestSupport {

    private EveryRushFragment rush;
    private ViewPager pager;

    @Before
    public void showRushTab() throws Exception {
        rush = showTab(EveryRushFragment.class);
        pager = (ViewPager) rush.getView().findViewById(R.id.vp_every_rushing);
    }

    private RecyclerView list(int page) throws Exception {
        // The two pages use different fragment classes and list ids, so each page is looked up in
        // the tab's child fragment manager.
        View view = page == 0
                ? fragment(rush.getChildFragmentManager(), EveryRushListIngFragment1120.class).getView().findViewById(R.id.swipe_target)
                : fragment(rush.getChildFragmentManager(), EveryRushListReadyFragment1120.class).getView().findViewById(R.id.recycler_every_rush_ready);
        RecyclerView list = (RecyclerView) view;
        // Both pages are expected to hold 4 goods from the served data.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null);
        idleFor(20);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Adds up the hour, minute and second fields: 01:29:57 gives 3600 + 29 * 60 + 57 = 5397
     * seconds.
     */
    private static long secondsLeft(View row) {
        return Long.parseLong(text(row, R.id.item_countdown_view_tv_hour)) * 3600
                + Long.parseLong(text(row, R.id.item_countdown_view_tv_minute)) * 60
                + Long.parseLong(text(row, R.id.item_countdown_view_tv_second));
    }

    @Test
    public void runningPageCountsDownToTheRoundEnd() throws Exception {
        View row = row(list(0), 0);
        assertEquals("加厚珊瑚绒睡衣套装", text(row, R.id.item_tv_every_rush_goods_name));
        assertEquals("39.9", text(row, R.id.item_tv_every_rush_goods_price));
        assertEquals("2315", text(row, R.id.item_tv_every_rush_goods_sold_volume));
        assertTrue(text(row, R.id.item_tv_round_tag).matches("\\d\\d:\\d\\d"));
        assertEquals("现在抢", text(row, R.id.item_tv_every_rush_goods_status));
        long left = secondsLeft(row);
        // started 30 minutes before the stand-in did, in a round of 2 hours
        assertTrue(left > 89 * 60 && left <= 90 * 60);
        // Three seconds of looper time must take about three seconds off the countdown. The
        // assertion allows one second either way, since ticks need not line up with the 16 ms
        // clock steps.
        idleFor(3000);
        assertEquals(left - 3, secondsLeft(row), 1);
    }

    @Test
    public void upcomingItemTurnsRunningWhenItsCountdownEnds() throws Exception {
        RecyclerView list = list(1);
        View row = row(list, 0);
        assertEquals("纯棉四件套", text(row, R.id.item_tv_every_rush_goods_name));
        assertEquals("即将开始", text(row, R.id.item_tv_every_rush_goods_status));
        assertEquals("距开始还有", text(row, R.id.item_tv_count_remind));
        long left = secondsLeft(row);
        // The first upcoming item starts at most 20 seconds away, so the test can run its whole
        // countdown.
        assertTrue(left > 0 && left <= 20);
        // Runs the clock one second past the end of the countdown: with 12 s left, that is 13000
        // ms of looper time.
        idleFor(left * 1000 + 1000);
        // Once the countdown ends the list re-binds, so the test waits for row 1 to be bound
        // before reading rows 0 and 1 again.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("现在抢", text(row(list, 0), R.id.item_tv_every_rush_goods_status));
        assertEquals("即将开始", text(row(list, 1), R.id.item_tv_every_rush_goods_status));
    }

    @Test
    public void leavingTheScreenStopsBothPagesCountdowns() throws Exception {
        View running = row(list(0), 0);
        View upcoming = row(list(1), 0);
        // Pausing, stopping and destroying the activity must cancel the countdowns on both pages,
        // so the digits read afterwards stay the same through three more seconds.
        controller.pause().stop().destroy();
        long runningLeft = secondsLeft(running);
        long upcomingLeft = secondsLeft(upcoming);
        idleFor(3000);
        assertEquals(runningLeft, secondsLeft(running));
        assertEquals(upcomingLeft, secondsLeft(upcoming));
    }

    @Test
    public void tabHeadersSwitchPagesAndSwipesRestyleThem() throws Exception {
        TextView rushing = (TextView) rush.getView().findViewById(R.id.tv_rushing_title);
        TextView toRush = (TextView) rush.getView().findViewById(R.id.tv_to_rush_title);
        int selected = rush.getResources().getColor(R.color.color_tab_every_top_selected);
        assertEquals(selected, rushing.getCurrentTextColor());
        // Tapping the upcoming header's base layout must move the pager to page 1. Setting page 0
        // in code must then restyle both headers, so the styling follows any page change and not
        // only taps.
        rush.getView().findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, toRush.getCurrentTextColor());
        pager.setCurrentItem(0);
        assertEquals(selected, rushing.getCurrentTextColor());
        assertTrue(selected != toRush.getCurrentTextColor());
    }

    @Test
    public void tappingARowOnEitherPageOpensItsGoodsLink() throws Exception {
        row(list(0), 1).performClick();
        // The click's activity may start only after a looper step, so the test waits until one is
        // queued before taking it.
        waitFor(() -> shadowOf(rush.getActivity()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(rush.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Row 1 of the running page must open goods 1002; row 2 of the upcoming page must open
        // goods 2003.
        assertEquals("https://item.shop.example/goods/1002", intent.getDataString());

        row(list(1), 2).performClick();
        waitFor(() -> shadowOf(rush.getActivity()).peekNextStartedActivity() != null);
        assertEquals("https://item.shop.example/goods/2003", shadowOf(rush.getActivity()).getNextStartedActivity().getDataString());
    }

    /** A finger drag from (x, y) down by dy pixels. */
    static void drag(View view, float x, float y, float dy) {
        // All events share the down time t. Moves come 10 ms apart, each a tenth of dy further, so
        // a 300 px drag moves in 30 px steps and ends with ACTION_UP at y + dy, 120 ms after the
        // down.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void pullToRefreshReloadsTheShownPage() throws Exception {
        RecyclerView list = list(0);
        RecyclerView.Adapter before = list.getAdapter();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) rush.getView().findViewById(R.id.swipeToLoadLayout);
        // A drag on the list comes first, then a longer one on the SwipeToLoadLayout itself. At
        // once, child 1 must be visible and the list must have a new adapter.
        drag(list, 100, 50, 300);
        drag(swipe, 100, 50, 400);
        View spinner = ((ViewGroup) swipe).getChildAt(1);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertNotSame(before, list.getAdapter());
        // Waits until the spinner hides and the new adapter holds 4 rows again. The server's
        // request log must also show that the rush banner image was fetched.
        waitFor(() -> spinner.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 4);
        assertTrue(server.requests.contains("/static/every_rush_banner.png"));
    }
}
