/*
 * Has a status and the goods but no msg, and is not a ResponseData, so ApiClient.request cannot
 * unwrap it.
 */
package com.galrinex.shoppingguide.model.response;

import com.galrinex.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The answer of ddq/every.
 */
public class ResponseEveryRush {
    private int status;
    private List<EveryRushGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public List<EveryRushGoodsBean> getData() {
        return data;
    }
}
