/*
 * Holds one order record in fourteen fields: thirteen Strings and or_time as a primitive long.
 * Each field has a getter and setter that store and return the value unchanged. The Strings read
 * as null until set, while or_time reads as 0. Nothing is validated or computed here.
 */
package com.velriria.baishixue.bean;

public class OrderInfo1 {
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
     * or_pay_time stays a String while or_time is a long, so comparing the two times means
     * converting one of them first.
     */
    private String or_pay_time;
    private String or_state;
    private String us_id;
    /**
     * A long cannot be null, so a record whose time was never set reads 0. That is
     * indistinguishable from a stored 0.
     */
    private long or_time;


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

    public long getOr_time() {
        return or_time;
    }

    /**
     * The parameter is primitive, so passing a null boxed Long throws NullPointerException on
     * unboxing before the field changes.
     */
    public void setOr_time(long or_time) {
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

    public String getOr_pay_time() {
        return or_pay_time;
    }

    public void setOr_pay_time(String or_pay_time) {
        this.or_pay_time = or_pay_time;
    }

    public String getOr_state() {
        return or_state;
    }

    /**
     * or_state is stored as given, with no check against any set of allowed values.
     */
    public void setOr_state(String or_state) {
        this.or_state = or_state;
    }

    public String getUs_id() {
        return us_id;
    }

    public void setUs_id(String us_id) {
        this.us_id = us_id;
    }
}
