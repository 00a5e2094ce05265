/*
 * Serves a pager a list of child fragments, with each page titled by the entry at the same index
 * in a second list. setData swaps both lists and tells the pager to refresh; before it is called
 * both lists are empty and the pager has no pages.
 */
package com.galrinex.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galrinex.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tab's own pager: one child fragment per page, titled by the parallel name list.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<String> titles = new ArrayList<>();
    private List<BaseChildFragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Both lists are kept as passed, not copied; titles needs at least as many entries as
     * fragments, since getCount counts only fragments.
     */
    public void setData(List<String> titles, List<BaseChildFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
