/*
 * Holds one goods item parsed from the shop API. It must stay Serializable: RushBuyRoundBean keeps
 * a list of these, and serializing a round fails on any element that is not.
 */
package com.galrinex.shoppingguide.model;

import java.io.Serializable;

/**
 * One goods item of a goods list.
 */
public class GoodsNormalBean implements Serializable {
    private String image;
    private String title;
    private String price;
    private String coupon_value;
    private String sell_num;
    /**
     * Flags arrive as ints and are 0 when the answer leaves them out.
     */
    private int is_new;
    private int is_video;
    private String goods_tag_icon;
    private String price_tag;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public String getPrice_tag() {
        return price_tag;
    }
}
