/*
 * Holds one record in twenty-seven String fields, each behind a getter and setter that store and
 * return the reference unchanged. No value is validated, converted or derived from another, and an
 * unset field reads as null. Several fields carry related data separately, such as type_id with
 * type_names, city_location_id with citys, and px_lon and px_lat with km. Keeping each group
 * consistent is left to the caller, because setting one never touches the others. The class does
 * not implement Serializable, so Java object serialization rejects it with
 * NotSerializableException.
 */
package com.velriria.baishixue.bean;

public class TrainBean {

    /**
     * km is stored text and is not computed from px_lon or px_lat here, so it holds whatever the
     * caller last set.
     */
    private String km;
    private String px_id;
    private String px_gxjs;
    /**
     * type_names and type_id are separate strings. Changing one does not update the other.
     */
    private String type_names;
    /**
     * citys and city_location_id are separate strings with no link enforced between them.
     */
    private String citys;
    private String city_location_id;
    private String type_id;
    private String px_name;
    private String px_fullname;
    private String px_phone;
    private String px_headpic;
    private String px_add;
    private String px_pic;
    private String px_brief;
    private String px_text;
    private String px_license;
    /**
     * px_lon and px_lat are text. Using them as coordinates needs parsing, for example
     * Double.parseDouble("116.4") gives 116.4, and a null value there throws NullPointerException.
     */
    private String px_lon;
    private String px_lat;
    private String px_edu;
    private String px_yikao;
    private String px_classroom;
    /**
     * px_type is stored independently of type_id and type_names. Nothing here relates them.
     */
    private String px_type;
    private String px_byyx;
    private String px_bysj;
    /**
     * px_featured is text, so any yes/no reading of it is up to the caller.
     */
    private String px_featured;
    /**
     * u_id is plain text, and nothing here checks it against any user record.
     */
    private String u_id;
    private String px_addtime;

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public String getType_names() {
        return type_names;
    }

    public void setType_names(String type_names) {
        this.type_names = type_names;
    }

    public String getPx_gxjs() {
        return px_gxjs;
    }

    public void setPx_gxjs(String px_gxjs) {
        this.px_gxjs = px_gxjs;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getPx_id() {
        return px_id;
    }

    public void setPx_id(String px_id) {
        this.px_id = px_id;
    }

    public String getCity_location_id() {
        return city_location_id;
    }

    public void setCity_location_id(String city_location_id) {
        this.city_location_id = city_location_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getPx_name() {
        return px_name;
    }

    public void setPx_name(String px_name) {
        this.px_name = px_name;
    }

    public String getPx_fullname() {
        return px_fullname;
    }

    public void setPx_fullname(String px_fullname) {
        this.px_fullname = px_fullname;
    }

    public String getPx_phone() {
        return px_phone;
    }

    public void setPx_phone(String px_phone) {
        this.px_phone = px_phone;
    }

    public String getPx_headpic() {
        return px_headpic;
    }

    public void setPx_headpic(String px_headpic) {
        this.px_headpic = px_headpic;
    }

    public String getPx_add() {
        return px_add;
    }

    public void setPx_add(String px_add) {
        this.px_add = px_add;
    }

    public String getPx_pic() {
        return px_pic;
    }

    public void setPx_pic(String px_pic) {
        this.px_pic = px_pic;
    }

    public String getPx_brief() {
        return px_brief;
    }

    public void setPx_brief(String px_brief) {
        this.px_brief = px_brief;
    }

    public String getPx_text() {
        return px_text;
    }

    public void setPx_text(String px_text) {
        this.px_text = px_text;
    }

    public String getPx_license() {
        return px_license;
    }

    public void setPx_license(String px_license) {
        this.px_license = px_license;
    }

    public String getPx_lon() {
        return px_lon;
    }

    public void setPx_lon(String px_lon) {
        this.px_lon = px_lon;
    }

    public String getPx_lat() {
        return px_lat;
    }

    public void setPx_lat(String px_lat) {
        this.px_lat = px_lat;
    }

    public String getPx_edu() {
        return px_edu;
    }

    public void setPx_edu(String px_edu) {
        this.px_edu = px_edu;
    }

    public String getPx_yikao() {
        return px_yikao;
    }

    public void setPx_yikao(String px_yikao) {
        this.px_yikao = px_yikao;
    }

    public String getPx_classroom() {
        return px_classroom;
    }

    public void setPx_classroom(String px_classroom) {
        this.px_classroom = px_classroom;
    }

    public String getPx_type() {
        return px_type;
    }

    public void setPx_type(String px_type) {
        this.px_type = px_type;
    }

    public String getPx_byyx() {
        return px_byyx;
    }

    public void setPx_byyx(String px_byyx) {
        this.px_byyx = px_byyx;
    }

    public String getPx_bysj() {
        return px_bysj;
    }

    public void setPx_bysj(String px_bysj) {
        this.px_bysj = px_bysj;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getPx_addtime() {
        return px_addtime;
    }

    public void setPx_addtime(String px_addtime) {
        this.px_addtime = px_addtime;
    }

    public String getPx_featured() {
        return px_featured;
    }

    /**
     * As with every setter in this class, null and empty strings are stored as given.
     */
    public void setPx_featured(String px_featured) {
        this.px_featured = px_featured;
    }
}
