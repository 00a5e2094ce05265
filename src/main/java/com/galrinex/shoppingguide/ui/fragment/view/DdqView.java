/*
 * Gives the rush-hour tab's presenter its host activity and the views it switches between: the
 * loading layout, the tab container and its background, and the error layout with its reload
 * button.
 */
package com.galrinex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The rush-hour tab as its presenter sees it.
 */
public interface DdqView {
    Activity getHostActivity();

    LinearLayout getLoadingLayout();

    FrameLayout getTabContainer();

    RelativeLayout getTabBackground();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
