/*
 * Shows the two search pages, product search and whole-web search, in a pager bound to a tab row
 * whose titles come from a string array.
 */
package com.galrinex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.galrinex.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.galrinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.galrinex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索：商品搜索与全网搜索两页
 */
public class SearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Both fragments are created once here, and the adapter returns these same instances.
        // Their order must match the tab names.
        final List<Fragment> pages = Arrays.<Fragment>asList(DtkSearchFragment.newInstance("dtk"), AllSearchFragment.newInstance("all"));
        ViewPager viewPager = (ViewPager) findViewById(R.id.search_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        List<TabEntity> tabs = new ArrayList<>();
        // Builds one tab per name in the array, so tab i takes name i and is bound to page i.
        for (String name : getResources().getStringArray(R.array.search_tab_names)) {
            TabEntity tab = new TabEntity();
            tab.setTitle(name);
            tabs.add(tab);
        }
        ((CustomTabLayout) findViewById(R.id.search_tab)).setViewPager(viewPager, tabs);
    }
}
