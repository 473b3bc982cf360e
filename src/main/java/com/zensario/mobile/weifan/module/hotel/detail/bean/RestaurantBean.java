package com.zensario.mobile.weifan.module.hotel.detail.bean;

/**
 * PictureBean subtype used for the Restaurant list in ImagesBean. It adds no fields.
 */
public class RestaurantBean extends PictureBean {
}
