package com.galrinex.shoppingguide.model;

import java.util.List;

/**
 * One day's editors' picks: banner images and goods.
 */
public class XbtjBean {
    /**
     * Each list is null when its key is missing from the answer.
     */
    private List<String> banners;
    private List<GoodsNormalBean> goods;

    public List<String> getBanners() {
        return banners;
    }

    public List<GoodsNormalBean> getGoods() {
        return goods;
    }
}
