/*
 * Data holder for one grading exam, with six text fields and a plain getter and setter for each;
 * nothing is validated, so fields the server left out stay null.
 */
package com.velriria.baishixue.bean;

/**
 * Grading exam.
 */
public class KaojiBean {

    private String kj_id;
    private String kj_name;
    private String kj_headpic;
    private String kj_add;
    private String kj_brief;
    /**
     * Kept as text so leading zeros and separators survive as sent; pass it on unchanged when
     * dialling.
     */
    private String kj_phone;

    public String getKj_id() {
        return kj_id;
    }

    public void setKj_id(String kj_id) {
        this.kj_id = kj_id;
    }

    public String getKj_name() {
        return kj_name;
    }

    public void setKj_name(String kj_name) {
        this.kj_name = kj_name;
    }

    public String getKj_headpic() {
        return kj_headpic;
    }

    public void setKj_headpic(String kj_headpic) {
        this.kj_headpic = kj_headpic;
    }

    public String getKj_add() {
        return kj_add;
    }

    public void setKj_add(String kj_add) {
        this.kj_add = kj_add;
    }

    public String getKj_brief() {
        return kj_brief;
    }

    public void setKj_brief(String kj_brief) {
        this.kj_brief = kj_brief;
    }

    public String getKj_phone() {
        return kj_phone;
    }

    public void setKj_phone(String kj_phone) {
        this.kj_phone = kj_phone;
    }
}
