/*
 * Holds an ad's image URL and link as parsed from the getAdList answer.
 */
package com.galrinex.shoppingguide.model.db;

/**
 * One popularize ad.
 */
public class Ad_Popularize_Data {
    private String img_url;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }
}
