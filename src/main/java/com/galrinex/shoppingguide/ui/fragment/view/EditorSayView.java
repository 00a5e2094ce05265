/*
 * Gives the editors' page presenter its host activity, the pull-to-refresh layout, the web view
 * with its progress bar, and the error layout with its reload button.
 */
package com.galrinex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * The editors' page tab as its presenter sees it.
 */
public interface EditorSayView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
