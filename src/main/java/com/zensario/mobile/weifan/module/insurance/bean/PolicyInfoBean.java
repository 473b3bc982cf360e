/*
 * Holds one insurance application draft as flat string fields. These cover the chosen insurer, the
 * applicant's identity details and document images, vehicle and registration data, and the
 * selected coverage items. It inherits serialize and deserialize from SerializeBean. The car info
 * screen uses these to save the draft and to restore it when the screen opens again, so values
 * written on one step carry into later ones. Every field is a plain String with no validation,
 * default or conversion, so the format of prices, dates or yes/no flags is whatever the writer
 * puts in.
 */
package com.zensario.mobile.weifan.module.insurance.bean;

import com.zensario.mobile.weifan.response.basic.SerializeBean;

public class PolicyInfoBean extends SerializeBean {

    /**
     * CarInfoAddFragment overwrites this on every entry with its 'id' argument, even when a
     * restored draft already carries one. The value is null when that argument lacks the key.
     */
    private String insurance_id; //保险公司ID

    // 投保单基本信息
    private String username;//姓名
    private String phone;//手机号
    private String id_number;//身份证号
    /**
     * Stored as text only; what form the image takes is decided by the code that sets it.
     */
    private String idcard_just;//身份证正面
    private String idcard_back;//身份证反面
    /**
     * Written from the trimmed driving-city input, which must be non-empty before the car screen
     * advances. It is also the text put back into that input when a saved draft is restored.
     */
    private String address;//行驶城市

    // 汽车信息
    private String plate_number; //车牌号码
    private String frame_number; //车架号
    private String brand_model;//品牌型号
    /**
     * Kept as text, so no numeric parsing, currency handling or range check happens here.
     */
    private String vehicle_price;//车辆价格
    private String engine_number; //发动机号
    private String registrationtime;//注册时间
    /**
     * A String rather than a boolean, so how yes and no are encoded is left to whoever writes and
     * reads it.
     */
    private String transfer;//是否过户

    // 行驶证信息
    private String driving_license_face;//行驶证正面
    private String driving_license_pair;//行驶证副页

    // 保险信息
    private String compulsory;//交强险
    /**
     * The coverage fields from here on are also plain strings; this class does not tie any value
     * to a chosen or unchosen state.
     */
    private String vehicle_vessel_tax;//车船税
    private String loss;//机动车损失保险（商业险）
    private String robbery;//机动车盗抢保险（商业险）
    private String third_party;//第三者责任保险（商业险）
    private String driver;//司机责任险（商业险）
    private String passenger;//乘客责任险（商业险）
    private String glass;//玻璃单独破碎险（商业险）
    private String combustion;//自燃损失险（商业险）
    private String scratch;//车身刮痕险（商业险）
    private String wading;//涉水险（商业险）
    /**
     * Stored and returned as-is, like the other coverage fields.
     */
    private String special;


    public String getInsurance_id() {
        return insurance_id;
    }

    /**
     * No check is made, so a null id replaces any stored one.
     */
    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getIdcard_just() {
        return idcard_just;
    }

    public void setIdcard_just(String idcard_just) {
        this.idcard_just = idcard_just;
    }

    public String getIdcard_back() {
        return idcard_back;
    }

    public void setIdcard_back(String idcard_back) {
        this.idcard_back = idcard_back;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the plate as last set; after a draft is restored, the car screen puts this value
     * back into its plate input.
     */
    public String getPlate_number() {
        return plate_number;
    }

    /**
     * The car screen calls this with a trimmed, non-empty plate just before it serializes the
     * draft.
     */
    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getFrame_number() {
        return frame_number;
    }

    public void setFrame_number(String frame_number) {
        this.frame_number = frame_number;
    }

    public String getBrand_model() {
        return brand_model;
    }

    public void setBrand_model(String brand_model) {
        this.brand_model = brand_model;
    }

    public String getVehicle_price() {
        return vehicle_price;
    }

    public void setVehicle_price(String vehicle_price) {
        this.vehicle_price = vehicle_price;
    }

    public String getEngine_number() {
        return engine_number;
    }

    public void setEngine_number(String engine_number) {
        this.engine_number = engine_number;
    }

    public String getRegistrationtime() {
        return registrationtime;
    }

    public void setRegistrationtime(String registrationtime) {
        this.registrationtime = registrationtime;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getDriving_license_face() {
        return driving_license_face;
    }

    public void setDriving_license_face(String driving_license_face) {
        this.driving_license_face = driving_license_face;
    }

    public String getDriving_license_pair() {
        return driving_license_pair;
    }

    public void setDriving_license_pair(String driving_license_pair) {
        this.driving_license_pair = driving_license_pair;
    }

    public String getCompulsory() {
        return compulsory;
    }

    public void setCompulsory(String compulsory) {
        this.compulsory = compulsory;
    }

    public String getVehicle_vessel_tax() {
        return vehicle_vessel_tax;
    }

    public void setVehicle_vessel_tax(String vehicle_vessel_tax) {
        this.vehicle_vessel_tax = vehicle_vessel_tax;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getRobbery() {
        return robbery;
    }

    public void setRobbery(String robbery) {
        this.robbery = robbery;
    }

    public String getThird_party() {
        return third_party;
    }

    public void setThird_party(String third_party) {
        this.third_party = third_party;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getPassenger() {
        return passenger;
    }

    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    public String getGlass() {
        return glass;
    }

    public void setGlass(String glass) {
        this.glass = glass;
    }

    public String getCombustion() {
        return combustion;
    }

    public void setCombustion(String combustion) {
        this.combustion = combustion;
    }

    public String getScratch() {
        return scratch;
    }

    public void setScratch(String scratch) {
        this.scratch = scratch;
    }

    public String getWading() {
        return wading;
    }

    public void setWading(String wading) {
        this.wading = wading;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }
}
