package com.velriria.baishixue.bean;

/**
 * Editable banner; an empty id means not yet saved on the server.
 */
public class BannerBean2 {

    private String id;
    private String ban_pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBan_pic() {
        return ban_pic;
    }

    public void setBan_pic(String ban_pic) {
        this.ban_pic = ban_pic;
    }
}
