package com.galrinex.shoppingguide.model;

import java.io.Serializable;

/**
 * One banner of a rush round.
 */
public class DdqBannerBean implements Serializable {
    /**
     * Field names are the JSON keys Gson fills. A missing one stays null.
     */
    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
