/*
 * Holds the five text fields that one shop row shows, each with a plain getter and setter and no
 * defaults, so unset fields are null.
 */
package com.velriria.baishixue.bean;

/**
 * Shop row of HomeAdapter.
 */
public class HomeBean {

    private String name;
    private String add;
    private String introduce;
    private String headpic;
    /**
     * Distance as text, shown as delivered; the bean neither computes nor formats it.
     */
    private String km;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }
}
