/*
 * Holds a category's id, title and picture, all as text, as parsed from the getClassify answer.
 */
package com.galrinex.shoppingguide.model.db;

/**
 * One goods category.
 */
public class Today_Classify {
    private String cid;
    private String title;
    private String pic;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
