/*
 * Serializable data holder for one seat tier, so a chosen tier can go to another screen in an
 * Intent together with its select flag.
 */
package com.velriria.baishixue.bean;

import java.io.Serializable;

/**
 * Seat tier of a show; select is set on the client.
 */
public class SeatBean implements Serializable {

    private String seat_id;
    private String seat_name;
    /**
     * A float, so sums of prices can pick up rounding (0.1f + 0.2f is not exactly 0.3f); the
     * original price stays text.
     */
    private float seat_price;
    private String seat_original_price;
    /**
     * False by default and changed only by client code; each tier holds its own flag, so clearing
     * the other tiers is left to the caller.
     */
    private boolean select;

    public String getSeat_id() {
        return seat_id;
    }

    public void setSeat_id(String seat_id) {
        this.seat_id = seat_id;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public void setSeat_name(String seat_name) {
        this.seat_name = seat_name;
    }

    public float getSeat_price() {
        return seat_price;
    }

    public void setSeat_price(float seat_price) {
        this.seat_price = seat_price;
    }

    public String getSeat_original_price() {
        return seat_original_price;
    }

    public void setSeat_original_price(String seat_original_price) {
        this.seat_original_price = seat_original_price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
