/*
 * Serializable data holder for one course, so it can be passed between screens in an Intent or
 * Bundle; every field is text with a plain getter and setter. Two fields pack lists into one
 * string, and the reader must split them.
 */
package com.velriria.baishixue.bean;

import java.io.Serializable;

/**
 * Course; cou_liangdian is "|"-separated, cou_classify comma-separated ids.
 */
public class CourseBean implements Serializable {

    private String cou_id;
    private String cou_name;
    private String cou_pic;
    /**
     * Price text as sent; parse it before any arithmetic.
     */
    private String cou_money;
    private String cou_crowd;
    private String cou_basics;
    private String cou_renshu;
    /**
     * String.split takes a regular expression, so split on "\\|" rather than "|": "a|b|c" then
     * gives three items, while an unescaped "|" splits between every character.
     */
    private String cou_liangdian;
    private String cou_text;
    /**
     * Split with "," to get the ids, so "3,7" gives "3" and "7"; a trailing comma adds no empty
     * item because split drops trailing empty strings.
     */
    private String cou_classify;
    /**
     * Separate from cou_classify; nothing in this class ties the two together.
     */
    private String classify;

    public String getCou_id() {
        return cou_id;
    }

    public void setCou_id(String cou_id) {
        this.cou_id = cou_id;
    }

    public String getCou_name() {
        return cou_name;
    }

    public void setCou_name(String cou_name) {
        this.cou_name = cou_name;
    }

    public String getCou_pic() {
        return cou_pic;
    }

    public void setCou_pic(String cou_pic) {
        this.cou_pic = cou_pic;
    }

    public String getCou_money() {
        return cou_money;
    }

    public void setCou_money(String cou_money) {
        this.cou_money = cou_money;
    }

    public String getCou_crowd() {
        return cou_crowd;
    }

    public void setCou_crowd(String cou_crowd) {
        this.cou_crowd = cou_crowd;
    }

    public String getCou_basics() {
        return cou_basics;
    }

    public void setCou_basics(String cou_basics) {
        this.cou_basics = cou_basics;
    }

    public String getCou_renshu() {
        return cou_renshu;
    }

    public void setCou_renshu(String cou_renshu) {
        this.cou_renshu = cou_renshu;
    }

    public String getCou_liangdian() {
        return cou_liangdian;
    }

    public void setCou_liangdian(String cou_liangdian) {
        this.cou_liangdian = cou_liangdian;
    }

    public String getCou_text() {
        return cou_text;
    }

    public void setCou_text(String cou_text) {
        this.cou_text = cou_text;
    }

    public String getCou_classify() {
        return cou_classify;
    }

    public void setCou_classify(String cou_classify) {
        this.cou_classify = cou_classify;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }
}
