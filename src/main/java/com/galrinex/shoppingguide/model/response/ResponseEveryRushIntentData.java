/*
 * Holds a status and a nested Data with one url; data is null when the answer leaves it out.
 */
package com.galrinex.shoppingguide.model.response;

/**
 * The answer of ddq/miu: the goods' buy link.
 */
public class ResponseEveryRushIntentData {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
