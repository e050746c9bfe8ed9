/*
 * Holds one jianjie string; the empty-string default is always replaced by the constructor
 * argument.
 */
package com.velriria.baishixue.event;

public class JianJieEvent {

    public String jianjie = "";

    public JianJieEvent(String jianjie) {
        this.jianjie = jianjie;
    }
}
