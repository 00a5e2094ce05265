/*
 * Builds a horizontally scrolling row of tab titles from a list and ties it to a ViewPager in both
 * directions. A tapped title sets the pager's current item. Each page selection recolors the
 * titles and scrolls the selected one toward the center. No titles show until setViewPager runs.
 */
package com.galrinex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;

import java.util.List;

/**
 * A scrollable row of tab titles joined to a ViewPager: tapping a title shows its page, and the
 * shown page's title is highlighted.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsLayout;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager, List<TabEntity> tabs) {
        // Old titles are removed first, so each call shows only the given list.
        tabsLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(30, 0, 30, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            // Each title is as wide as its text plus padding, so a long list scrolls instead of
            // squeezing.
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // This highlights the pager's current page right away, since onPageSelected fires only on
        // later changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_rush_hour_price : R.color.color_big_title));
        }
        // A pager position past the last title has no child to scroll to, so it only recolors.
        if (position < tabsLayout.getChildCount()) {
            View tab = tabsLayout.getChildAt(position);
            // This centers the title in the visible width: a title at left 500 and 100 wide, in a
            // view 400 wide, scrolls to 500 - (400 - 100) / 2 = 350.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
