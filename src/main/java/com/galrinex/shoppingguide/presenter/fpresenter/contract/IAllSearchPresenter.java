package com.galrinex.shoppingguide.presenter.fpresenter.contract;

import com.galrinex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface IAllSearchPresenter {
    /** Wires the box's search action and the search icon. */
    void loadData();

    /** Opens the whole-web search for the keyword. */
    void search(Goods_Search_Hot_New search);

    /**
     * Puts the clipboard word into the box and the label, then searches for it.
     */
    void searchFromClipboard(Goods_Search_Hot_New search);
}
