/*
 * Data holder for one search hit, with text fields and plain accessors; type decides how the hit
 * is handled.
 */
package com.velriria.baishixue.bean;

/**
 * Search hit; type "1" is a shop, otherwise a school.
 */
public class SearchBean {

    /**
     * Its meaning follows type: a shop's id when type is "1", a school's otherwise.
     */
    private String id;
    /**
     * Compare as text, as in "1".equals(getType()), which treats null like any other non-shop
     * value.
     */
    private String type;
    private String name;
    private String address;
    private String brief;
    private String headpic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }
}
