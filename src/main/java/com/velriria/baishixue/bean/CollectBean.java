/*
 * Data holder for one favourite entry with a getter and setter per field; every field is text
 * except time.
 */
package com.velriria.baishixue.bean;

/**
 * Favourite; sc_id is the favourited item's id, time is in seconds.
 */
public class CollectBean {

    private String sc_id;
    private String name;
    private String address;
    private String jianjie;
    private String headpic;
    /**
     * jianjie and bottom are free text with no format enforced here.
     */
    private String bottom;
    /**
     * A primitive long, so it reads 0 when never set; multiply by 1000L before formatting as a
     * date, so 60 becomes 60000 ms.
     */
    private long time;

    public String getSc_id() {
        return sc_id;
    }

    public void setSc_id(String sc_id) {
        this.sc_id = sc_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
