package com.galrinex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrinex.shoppingguide.ui.widget.CleanableEditText;

/**
 * The whole-web search page as its presenter sees it.
 */
public interface IAllSearchView {
    Activity getHostActivity();

    String getKeyword();

    /** Shows the keyword in the box and the keyword text, then searches it. */
    void searchKeyword(String keyword);

    /**
     * The presenter works on these widgets directly; each getter returns one of the page's own
     * views.
     */
    CleanableEditText getSearchEditText();

    LinearLayout getRightIconSearchAll();

    LinearLayout getSearchKeywordTextLayout();

    TextView getSearchKeywordText();
}
