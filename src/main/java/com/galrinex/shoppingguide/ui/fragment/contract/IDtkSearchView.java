package com.galrinex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrinex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The goods search page as its presenter sees it.
 */
public interface IDtkSearchView {
    Activity getHostActivity();

    /**
     * The intent of the host activity, exposed apart from the activity itself.
     */
    Intent getActivityIntent();

    String getKeyword();

    /** Shows the keyword in the box and the keyword text, then searches it. */
    void searchKeyword(String keyword);

    CleanableEditText getSearchEditText();

    LinearLayout getRightIconSearch();

    /**
     * Hot, category and history words each have a container layout here and a flow layout below
     * that holds the tags.
     */
    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    /**
     * The related-word panel and the list inside it.
     */
    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();

    LinearLayout getSearchKeywordTextLayout();

    TextView getSearchKeywordText();
}
