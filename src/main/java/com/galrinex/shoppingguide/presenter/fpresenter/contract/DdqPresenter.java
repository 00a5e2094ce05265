package com.galrinex.shoppingguide.presenter.fpresenter.contract;

/**
 * Rush rounds from ddq/round, with one tab and page per round.
 */
public interface DdqPresenter {
    /** Loads the rush rounds into the tab's pages. */
    void loadData();

    /** Records the view of the round shown on the given page. */
    void onPageSelected(int position, String title);
}
