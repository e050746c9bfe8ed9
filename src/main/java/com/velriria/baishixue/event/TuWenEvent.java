/*
 * Holds a pic string and a text string as public fields, both set by the constructor.
 */
package com.velriria.baishixue.event;

public class TuWenEvent {

    public String pic;
    public String text;

    public TuWenEvent(String pic, String text) {
        this.pic = pic;
        this.text = text;
    }
}
