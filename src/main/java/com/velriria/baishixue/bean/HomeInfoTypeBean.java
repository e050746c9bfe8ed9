/*
 * Data holder for one category, with text fields and plain accessors.
 */
package com.velriria.baishixue.bean;

/**
 * Category; children holds the JSON text of its sub-categories.
 */
public class HomeInfoTypeBean {

    private String c_id;
    private String c_name;
    private String c_pic;
    /**
     * Left unparsed here; a reader must run it through a JSON parser to get the sub-categories,
     * and it is null when the key was absent.
     */
    private String children;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_pic() {
        return c_pic;
    }

    public void setC_pic(String c_pic) {
        this.c_pic = c_pic;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }
}
