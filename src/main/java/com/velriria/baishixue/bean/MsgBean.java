/*
 * Data holder for one system message; MsgListAdapter reads title, text, time and show_icon from
 * it, and every field has a plain getter and setter.
 */
package com.velriria.baishixue.bean;

/**
 * System message; mes_time is in seconds, show_icon != 0 means unread.
 */
public class MsgBean {

    private String mes_id;
    private String mes_title;
    private String mes_text;
    /**
     * The long keeps the seconds value, and MsgListAdapter multiplies it by 1000L for its
     * formatter.
     */
    private long mes_time;
    /**
     * A primitive int, so a message built without it reads 0 and shows no dot.
     */
    private int show_icon;

    public String getMes_id() {
        return mes_id;
    }

    public void setMes_id(String mes_id) {
        this.mes_id = mes_id;
    }

    public String getMes_title() {
        return mes_title;
    }

    public void setMes_title(String mes_title) {
        this.mes_title = mes_title;
    }

    public String getMes_text() {
        return mes_text;
    }

    public void setMes_text(String mes_text) {
        this.mes_text = mes_text;
    }

    public long getMes_time() {
        return mes_time;
    }

    public void setMes_time(long mes_time) {
        this.mes_time = mes_time;
    }

    public int getShow_icon() {
        return show_icon;
    }

    public void setShow_icon(int show_icon) {
        this.show_icon = show_icon;
    }
}
