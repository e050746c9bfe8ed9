/*
 * Holds one teacher's profile as mutable fields behind getter and setter pairs that store and
 * return values unchanged. It implements Serializable, and every field is a String, an int or a
 * long, so the whole object can go through Java object serialization. Two fields, t_gratime as
 * text and t_gratime1 as a long, are kept separately. Nothing keeps them in step: setting one
 * leaves the other as it was.
 */
package com.velriria.baishixue.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class's
 * shape.
 */
public class TeacherBean implements Serializable {

    private String t_id;
    private String t_headpic;
    private String t_name;
    private String t_gratime;
    private String t_graschool;
    private String t_specialty;
    private String t_jianje;
    /**
     * approve is a primitive int, so it reads 0 until set. This class gives no meaning to any
     * particular value.
     */
    private int approve;
    /**
     * idcard_front, idcard_reverse and diploma are stored as given. Nothing here checks their
     * contents.
     */
    private String idcard_front;
    private String idcard_reverse;
    private String diploma;
    private String t_addtime;
    private String px_id;
    /**
     * As a long, t_gratime1 cannot be null and reads 0 until setT_gratime1 is called.
     */
    private long t_gratime1;

    public long getT_gratime1() {
        return t_gratime1;
    }

    public void setT_gratime1(long t_gratime1) {
        this.t_gratime1 = t_gratime1;
    }

    public String getT_gratime() {
        return t_gratime;
    }

    public void setT_gratime(String t_gratime) {
        this.t_gratime = t_gratime;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getT_headpic() {
        return t_headpic;
    }

    public void setT_headpic(String t_headpic) {
        this.t_headpic = t_headpic;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getT_graschool() {
        return t_graschool;
    }

    public void setT_graschool(String t_graschool) {
        this.t_graschool = t_graschool;
    }

    public String getT_specialty() {
        return t_specialty;
    }

    public void setT_specialty(String t_specialty) {
        this.t_specialty = t_specialty;
    }

    public String getT_jianje() {
        return t_jianje;
    }

    public void setT_jianje(String t_jianje) {
        this.t_jianje = t_jianje;
    }

    public int getApprove() {
        return approve;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public String getIdcard_front() {
        return idcard_front;
    }

    public void setIdcard_front(String idcard_front) {
        this.idcard_front = idcard_front;
    }

    public String getIdcard_reverse() {
        return idcard_reverse;
    }

    public void setIdcard_reverse(String idcard_reverse) {
        this.idcard_reverse = idcard_reverse;
    }

    public String getDiploma() {
        return diploma;
    }

    public void setDiploma(String diploma) {
        this.diploma = diploma;
    }

    public String getT_addtime() {
        return t_addtime;
    }

    public void setT_addtime(String t_addtime) {
        this.t_addtime = t_addtime;
    }

    public String getPx_id() {
        return px_id;
    }

    /**
     * px_id is plain text, and nothing here checks it against any other record.
     */
    public void setPx_id(String px_id) {
        this.px_id = px_id;
    }
}
