package com.galrinex.shoppingguide.model;

/**
 * The home title: the shop's logo and its hot-search text.
 */
public class IndexTitleBean {
    /**
     * Field names are the JSON keys Gson fills. A missing one stays null.
     */
    private String logo;
    private String hot_search_desc;

    public String getLogo() {
        return logo;
    }

    public String getHot_search_desc() {
        return hot_search_desc;
    }
}
