/*
 * A search page fragment that holds a keyword box and offers to search for text it finds on the
 * clipboard. ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 * initView wires the back button, marks the fragment prepared and triggers lazyLoad, which asks
 * AllSearchPresenter to load data. The presenter reads the views back through the IAllSearchView
 * getters. hasLoaded is true between onTabStart and onTabLeave, and it limits the clipboard
 * re-check in onResume to that span.
 */
package com.galrinex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.cache.search.SearchKeywordCache;
import com.galrinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrinex.shoppingguide.presenter.fpresenter.AllSearchPresenter;
import com.galrinex.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.galrinex.shoppingguide.ui.fragment.contract.IAllSearchView;
import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrinex.shoppingguide.ui.widget.CleanableEditText;
import com.galrinex.shoppingguide.ui.widget.dialog.confirm.ConfirmDialogBuilder;
import com.galrinex.shoppingguide.util.common.ClipboardUtils;
import com.galrinex.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.b.g;

public class AllSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IAllSearchView {

    private static String TAG = AllSearchFragment.class.getSimpleName();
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    private IAllSearchPresenter presenter;
    private boolean hasLoaded = false;

    /**
     * The tag goes into the arguments bundle under "category_tag", which Android restores with the
     * fragment when it is recreated.
     */
    public static AllSearchFragment newInstance(String categoryTag) {

        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onTabLeave() {
        super.onTabLeave();
        if (isStatStarted) {
            g.d();
        }
        // Clearing the flag stops onResume from checking the clipboard while this tab is not the
        // active one.
        hasLoaded = false;
    }

    @Override
    protected void lazyLoad() {
        // Both flags come from BaseFragment, so nothing loads until initView has marked the
        // fragment prepared and it is visible. presenter must already exist from initPresenter.
        // There is no once-only guard here, so every call that passes both flags reloads.
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers a click that arrives after the views were unbound; the
                // keyboard is hidden before the host activity is finished.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword,0);
                }
                activity.finish();
            }
        });

        // The flag is set only after the listener is wired. Calling lazyLoad here covers a
        // fragment that was already visible before its views were ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenter(this);
    }

    public String getKeyword() {
        // Gives the trimmed box text, or an empty string once the views are unbound, so callers
        // need not check the field themselves.
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        // Binding fills the @Bind fields from the view that super returns; onDestroyView undoes
        // it.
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    public void searchKeyword(String keyword) {
        // The empty-string test and the length test are equivalent; a null or empty keyword is
        // ignored without touching any view.
        if (keyword != null && (!keyword.equals("")) && keyword.length() > 0) {
            Goods_Search_Hot_New search = new Goods_Search_Hot_New();
            search.setAct(1);
            search.setName(keyword);
            search.setDescribe(keyword);
            // The keyword is shown in both the editable box and the text label, and the cursor
            // goes after its last character (position 5 for "shoes"). Only then does the presenter
            // search for it with act 1.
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
        // Entering the tab checks the clipboard at once, and hasLoaded is then set so that later
        // resumes repeat the check.
        checkClipboardKeyword();
        hasLoaded = true;
        g.b(TAG);
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSearchKeywordTextLayout() {
        return linearSearchTvBac;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The check runs again only while the tab is active, so coming back with newly copied text
        // prompts again.
        if (hasLoaded) {
            checkClipboardKeyword();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 检查粘贴板的关键字
     */
    private void checkClipboardKeyword() {
        // Prompts only when the clipboard holds non-empty text that differs from the last saved
        // keyword, and saving it stops the same text from prompting twice. With "shoes" saved,
        // copying "shoes" again shows nothing; copying "bag" shows the dialog and saves "bag".
        String cache_keyword = SearchKeywordCache.getSearchKeyword(activity.getApplicationContext());
        String correct_clipboard_keyword = ClipboardUtils.getClipboardText(activity);
        if (!cache_keyword.equals(correct_clipboard_keyword) && correct_clipboard_keyword != null && (!correct_clipboard_keyword.equals(""))) {
            showKeywordDialog(correct_clipboard_keyword);
            SearchKeywordCache.saveSearchKeyword(activity.getApplicationContext(), correct_clipboard_keyword);
        }
    }

    /**
     * 提示对话框
     */
    private void showKeywordDialog(final String keyword) {
        if (activity != null) {
            String alert_tips = "" + keyword + "";
            SpannableString spannableString = new SpannableString(alert_tips);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, alert_tips.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Both buttons dismiss the dialog. Only the positive one builds a search item from the
            // keyword with act 1 and hands it to the presenter's clipboard search, and it skips
            // that if presenter is null.
            ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(activity);
            confirmDialogBuilder.setMessage(spannableString);
            confirmDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    Goods_Search_Hot_New search = new Goods_Search_Hot_New();
                    search.setAct(1);
                    search.setName(keyword);
                    search.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchFromClipboard(search);
                    }
                }
            });
            confirmDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            confirmDialogBuilder.create().show();
        }

    }

    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconSearchAll() {
        return linearRightIconSearchAll;
    }
}
