package com.galrinex.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page inside a tab's own pager. onInflateLayout sets contentView; once the view exists,
 * initViews and initListeners set it up and onPrepareData runs. setUserVisibleHint drives
 * onLazyLoad.
 */
public abstract class BaseChildFragment extends Fragment {

    /** The host activity of the child page attached last. */
    protected static Context context;
    protected View contentView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean isFirstLoad = true;
    protected boolean isInitialized;

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Static: the most recent onAttach sets it for all child pages.
        BaseChildFragment.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onInflateLayout must assign contentView; whatever it holds is returned as this
        // fragment's view.
        onInflateLayout(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views first, then listeners, then onPrepareData, so listeners and data work on views
        // already set up.
        initViews();
        initListeners();
        onPrepareData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before onLazyLoad so the hook reads the new value; this can run
        // before onCreateView.
        this.isVisibleToUser = isVisibleToUser;
        onLazyLoad();
    }

    /**
     * Runs once the views are set up; the first time, it reports the first load done.
     */
    protected void onPrepareData() {
        // isFirstLoad is never set back to true, so onFirstLoadDone runs once per instance, not
        // once per recreated view.
        if (isFirstLoad) {
            isFirstLoad = false;
            onFirstLoadDone();
        }
    }

    protected abstract void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    /** Loads the page's data again. */
    public void initData() {
    }

    protected void onLazyLoad() {
    }

    public void onFirstLoadDone() {
    }

    public void initListeners() {
    }
}
