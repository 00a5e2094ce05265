/*
 * A search page fragment showing a keyword box, a relative-word list and hot, category and history
 * tag sections, all filled by DtkSearchPresenter. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView, and the presenter reaches each section through the
 * IDtkSearchView getters. initView wires the back button, marks the fragment prepared and calls
 * lazyLoad. lazyLoad loads data and sets up the search events once per instance, and onResume asks
 * the presenter to refresh on each resume.
 */
package com.galrinex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrinex.shoppingguide.presenter.fpresenter.DtkSearchPresenter;
import com.galrinex.shoppingguide.presenter.fpresenter.contract.IDtkSearchPresenter;
import com.galrinex.shoppingguide.ui.fragment.contract.IDtkSearchView;
import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrinex.shoppingguide.ui.widget.CleanableEditText;
import com.galrinex.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.b.g;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IDtkSearchView {

    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    private IDtkSearchPresenter presenter;
    /**
     * Set once lazyLoad has done its first load. Nothing in this class clears it, so leaving and
     * re-entering the tab does not reload.
     */
    private boolean hasLoaded = false;

    /**
     * The category tag is stored under "category_tag" in the arguments, which survive recreation
     * of the fragment.
     */
    public static DtkSearchFragment newInstance(String categoryTag) {

        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onTabLeave() {
        super.onTabLeave();
        if (isStatStarted) {
            g.d();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // The guard makes loadData and initSearchEvents run once per instance, so repeated
            // visibility changes never call initSearchEvents again. presenter must already exist
            // from initPresenter, since it is used here unchecked.
            if (!hasLoaded) {
                presenter.loadData();
                presenter.initSearchEvents();
                hasLoaded = true;
            }
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword,0);
                }
                activity.finish();
            }
        });

        // The flag is set after the back button is wired, and lazyLoad runs at once in case the
        // fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenter(this);
    }

    public String getKeyword() {
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    /**
     * 搜索关键字
     */
    public void searchKeyword(String keyword) {
        // A null or empty keyword changes nothing. For "shoes", both the box and the label show
        // it, the cursor is set to 5, and the presenter searches with act 1.
        if (keyword != null && (!keyword.equals("")) && keyword.length() > 0) {
            Goods_Search_Hot_New search = new Goods_Search_Hot_New();
            search.setAct(1);
            search.setName(keyword);
            search.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(search);
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onTabStart() {
        super.onTabStart();
        g.b(TAG);
    }

    @Override
    public Intent getActivityIntent() {
        return activity.getIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every @Bind field, so the getters below return null once the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike lazyLoad this call is not guarded, so the presenter refreshes on every resume,
        // and presenter must already be created by initPresenter.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }


    @Override
    public LinearLayout getSearchKeywordTextLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }
}
