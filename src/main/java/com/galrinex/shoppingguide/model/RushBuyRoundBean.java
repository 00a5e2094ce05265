/*
 * Holds one round parsed from the ddq/round answer; serializing it also serializes its banner and
 * goods lists, so their element types must stay Serializable too.
 */
package com.galrinex.shoppingguide.model;

import java.io.Serializable;
import java.util.List;

/**
 * One rush round: its title, start, banners and goods.
 */
public class RushBuyRoundBean implements Serializable {
    private String title;
    private String start_time;
    private List<DdqBannerBean> banners;
    private List<GoodsNormalBean> goods;

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }

    public List<DdqBannerBean> getBanners() {
        return banners;
    }

    public List<GoodsNormalBean> getGoods() {
        return goods;
    }
}
