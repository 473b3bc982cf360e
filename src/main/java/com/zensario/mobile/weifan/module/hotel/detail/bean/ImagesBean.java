/*
 * Groups a hotel's pictures into three lists: exterior, room and restaurant. Each list holds a
 * different PictureBean subtype, so any of them fits PictureListAdapter, whose type parameter
 * accepts any PictureBean subtype. A list that was never set is returned as null.
 */
package com.zensario.mobile.weifan.module.hotel.detail.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

import java.util.List;

public class ImagesBean extends JavaBean {
    private List<ExteriorBean> Exterior;
    /**
     * Uses the same RoomImageBean type as RoomsBean.room_images.
     */
    private List<RoomImageBean> Room;
    private List<RestaurantBean> Restaurant;

    public List<ExteriorBean> getExterior() {
        return Exterior;
    }

    public void setExterior(List<ExteriorBean> Exterior) {
        this.Exterior = Exterior;
    }

    public List<RoomImageBean> getRoom() {
        return Room;
    }

    public void setRoom(List<RoomImageBean> Room) {
        this.Room = Room;
    }

    public List<RestaurantBean> getRestaurant() {
        return Restaurant;
    }

    public void setRestaurant(List<RestaurantBean> Restaurant) {
        this.Restaurant = Restaurant;
    }
}
