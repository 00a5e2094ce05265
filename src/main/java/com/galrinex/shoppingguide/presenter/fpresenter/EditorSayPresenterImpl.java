/*
 * Runs the editors' web page tab. init wires the web view's progress bar, its finish and error
 * handling, and the reload button. loadData opens the "editor/say" route, refresh reloads the
 * current page, and onKeyDown turns the back key into web history navigation. init must come first
 * so that the first load already reports progress and errors.
 */
package com.galrinex.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrinex.shoppingguide.api.ApiClient;
import com.galrinex.shoppingguide.api.ApiParamUtil;
import com.galrinex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.galrinex.shoppingguide.ui.fragment.view.EditorSayView;

public class EditorSayPresenterImpl implements EditorSayPresenter {

    private EditorSayView view;

    public EditorSayPresenterImpl(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar follows WebView's progress value, which runs from 0 to 100.
                view.getProgressBar().setProgress(newProgress);
            }
        });
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Finishing a page also stops the swipe-refresh spinner, which ends a pull that
                // triggered refresh.
                view.getProgressBar().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only a failing main page shows the reload layout. Failing images, scripts or
                // frames inside it are ignored.
                if (request.isForMainFrame()) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // The error layout is hidden before loading, and a new main-frame error shows it again.
        // refresh does the same before reloading.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getWebView().loadUrl(ApiClient.baseUrl(ApiClient.BASE_URL) + "?r=" + ApiParamUtil.encode("editor/say"));
    }

    @Override
    public void refresh() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getWebView().reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only moves through the web page's own history. At its first page this returns false
        // and the activity handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        return false;
    }
}
