/*
 * Gives a pager one DdqRoundFragment per round, built from the round at that position each time
 * the pager asks for a page.
 */
package com.galrinex.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galrinex.shoppingguide.model.RushBuyRoundBean;
import com.galrinex.shoppingguide.ui.fragment.DdqRoundFragment;

import java.util.List;

/**
 * One page per rush round; new rounds replace every page.
 */
public class DdqFragmentAdapter extends FragmentStatePagerAdapter {

    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return DdqRoundFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the notifyDataSetChanged in setData destroy and
        // rebuild all pages, so new rounds show even at positions that already existed.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return rounds.size();
    }
}
