package com.galrinex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A tab-level page. The view is inflated by onInflateLayout, bound, then set up by initView. The
 * pager's setUserVisibleHint drives the tab hooks: shown opens the stats window (onTabStart) and
 * asks for lazyLoad, hidden calls onTabLeave while the window is still open, then closes it.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity of the fragment attached last. */
    public static Activity activity;
    protected Context context;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isParamsReady;
    protected boolean isStatStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Static, so it is shared by all tab fragments; the last one attached sets it.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // initPresenter runs before isParamsReady is set.
        isParamsReady = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onInflateLayout(inflater, container, savedInstanceState);
        // ButterKnife binds against rootView, so onInflateLayout must set it first; initView then
        // sees bound fields.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Set before onTabStart, and cleared only after onTabLeave, so both hooks run with the
            // window open.
            isStatStarted = true;
            onTabStart();
            // lazyLoad runs on every show, which the pager can trigger before onCreateView.
            lazyLoad();
        } else {
            onTabLeave();
            isStatStarted = false;
        }
    }

    public void initPresenter() {
    }

    protected abstract void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void lazyLoad();

    protected void onTabStart() {
    }

    protected void onTabLeave() {
    }
}
