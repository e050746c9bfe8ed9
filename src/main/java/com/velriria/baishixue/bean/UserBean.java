/*
 * Holds a user's basic profile fields and a token behind getter and setter pairs. getUse_username
 * is the only getter that alters what it returns; every other accessor stores or returns the value
 * unchanged.
 */
package com.velriria.baishixue.bean;

import android.text.TextUtils;

public class UserBean {

    private String id;
    private String use_headpic;
    private String use_username;
    private String use_phone;
    private String use_type;
   /**
    * Boxed Integer, so it reads null until set. Assigning the getter's result to an int then
    * throws NullPointerException.
    */
   private Integer is_tongguo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUse_headpic() {
        return use_headpic;
    }

    public Integer getIs_tongguo() {
        return is_tongguo;
    }

    public void setIs_tongguo(Integer is_tongguo) {
        this.is_tongguo = is_tongguo;
    }

    public void setUse_headpic(String use_headpic) {
        this.use_headpic = use_headpic;
    }

    public String getUse_username() {
        // TextUtils.isEmpty is true for both null and "", so either case yields the fixed fallback
        // name. A string of spaces is returned as stored, and the field itself keeps the raw
        // value.
        return TextUtils.isEmpty(use_username) ? "无名氏" : use_username;
    }

    public void setUse_username(String use_username) {
        this.use_username = use_username;
    }

    public String getUse_phone() {
        return use_phone;
    }

    public void setUse_phone(String use_phone) {
        this.use_phone = use_phone;
    }

    public String getUse_type() {
        return use_type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Declared after the methods that use it, which Java allows. It reads null until setToken is
     * called.
     */
    private String token;

}
