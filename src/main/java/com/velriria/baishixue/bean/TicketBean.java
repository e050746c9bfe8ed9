/*
 * Holds one record in twenty mutable fields, each behind a getter and setter that store and return
 * the value unchanged. All fields are Strings except pw_time, which is a primitive long that reads
 * 0 until set. It implements Serializable, and every field type is serializable, so the object can
 * go through Java object serialization whole. No field is computed from another, so derived values
 * such as distance must be set by the caller.
 */
package com.velriria.baishixue.bean;

import java.io.Serializable;

public class TicketBean implements Serializable{

    private String pw_id;
    private String pw_name;
    private String pw_classify;
    /**
     * pw_time is a long while pw_addtime is a separate String. Setting one never changes the
     * other.
     */
    private long pw_time;
    private String pw_add;
    private String pw_html;
    private String pw_pic;
    /**
     * pw_lat and pw_lon are text. A distance calculation must parse them, for example
     * Double.parseDouble("30.5") gives 30.5, and a null value there throws NullPointerException.
     */
    private String pw_lat;
    private String pw_lon;
    private String pw_jyname;
    /**
     * price is text, so arithmetic on it needs parsing, and nothing here checks that it is
     * numeric.
     */
    private String price;
    private String pw_phone;
    private String pw_brief;
    private String pw_addtime;
    private String pw_featured;
    /**
     * pw_sales_volume is text. Sorting it as a string puts "10" before "9", so compare parsed
     * numbers instead.
     */
    private String pw_sales_volume;
    /**
     * distance and km are independent text fields. Neither is filled from pw_lat or pw_lon here,
     * so a caller must set whichever one it later reads.
     */
    private String distance;
    private String km;
    private String pw_text;
    private String pw_text_pic;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getPw_text() {
        return pw_text;
    }

    public void setPw_text(String pw_text) {
        this.pw_text = pw_text;
    }

    public String getPw_text_pic() {
        return pw_text_pic;
    }

    public void setPw_text_pic(String pw_text_pic) {
        this.pw_text_pic = pw_text_pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPw_id() {
        return pw_id;
    }

    public void setPw_id(String pw_id) {
        this.pw_id = pw_id;
    }

    public String getPw_name() {
        return pw_name;
    }

    public void setPw_name(String pw_name) {
        this.pw_name = pw_name;
    }

    public String getPw_classify() {
        return pw_classify;
    }

    public void setPw_classify(String pw_classify) {
        this.pw_classify = pw_classify;
    }

    public long getPw_time() {
        return pw_time;
    }

    public void setPw_time(long pw_time) {
        this.pw_time = pw_time;
    }

    public String getPw_add() {
        return pw_add;
    }

    public void setPw_add(String pw_add) {
        // The setter stores the reference as given, with no trimming or validation.
        this.pw_add = pw_add;
    }

    public String getPw_html() {
        return pw_html;
    }

    public void setPw_html(String pw_html) {
        this.pw_html = pw_html;
    }

    public String getPw_pic() {
        return pw_pic;
    }

    public void setPw_pic(String pw_pic) {
        this.pw_pic = pw_pic;
    }

    public String getPw_lat() {
        return pw_lat;
    }

    public void setPw_lat(String pw_lat) {
        this.pw_lat = pw_lat;
    }

    public String getPw_lon() {
        return pw_lon;
    }

    public void setPw_lon(String pw_lon) {
        this.pw_lon = pw_lon;
    }

    public String getPw_jyname() {
        return pw_jyname;
    }

    public void setPw_jyname(String pw_jyname) {
        this.pw_jyname = pw_jyname;
    }

    public String getPw_phone() {
        return pw_phone;
    }

    public void setPw_phone(String pw_phone) {
        this.pw_phone = pw_phone;
    }

    public String getPw_brief() {
        return pw_brief;
    }

    public void setPw_brief(String pw_brief) {
        this.pw_brief = pw_brief;
    }

    public String getPw_addtime() {
        return pw_addtime;
    }

    public void setPw_addtime(String pw_addtime) {
        this.pw_addtime = pw_addtime;
    }

    public String getPw_featured() {
        return pw_featured;
    }

    public void setPw_featured(String pw_featured) {
        this.pw_featured = pw_featured;
    }

    public String getPw_sales_volume() {
        return pw_sales_volume;
    }

    public void setPw_sales_volume(String pw_sales_volume) {
        // Like every setter here, this accepts null and empty text, and the getter returns it
        // unchanged.
        this.pw_sales_volume = pw_sales_volume;
    }
}
