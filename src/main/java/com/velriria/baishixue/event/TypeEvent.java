/*
 * Holds an ids string and a types string as public fields, both set by the constructor.
 */
package com.velriria.baishixue.event;

public class TypeEvent {

    public String ids;
    public String types;

    public TypeEvent(String ids, String types) {
        this.ids = ids;
        this.types = types;
    }
}
