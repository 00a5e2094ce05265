/*
 * Stand-in for the ConvenientBanner library's banner view (not served by a reachable registry),
 * written from its callers: a pager of pages made by the caller's holders (which report their
 * own clicks), an optional loop and indicator dots.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    /** Pages a looping banner offers on each side of its first page. */
    private static final int LOOP_PAGES = 1000;

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private List<T> data;
    private boolean canLoop;
    private int[] indicatorIds;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position % data.size());
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.addRule(CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        return this;
    }

    public ConvenientBanner setPages(final CBViewHolderCreator creator, final List<T> pages) {
        data = pages;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return canLoop ? data.size() * LOOP_PAGES * 2 : data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int page = position % data.size();
                Holder<T> holder = (Holder<T>) creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), page, data.get(page));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        if (indicatorIds != null) {
            for (int i = 0; i < data.size(); i++) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(6, 6, 6, 6);
                indicator.addView(dot);
            }
        }
        pager.setCurrentItem(canLoop ? data.size() * LOOP_PAGES : 0, false);
        showIndicator(0);
        return this;
    }

    private void showIndicator(int page) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == page ? 1 : 0]);
        }
    }
}
