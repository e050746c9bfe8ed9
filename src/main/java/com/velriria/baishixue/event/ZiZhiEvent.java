/*
 * Holds one path string in a public field set by the constructor.
 */
package com.velriria.baishixue.event;

public class ZiZhiEvent {

    public String path;

    public ZiZhiEvent(String path) {
        this.path = path;
    }
}
