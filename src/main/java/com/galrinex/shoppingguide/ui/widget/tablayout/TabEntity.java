/*
 * Holds the title of one tab: setTitle stores it and getTabTitle returns it unchanged.
 */
package com.galrinex.shoppingguide.ui.widget.tablayout;

/**
 * One tab of a CustomTabLayout.
 */
public class TabEntity {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTabTitle() {
        return title;
    }
}
