/*
 * Holds an area's id and name as text, with a getter and setter each and no checks, so unset
 * fields stay null.
 */
package com.velriria.baishixue.bean;

/**
 * Province, city or district.
 */
public class AreaBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
