/*
 * One project of the investment list, with id, image, title, brief and status as read-only
 * strings.
 */
package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：投资项目列表
 */
public class InvestListBean extends JavaBean {

    private String id;              //投资项目ID
    private String images;          //项目图片
    private String title;           //标题
    private String brief;           //简介
    /**
     * Compare as text; a value outside -2 to 2 matches none of the listed states.
     */
    private String status;          //状态：-2终止 -1失败 0筹建中 1启动中 2完成

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getStatus() {
        return status;
    }
}
