/*
 * Launches IndexActivity under Robolectric and checks the bottom tab bar. The bar must hold one
 * text child per entry of index_tab_names, in the same order. Tapping each child must select the
 * pager page with the same index, and that page must be built as a support Fragment.
 */
package com.galrinex.shoppingguide;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app against the shop API stand-in and shows each tab: mvn -B test -Dtest=LaunchTest
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ShopTestSupport {

    @Test
    public void startsAndShowsEachTab() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.index_viewpager);
        LinearLayout tabBar = (LinearLayout) activity.findViewById(R.id.linear_index_tab_bar);
        String[] names = activity.getResources().getStringArray(R.array.index_tab_names);
        assertEquals(names.length, tabBar.getChildCount());
        for (int i = 0; i < names.length; i++) {
            TextView tab = (TextView) tabBar.getChildAt(i);
            assertEquals(names[i], tab.getText().toString());
            tab.performClick();
            // waitFor with a condition that is always true still idles one 16 ms frame of the main
            // looper. That frame lets the click's page change settle before the pager is read.
            waitFor(() -> true);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pager.getAdapter().instantiateItem(pager, i) instanceof android.support.v4.app.Fragment);
        }
    }
}
