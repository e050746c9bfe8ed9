/*
 * Data holder for one contest, with every field text, a plain getter and setter for each, and no
 * validation.
 */
package com.velriria.baishixue.bean;

/**
 * Contest; bs_endtime is Unix seconds as text.
 */
public class BiSaiBean {

    private String bs_id;
    private String bs_name;
    private String bs_pic;
    private String bs_add;
    /**
     * Seconds, not milliseconds: to format it, parse to long and multiply by 1000, so "90" becomes
     * 90000 ms; Long.parseLong throws on null or non-numeric text.
     */
    private String bs_endtime;
    /**
     * Both prices are kept as the server's text, so arithmetic needs parsing first and a blank
     * value fails to parse.
     */
    private String bs_price;
    private String bs_original_price;
    private String bs_phone;
    /**
     * Distance kept as text; the class does not compute it.
     */
    private String km;

    public String getBs_id() {
        return bs_id;
    }

    public void setBs_id(String bs_id) {
        this.bs_id = bs_id;
    }

    public String getBs_name() {
        return bs_name;
    }

    public void setBs_name(String bs_name) {
        this.bs_name = bs_name;
    }

    public String getBs_pic() {
        return bs_pic;
    }

    public void setBs_pic(String bs_pic) {
        this.bs_pic = bs_pic;
    }

    public String getBs_add() {
        return bs_add;
    }

    public void setBs_add(String bs_add) {
        this.bs_add = bs_add;
    }

    public String getBs_endtime() {
        return bs_endtime;
    }

    public void setBs_endtime(String bs_endtime) {
        this.bs_endtime = bs_endtime;
    }

    public String getBs_price() {
        return bs_price;
    }

    public void setBs_price(String bs_price) {
        this.bs_price = bs_price;
    }

    public String getBs_original_price() {
        return bs_original_price;
    }

    public void setBs_original_price(String bs_original_price) {
        this.bs_original_price = bs_original_price;
    }

    public String getBs_phone() {
        return bs_phone;
    }

    public void setBs_phone(String bs_phone) {
        this.bs_phone = bs_phone;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }
}
