/*
 * Hosts the app's six main tabs in a view pager with a hand-built bottom tab bar, and routes key
 * presses to the shown tab. The fragments are made once in onCreate and kept in tabs, whose order
 * fixes both the page order and the index into the tab name array. A launch intent carrying a
 * pushed category id saves the id and raises the static pushJumpPending flag, which TodayPresenter
 * checks when the categories arrive. It then shows the Today page.
 */
package com.galrinex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.data.local.LocalClassifyStore;
import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrinex.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.galrinex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.galrinex.shoppingguide.ui.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部标签栏切换各个标签页
 */
public class IndexActivity extends FragmentActivity {

    /** Set when the app is opened with a pushed category, until Today has shown its page. */
    public static boolean pushJumpPending = false;
    /** The category id a push opens the app with. */
    public static final String EXTRA_PUSH_CID = "push_cid";

    private HackyViewPager viewPager;
    private LinearLayout tabBar;
    /**
     * Page i of the pager is tabs[i], and child i of the tab bar belongs to it.
     */
    private List<BaseFragment> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        viewPager = (HackyViewPager) findViewById(R.id.index_viewpager);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);

        tabs.add(IndexTodayNewsFragment.newInstance("today"));
        tabs.add(IndexDdqFragment.newInstance("ddq"));
        tabs.add(new IndexNineNineFragment());
        tabs.add(EveryRushFragment.newInstance("every",
                ApiClient.baseUrl(ApiClient.BASE_URL) + getString(R.string.every_rush_banner_path)));
        tabs.add(IndexEditorSayFragment.newInstance("editor"));
        tabs.add(IndexPersonalFragment.newInstance("personal"));

        // A limit equal to the tab count keeps every page alive, so switching tabs does not make
        // the pager destroy and recreate a page.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above rather than new ones.
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        // The name array must have at least as many entries as there are tabs, in the same order.
        String[] names = getResources().getStringArray(R.array.index_tab_names);
        for (int i = 0; i < tabs.size(); i++) {
            final int page = i;
            TextView tab = new TextView(this);
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false switches pages without the sliding animation.
                    viewPager.setCurrentItem(page, false);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colors the first tab here, because the page listener only fires on later changes.
        selectTab(0);

        String pushedCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        if (pushedCid != null) {
            // The id is saved before the flag is raised, so the Today code that reacts to the flag
            // can read it.
            LocalClassifyStore.saveCid(getApplicationContext(), pushedCid);
            pushJumpPending = true;
            // Shows the Today tab, whose category reply acts on the raised flag.
            viewPager.setCurrentItem(0, false);
        }
    }

    private void selectTab(int position) {
        // Paints the selected tab in the highlight color and every other tab in the plain title
        // color.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.color_rush_hour_price : R.color.color_big_title));
        }
    }

    /**
     * The shown tab's key method answers first; where it answers false the activity handles the
     * key itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A shown tab that matches none of the checked fragment types leaves handled false.
        BaseFragment shown = tabs.get(viewPager.getCurrentItem());
        boolean handled = false;
        if (shown instanceof IndexTodayNewsFragment) {
            handled = IndexTodayNewsFragment.onKeyBack(keyCode, event);
        } else if (shown instanceof IndexDdqFragment) {
            handled = IndexDdqFragment.isNotBackKey(keyCode, event);
        } else if (shown instanceof IndexEditorSayFragment) {
            handled = IndexEditorSayFragment.handleKey(keyCode, event);
        } else if (shown instanceof IndexPersonalFragment) {
            handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
        }
        // The activity's own key handling runs only when the shown tab did not take the key.
        return handled || super.onKeyDown(keyCode, event);
    }
}
