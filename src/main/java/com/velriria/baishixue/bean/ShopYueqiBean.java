/*
 * Holds one instrument's id, name and picture reference as text with plain accessors; nothing is
 * checked, so absent fields stay null.
 */
package com.velriria.baishixue.bean;

/**
 * Instrument of a shop.
 */
public class ShopYueqiBean {

    private String id;
    private String yue_name;
    private String yue_pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYue_name() {
        return yue_name;
    }

    public void setYue_name(String yue_name) {
        this.yue_name = yue_name;
    }

    public String getYue_pic() {
        return yue_pic;
    }

    public void setYue_pic(String yue_pic) {
        this.yue_pic = yue_pic;
    }
}
