/*
 * Holds one order record in sixteen fields, each exposed through a getter and setter that store
 * and return the value unchanged. Fourteen fields are Strings. or_pay_time and bottom1 are
 * primitive longs, so they can never be null and read as 0 until set. or_time stays a String. No
 * field is validated or derived from another.
 */
package com.velriria.baishixue.bean;

public class OrderBean1 {

    private String or_id;
    private String module_id;
    private String or_type;
    private String or_number;
    private String or_detailed;
    private String acc;
    private String money;
    private String total_fee;
    private String pay_type;
    private String codenum;
    /**
     * As a long, this field cannot record a missing value: a 0 from the getter looks the same as
     * an explicitly stored 0. Nothing here states what unit the number counts in.
     */
    private long or_pay_time;
    private String or_state;
    private String us_id;
    /**
     * Unlike or_pay_time, or_time is kept as text and is never converted to or from a number here.
     */
    private String or_time;
    private String icon;
    /**
     * bottom1 is a long with the same default-0 rule as or_pay_time.
     */
    private long bottom1;

    public String getOr_id() {
        return or_id;
    }

    public void setOr_id(String or_id) {
        this.or_id = or_id;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getOr_type() {
        return or_type;
    }

    public void setOr_type(String or_type) {
        this.or_type = or_type;
    }

    public String getOr_number() {
        return or_number;
    }

    public void setOr_number(String or_number) {
        this.or_number = or_number;
    }

    public String getOr_time() {
        return or_time;
    }

    public void setOr_time(String or_time) {
        this.or_time = or_time;
    }

    public String getOr_detailed() {
        return or_detailed;
    }

    public void setOr_detailed(String or_detailed) {
        this.or_detailed = or_detailed;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCodenum() {
        return codenum;
    }

    public void setCodenum(String codenum) {
        this.codenum = codenum;
    }

    public long getOr_pay_time() {
        return or_pay_time;
    }

    /**
     * The parameter is a primitive, so a caller passing a boxed Long that is null fails with
     * NullPointerException on unboxing before the field is touched.
     */
    public void setOr_pay_time(long or_pay_time) {
        this.or_pay_time = or_pay_time;
    }

    public String getOr_state() {
        return or_state;
    }

    public void setOr_state(String or_state) {
        this.or_state = or_state;
    }

    public String getUs_id() {
        return us_id;
    }

    public void setUs_id(String us_id) {
        this.us_id = us_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getBottom1() {
        return bottom1;
    }

    /**
     * Same unboxing rule as setOr_pay_time: a null Long argument throws before assignment.
     */
    public void setBottom1(long bottom1) {
        this.bottom1 = bottom1;
    }
}
