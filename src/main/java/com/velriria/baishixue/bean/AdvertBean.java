/*
 * Plain data holder for one advert, with a getter and setter for every field and no checks, so a
 * missing field stays null. Every field, including the slot flag, is text, so code testing
 * adv_long compares strings, as in "1".equals(getAdv_long()), which is also null-safe.
 */
package com.velriria.baishixue.bean;

/**
 * Home-screen advert slot; adv_long "1" marks the large slot.
 */
public class AdvertBean {

    private String adv_name;
    private String adv_detailed;
    private String adv_pic;
    private String adv_long;
    /**
     * jump_type and jump_id are kept as raw text; nothing in this class gives them meaning.
     */
    private String jump_type;
    private String jump_id;

    public String getAdv_name() {
        return adv_name;
    }

    public void setAdv_name(String adv_name) {
        this.adv_name = adv_name;
    }

    public String getAdv_detailed() {
        return adv_detailed;
    }

    public void setAdv_detailed(String adv_detailed) {
        this.adv_detailed = adv_detailed;
    }

    public String getAdv_pic() {
        return adv_pic;
    }

    public void setAdv_pic(String adv_pic) {
        this.adv_pic = adv_pic;
    }

    public String getAdv_long() {
        return adv_long;
    }

    public void setAdv_long(String adv_long) {
        this.adv_long = adv_long;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_id() {
        return jump_id;
    }

    public void setJump_id(String jump_id) {
        this.jump_id = jump_id;
    }
}
