/*
 * Drives the all-search screen through its IAllSearchView: loadData makes the keyboard search
 * action and the search icon call the view's searchKeyword, and search opens a results page
 * through WebLauncher for one word. searchFromClipboard writes the word into both text fields
 * before running that same search.
 */
package com.galrinex.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrinex.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.galrinex.shoppingguide.ui.fragment.contract.IAllSearchView;
import com.galrinex.shoppingguide.util.browser.WebLauncher;
import com.galrinex.shoppingguide.util.common.KeyboardUtils;

public class AllSearchPresenter implements IAllSearchPresenter {

    private IAllSearchView view;

    public AllSearchPresenter(IAllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    view.searchKeyword(view.getKeyword());
                    return true;
                }
                return false;
            }
        });
        view.getRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getKeyword());
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New search) {
        KeyboardUtils.hideSoftInput(view.getSearchEditText(), 0);
        view.getSearchKeywordTextLayout().setVisibility(View.VISIBLE);
        // The word is URL-encoded before it goes into the formatted URL, so spaces and non-ASCII
        // text survive in the query.
        String url = view.getHostActivity().getString(R.string.all_search_url, ApiParamUtil.encode(search.getName()));
        WebLauncher.open(view.getHostActivity(), url, 30000);
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New search) {
        // Fills both fields with the word, then takes the same path as a chosen search.
        view.getSearchEditText().setText(search.getName());
        view.getSearchKeywordText().setText(search.getName());
        search(search);
    }
}
