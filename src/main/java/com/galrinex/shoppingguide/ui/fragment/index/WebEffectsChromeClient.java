/*
 * A chrome client for the fragment's effects web view: it keeps the host fragment, ignores
 * progress updates and passes received titles to the default handler.
 */
package com.galrinex.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebEffectsChromeClient extends WebChromeClient {

    final IndexTodayNewsFragment fragment;

    WebEffectsChromeClient(IndexTodayNewsFragment host) {
        fragment = host;

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
