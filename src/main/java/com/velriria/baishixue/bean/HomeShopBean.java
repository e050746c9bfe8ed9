/*
 * Data holder for one shop's full record, with every field text, a plain getter and setter for
 * each, and no validation. Location, pictures and distance all arrive as strings, so screens that
 * use them as numbers or lists convert them first.
 */
package com.velriria.baishixue.bean;

/**
 * Shop; shop_pic is a comma-separated list of relative picture paths.
 */
public class HomeShopBean {

    private String shop_id;
    private String shop_name;
    /**
     * A single picture path, separate from the shop_pic list.
     */
    private String shop_headpic;
    private String shop_phone;
    private String shop_add;
    /**
     * Longitude and latitude as text; Double.parseDouble turns "116.40" into 116.4 and throws on
     * null or empty text, so check before converting.
     */
    private String shop_lon;
    private String shop_lat;
    /**
     * shop_introduce and shop_text are both free text; the class keeps them apart and checks
     * neither.
     */
    private String shop_introduce;
    private String shop_text;
    /**
     * Split on "," to list the pictures, so "a.jpg,b.jpg" gives two paths; each is relative and
     * needs the server's base URL in front before loading.
     */
    private String shop_pic;
    private String shop_classify;
    private String shop_license;
    /**
     * Kept as text like the rest; the bean does not link these names to shop_classify or
     * city_location_id.
     */
    private String type_names;
    private String citys;
    private String city_location_id;
    /**
     * Distance text as sent with the record, not worked out here.
     */
    private String km;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_headpic() {
        return shop_headpic;
    }

    public void setShop_headpic(String shop_headpic) {
        this.shop_headpic = shop_headpic;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getShop_add() {
        return shop_add;
    }

    public void setShop_add(String shop_add) {
        this.shop_add = shop_add;
    }

    public String getShop_lon() {
        return shop_lon;
    }

    public void setShop_lon(String shop_lon) {
        this.shop_lon = shop_lon;
    }

    public String getShop_lat() {
        return shop_lat;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    public String getShop_introduce() {
        return shop_introduce;
    }

    public void setShop_introduce(String shop_introduce) {
        this.shop_introduce = shop_introduce;
    }

    public String getShop_text() {
        return shop_text;
    }

    public void setShop_text(String shop_text) {
        this.shop_text = shop_text;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public void setShop_pic(String shop_pic) {
        this.shop_pic = shop_pic;
    }

    public String getShop_classify() {
        return shop_classify;
    }

    public void setShop_classify(String shop_classify) {
        this.shop_classify = shop_classify;
    }

    public String getShop_license() {
        return shop_license;
    }

    public void setShop_license(String shop_license) {
        this.shop_license = shop_license;
    }

    public String getType_names() {
        return type_names;
    }

    public void setType_names(String type_names) {
        this.type_names = type_names;
    }

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public String getCity_location_id() {
        return city_location_id;
    }

    public void setCity_location_id(String city_location_id) {
        this.city_location_id = city_location_id;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }
}
