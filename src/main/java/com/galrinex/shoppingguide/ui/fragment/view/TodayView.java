/*
 * Gives the Today tab's presenter its host activity, the tab-level BaseFragment itself, and the
 * views it drives. These are the title logo and hot-search text, the custom tab row with its pager
 * and cut-line indicator, the deploy grid, the error layout, and the draggable float view with its
 * ad image.
 */
package com.galrinex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrinex.shoppingguide.ui.widget.DragFloatView;
import com.galrinex.shoppingguide.ui.widget.HackyViewPager;
import com.galrinex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The Today tab as its presenter sees it.
 */
public interface TodayView {
    Activity getHostActivity();

    BaseFragment getFragment();

    LinearLayout getTitleLogoLayout();

    ImageView getTitleLogoImage();

    TextView getHotSearchDescText();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    View getCutLineIndicator();

    GridView getDeployGrid();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    ImageView getFloatIndexAdImage();
}
