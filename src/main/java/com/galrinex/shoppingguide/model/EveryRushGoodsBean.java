/*
 * Holds one goods item from the ResponseEveryRush answer, each field read back through a getter.
 * Every field the API fills is text except server_time, and only the last three fields have
 * setters, so they are the only ones changed after parsing.
 */
package com.galrinex.shoppingguide.model;

/**
 * One every-rush goods item as the shop API sends it; the round tag, countdown (seconds) and state tag are set by the app.
 */
public class EveryRushGoodsBean {
    private String id;
    private String name;
    private String pic_url;
    /**
     * Prices and counts stay as the text the API sent, so any arithmetic on them needs parsing
     * first.
     */
    private String sale_price;
    private String item_sold_num;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    private String start_time;
    private String qiang_sort;
    /**
     * The one numeric API field; it stays 0 when the answer leaves it out.
     */
    private long server_time;
    private String rushRoundTag;
    /**
     * Starts at 0, like countTag, until its setter runs.
     */
    private long countTime;
    private int countTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
