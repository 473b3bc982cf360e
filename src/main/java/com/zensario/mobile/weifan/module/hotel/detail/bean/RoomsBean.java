/*
 * Describes one room. Its scalar values are RoomId, Name, Floor, Broadnet, BedType, Description,
 * Comments, ImageUrl, money, Area and Capcity. It also holds its pictures in room_images and its
 * rate plans in RatePlans. Every scalar is a string with no parsing here, and both lists are null
 * until set. The two list fields are declared after the scalar accessors rather than with the
 * other fields.
 */
package com.zensario.mobile.weifan.module.hotel.detail.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

import java.util.List;

public class RoomsBean extends JavaBean {

    private String RoomId;
    private String Name;
    private String Floor;
    private String Broadnet;
    private String BedType;
    private String Description;
    private String Comments;
    private String ImageUrl;
    /**
     * Lower-case, unlike its neighbours. Its accessors are getMoney and setMoney.
     */
    private String money;
    private String Area;
    private String Capcity;

    public String getArea() {
        return Area;
    }

    /**
     * The lower-case parameter differs from the field Area in case, so the bare assignment reaches
     * the field. setCapcity works the same way.
     */
    public void setArea(String area) {
        Area = area;
    }

    public String getCapcity() {
        return Capcity;
    }

    public void setCapcity(String capcity) {
        Capcity = capcity;
    }

    public String getRoomId() {
        return RoomId;
    }

    public void setRoomId(String RoomId) {
        this.RoomId = RoomId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFloor() {
        return Floor;
    }

    public void setFloor(String Floor) {
        this.Floor = Floor;
    }

    public String getBroadnet() {
        return Broadnet;
    }

    public void setBroadnet(String Broadnet) {
        this.Broadnet = Broadnet;
    }

    public String getBedType() {
        return BedType;
    }

    public void setBedType(String BedType) {
        this.BedType = BedType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String Comments) {
        this.Comments = Comments;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Holds RoomImageBean items, a PictureBean subtype, so this list can be handed straight to
     * PictureListAdapter.
     */
    private List<RoomImageBean> room_images;
    private List<RatePlansBean> RatePlans;

    public List<RoomImageBean> getRoom_images() {
        return room_images;
    }

    public void setRoom_images(List<RoomImageBean> room_images) {
        this.room_images = room_images;
    }

    /**
     * Returns the stored list itself, not a copy. Each entry is a RatePlansBean with its own
     * NightlyRates.
     */
    public List<RatePlansBean> getRatePlans() {
        return RatePlans;
    }

    public void setRatePlans(List<RatePlansBean> RatePlans) {
        this.RatePlans = RatePlans;
    }
}
