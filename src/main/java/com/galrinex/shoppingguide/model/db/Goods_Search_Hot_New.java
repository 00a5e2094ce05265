package com.galrinex.shoppingguide.model.db;

/**
 * A search word: a hot word from the shop, or a keyword the user searched.
 */
public class Goods_Search_Hot_New {
    /**
     * Has setters, so an entry can be built in code as well as parsed by Gson. act stays 0 when it
     * is not set.
     */
    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
