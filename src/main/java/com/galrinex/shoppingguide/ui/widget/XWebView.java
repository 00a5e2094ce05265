package com.galrinex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The home page's effects web view.
 */
public class XWebView extends WebView {

    /**
     * Behaves exactly as a WebView, so layouts can name it instead.
     */
    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
