/*
 * Gives the personal tab's presenter its host activity and the views it fills: the cache size
 * text, the version texts and layout, and the top logo.
 */
package com.galrinex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The personal tab as its presenter sees it.
 */
public interface PersonalView {
    Activity getHostActivity();

    TextView getCacheSizeView();

    TextView getVersionRemindView();

    TextView getVersionNameView();

    TextView getVersionNotificationView();

    LinearLayout getVersionNameLayout();

    ImageView getTopLogoView();
}
