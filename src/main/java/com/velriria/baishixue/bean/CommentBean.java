/*
 * Serializable data holder for one review, so it can travel in an Intent extra or Bundle; every
 * field has a plain getter and setter.
 */
package com.velriria.baishixue.bean;

import java.io.Serializable;

/**
 * Review; com_addtime is in milliseconds.
 */
public class CommentBean implements Serializable {

    private String use_username;
    private String use_headpic;
    private String com_content;
    /**
     * Boxed Float, so it can be null, and unboxing it into a float throws when the server sent no
     * score.
     */
    private Float com_score;
    /**
     * Already milliseconds, unlike MsgBean's mes_time, so it goes to a date formatter without
     * multiplying by 1000.
     */
    private long com_addtime;

    public String getUse_username() {
        return use_username;
    }

    public void setUse_username(String use_username) {
        this.use_username = use_username;
    }

    public String getUse_headpic() {
        return use_headpic;
    }

    public void setUse_headpic(String use_headpic) {
        this.use_headpic = use_headpic;
    }

    public String getCom_content() {
        return com_content;
    }

    public void setCom_content(String com_content) {
        this.com_content = com_content;
    }

    public Float getCom_score() {
        return com_score;
    }

    public void setCom_score(Float com_score) {
        this.com_score = com_score;
    }

    public long getCom_addtime() {
        return com_addtime;
    }

    public void setCom_addtime(long com_addtime) {
        this.com_addtime = com_addtime;
    }
}
