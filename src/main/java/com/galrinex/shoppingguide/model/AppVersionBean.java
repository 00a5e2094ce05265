package com.galrinex.shoppingguide.model;

/**
 * The newest app version the shop offers.
 */
public class AppVersionBean {
    /**
     * Field names are the JSON keys Gson fills. A missing version_code stays 0.
     */
    private int version_code;
    private String version_name;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }
}
