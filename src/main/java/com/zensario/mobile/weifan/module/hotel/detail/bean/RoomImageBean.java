package com.zensario.mobile.weifan.module.hotel.detail.bean;

/**
 * PictureBean subtype for room pictures, used by ImagesBean.Room and RoomsBean.room_images. It
 * adds no fields.
 */
public class RoomImageBean extends PictureBean {
}
