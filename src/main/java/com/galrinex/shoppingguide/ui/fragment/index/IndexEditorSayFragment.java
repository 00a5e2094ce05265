/*
 * Home tab that shows editor content in an AdvancedWebView inside a swipe-to-refresh layout.
 * onInflateLayout finds the web view and marks the view as prepared. initView then sets the title,
 * registers the refresh listener and has the presenter init and load. The EditorSayView getters
 * give the presenter the web view, progress bar, swipe layout and error views. The web view is
 * paused when the tab is left and resumed when the tab starts again, and key presses from outside
 * reach the presenter through static handleKey.
 */
package com.galrinex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app745799.R;
import com.galrinex.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.galrinex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.galrinex.shoppingguide.ui.fragment.view.EditorSayView;
import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页 小编说 Fragment
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, EditorSayView {
    /**
     * Static so the fragment's callbacks and the presenter work with one web view; the null checks
     * in onTabLeave and onTabStart cover tab events that arrive before inflation.
     */
    static AdvancedWebView webView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    // 错误提示
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    // 标题控件
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    /**
     * Static so handleKey can reach it; initPresenter sets it.
     */
    private static EditorSayPresenter presenter;

    /**
     * Returns whatever the presenter's onKeyDown decides. presenter must already be set by
     * initPresenter.
     */
    public static boolean handleKey(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }

    /**
     * 带String类型参数的构造方法
     *
     * @param tag 标签
     * @return 返回当前Fragment实例对象
     */
    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onTabLeave() {
        super.onTabLeave();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser) {
            if (!isPrepared) {
            }
        }
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        //设置刷新监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The presenter is set up with init before its first load.
        presenter.init();
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set before lazyLoad is called, so its check already sees the view as
        // ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        // A pull on the swipe layout asks the presenter to reload.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    protected void onTabStart() {
        // The base class runs first, then the paused web view is resumed if it exists.
        super.onTabStart();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
