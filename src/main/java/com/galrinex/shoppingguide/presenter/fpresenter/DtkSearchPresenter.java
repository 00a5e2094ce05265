/*
 * Drives the product-search tab of the search screen. It fills the hot-word, category and history
 * tag sections, asks the server for suggested words as the user types, and turns a chosen keyword
 * into a stored history entry plus a web page opened on the search route. Every server call goes
 * through params, which puts the route under "r" and an optional keyword under "kw". The field
 * searched links typing to searching: the keyword searched last gets no suggestions, so showing it
 * in the box hides the list. Tag taps, suggestion taps, the keyboard search action and the search
 * icon each pass a keyword back to the view's searchKeyword.
 */
package com.galrinex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.cache.search.SearchKeywordCache;
import com.galrinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrinex.shoppingguide.model.db.Today_Classify;
import com.galrinex.shoppingguide.presenter.fpresenter.contract.IDtkSearchPresenter;
import com.galrinex.shoppingguide.ui.fragment.contract.IDtkSearchView;
import com.galrinex.shoppingguide.util.browser.WebLauncher;
import com.galrinex.shoppingguide.util.common.KeyboardUtils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DtkSearchPresenter implements IDtkSearchPresenter {

    private IDtkSearchView view;
    /** The keyword searched last; the box showing it asks for no relative words. */
    private String searched;

    public DtkSearchPresenter(IDtkSearchView view) {
        this.view = view;
    }

    /**
     * Builds the request parameters with the route under "r", and the keyword under "kw" only when
     * it is not null, so the hot and category calls send no "kw" at all. ApiParamUtil.build then
     * turns the map into string parameters using the host activity.
     */
    private Map<String, String> params(String route, String keyword) {
        Map<String, Object> param = new HashMap<>();
        param.put("r", ApiParamUtil.encode(route));
        if (keyword != null) {
            param.put("kw", ApiParamUtil.encode(keyword));
        }
        return ApiParamUtil.build(param, view.getHostActivity());
    }

    /** Shows the words as tags that search themselves; an empty section is hidden. */
    private void showTags(View section, TagFlowLayout flowLayout, final List<String> words) {
        // An empty list hides the whole section instead of showing an empty flow layout.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        // Each position gets a fresh TextView. The padding values are pixels, not dp.
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                TextView tag = new TextView(view.getHostActivity());
                tag.setText(word);
                tag.setBackgroundResource(R.drawable.shape_radius_search_tag);
                tag.setPadding(24, 10, 24, 10);
                return tag;
            }
        });
        // The click reads the same list that was given to the adapter, so the position maps
        // straight to the word shown. Returning true marks the tap as consumed.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                view.searchKeyword(words.get(position));
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        // The hot and category requests run independently. Each fills its own section when its
        // reply arrives, in whatever order the replies come.
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getHotSearch(params("search/hot", null)), new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> hot) {
                // Only the names are kept, because the tags show and search plain strings.
                List<String> words = new ArrayList<>();
                for (Goods_Search_Hot_New word : hot) {
                    words.add(word.getName());
                }
                showTags(view.getHotListLayout(), view.getHotFlowLayout(), words);
            }
        });
        ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getClassify(params("index/classify", null)), new Action1<List<Today_Classify>>() {
            @Override
            public void call(List<Today_Classify> categories) {
                List<String> titles = new ArrayList<>();
                for (Today_Classify category : categories) {
                    titles.add(category.getTitle());
                }
                showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), titles);
            }
        });
        // History comes from the local cache, so it is shown at once without waiting for either
        // request.
        refresh();
    }

    @Override
    public void initSearchEvents() {
        final Activity activity = view.getHostActivity();
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are trimmed, so a box holding only spaces counts as empty.
                String keyword = s.toString().trim();
                // An empty box, or the keyword just searched, sends no request and hides the
                // suggestion list.
                if (keyword.isEmpty() || keyword.equals(searched)) {
                    view.getRelativeWordLayout().setVisibility(View.GONE);
                    return;
                }
                ApiClient.request(ApiClient.getService(ApiClient.BASE_URL).getSuggestWords(params("search/suggest", keyword)), new Action1<List<String>>() {
                    @Override
                    public void call(List<String> words) {
                        // The box is read again here because the reply arrives later. If the box
                        // has since been emptied or set to the searched keyword, the stale
                        // suggestions are dropped instead of shown.
                        if (!view.getKeyword().isEmpty() && !view.getKeyword().equals(searched)) {
                            view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, words));
                            view.getRelativeWordLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The adapter holds strings, so the clicked item is cast straight to the keyword.
                view.searchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is taken. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    view.searchKeyword(view.getKeyword());
                    return true;
                }
                return false;
            }
        });
        view.getRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getKeyword());
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, refresh reads the now empty history, which hides the history
                // section through showTags.
                SearchKeywordCache.clearHistory(activity);
                refresh();
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New search) {
        Activity activity = view.getHostActivity();
        // This is recorded first so that, when the box shows this keyword, afterTextChanged asks
        // for no suggestions.
        searched = search.getName();
        SearchKeywordCache.addHistory(activity, search.getName());
        // Redraws the history tags so the new entry shows at once.
        refresh();
        KeyboardUtils.hideSoftInput(view.getSearchEditText(), 0);
        view.getRelativeWordLayout().setVisibility(View.GONE);
        view.getSearchKeywordTextLayout().setVisibility(View.VISIBLE);
        // The URL is built by hand from the same "r" and "kw" names that params uses, each value
        // encoded the same way. For example, the keyword shoes gives the base URL + "?r=" + the
        // encoded search/page + "&kw=" + the encoded shoes.
        String url = ApiClient.baseUrl(ApiClient.BASE_URL) + "?r=" + ApiParamUtil.encode("search/page")
                + "&kw=" + ApiParamUtil.encode(search.getName());
        WebLauncher.open(activity, url, 30000);
    }

    @Override
    public void refresh() {
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), SearchKeywordCache.getHistory(view.getHostActivity()));
    }
}
