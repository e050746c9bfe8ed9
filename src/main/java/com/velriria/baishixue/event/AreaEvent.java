/*
 * Holds three strings, ids, area and citys, as public mutable fields set once by the constructor.
 */
package com.velriria.baishixue.event;

public class AreaEvent {

    public String ids;
    public String area;
    public String citys;

    public AreaEvent(String ids, String area, String citys) {
        this.ids = ids;
        this.area = area;
        this.citys = citys;
    }
}
