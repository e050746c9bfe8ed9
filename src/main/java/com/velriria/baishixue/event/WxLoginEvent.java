/*
 * Holds token, name and head strings as public fields, all three set together by the constructor.
 */
package com.velriria.baishixue.event;

public class WxLoginEvent {

    public String token, name, head;

    public WxLoginEvent(String token, String name, String head) {
        this.token = token;
        this.name = name;
        this.head = head;
    }
}
