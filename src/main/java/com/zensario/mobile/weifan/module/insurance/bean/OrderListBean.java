package com.zensario.mobile.weifan.module.insurance.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * One insurance order of insurance/order. status: "0" calculating, "-1" failed, "2" issuing, any
 * other value payable; policy is the policy number of a finished order.
 */
public class OrderListBean extends JavaBean {

    private String id;
    private String logo;
    private String plate_number;
    private String engine_number;
    private String frame_number;
    private String status;
    private String price;
    private String policy;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getEngine_number() {
        return engine_number;
    }

    public String getFrame_number() {
        return frame_number;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getPolicy() {
        return policy;
    }
}
