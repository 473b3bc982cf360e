/*
 * PictureBean subtype used for the Exterior list in ImagesBean. It adds no fields.
 */
package com.zensario.mobile.weifan.module.hotel.detail.bean;

public class ExteriorBean extends PictureBean {
}
