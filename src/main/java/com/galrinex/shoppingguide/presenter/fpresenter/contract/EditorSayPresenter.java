package com.galrinex.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * Call init before loadData, so the clients that end loading and show errors are already in place.
 */
public interface EditorSayPresenter {
    /** Sets up the web view's progress, finish and error handling and the reload button. */
    void init();

    /** Loads the editors' page. */
    void loadData();

    /** Loads the shown page again. */
    void refresh();

    /** Back goes back in the page history while it can; true when the key was used. */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
