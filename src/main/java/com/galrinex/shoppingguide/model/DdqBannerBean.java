package com.galrinex.shoppingguide.model;

/**
 * One banner of a rush round.
 */
public class DdqBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
