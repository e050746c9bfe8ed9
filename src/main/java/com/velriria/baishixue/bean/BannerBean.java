package com.velriria.baishixue.bean;

/**
 * Banner picture of a shop or school detail.
 */
public class BannerBean {

    private String ban_pic;

    public String getBan_pic() {
        return ban_pic;
    }

    public void setBan_pic(String ban_pic) {
        this.ban_pic = ban_pic;
    }
}
