package com.galrinex.shoppingguide.presenter.fpresenter.contract;

import com.galrinex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * search also marks the keyword as searched, so typing it again asks for no relative words.
 */
public interface IDtkSearchPresenter {
    /** Fills the hot, category and history sections. */
    void loadData();

    /** Wires the box, its relative words, the search icon and the clear-history row. */
    void initSearchEvents();

    /** Stores the keyword in the history and opens the search page for it. */
    void search(Goods_Search_Hot_New search);

    /** Reads the history again. */
    void refresh();
}
