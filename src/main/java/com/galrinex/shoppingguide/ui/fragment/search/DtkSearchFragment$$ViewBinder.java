package com.galrinex.shoppingguide.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页 Fragment $$ ViewBinder
 */

public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = (LinearLayout) finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = (View) finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        target.linearSearchEditBac = (LinearLayout) finder.castView(view, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        view = (View) finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.edtSearchKeyword = (CleanableEditText) finder.castView(view, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        view = (View) finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        target.linearSearchTvBac = (LinearLayout) finder.castView(view, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.tvSearchKeyword = (TextView) finder.castView(view, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        view = (View) finder.findRequiredView(source, R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
        target.linearRightIconSearch = (LinearLayout) finder.castView(view, R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
        view = (View) finder.findRequiredView(source, R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        target.layout_search_word_relative = (RelativeLayout) finder.castView(view, R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        view = (View) finder.findRequiredView(source, R.id.list_relative_search_word, "field 'list_relative_search_word'");
        target.list_relative_search_word = (ListView) finder.castView(view, R.id.list_relative_search_word, "field 'list_relative_search_word'");
        view = (View) finder.findRequiredView(source, R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        target.searchHistoryScrollview = (ScrollView) finder.castView(view, R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        view = (View) finder.findRequiredView(source, R.id.linear_hot_list, "field 'linearHotList'");
        target.linearHotList = (LinearLayout) finder.castView(view, R.id.linear_hot_list, "field 'linearHotList'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_hot, "field 'tvSearchHot'");
        target.tvSearchHot = (TextView) finder.castView(view, R.id.tv_search_hot, "field 'tvSearchHot'");
        view = (View) finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
        target.flowlayoutSearchHot = (TagFlowLayout) finder.castView(view, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
        view = (View) finder.findRequiredView(source, R.id.linear_category_list, "field 'linearCategoryList'");
        target.linearCategoryList = (LinearLayout) finder.castView(view, R.id.linear_category_list, "field 'linearCategoryList'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_category, "field 'tvSearchCategory'");
        target.tvSearchCategory = (TextView) finder.castView(view, R.id.tv_search_category, "field 'tvSearchCategory'");
        view = (View) finder.findRequiredView(source, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
        target.flowlayoutSearchCategory = (TagFlowLayout) finder.castView(view, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
        view = (View) finder.findRequiredView(source, R.id.linear_history_list, "field 'linearHistoryList'");
        target.linearHistoryList = (LinearLayout) finder.castView(view, R.id.linear_history_list, "field 'linearHistoryList'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'");
        target.tvSearchHistory = (TextView) finder.castView(view, R.id.tv_search_history, "field 'tvSearchHistory'");
        view = (View) finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
        target.flowlayoutSearchHistory = (TagFlowLayout) finder.castView(view, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
        view = (View) finder.findRequiredView(source, R.id.linear_clear_history, "field 'linearClearHistory'");
        target.linearClearHistory = (LinearLayout) finder.castView(view, R.id.linear_clear_history, "field 'linearClearHistory'");
    }

    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearch = null;
        target.layout_search_word_relative = null;
        target.list_relative_search_word = null;
        target.searchHistoryScrollview = null;
        target.linearHotList = null;
        target.tvSearchHot = null;
        target.flowlayoutSearchHot = null;
        target.linearCategoryList = null;
        target.tvSearchCategory = null;
        target.flowlayoutSearchCategory = null;
        target.linearHistoryList = null;
        target.tvSearchHistory = null;
        target.flowlayoutSearchHistory = null;
        target.linearClearHistory = null;
    }
}
