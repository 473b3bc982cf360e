/*
 * Holds one asset or order message entry. The two kinds share this shape and differ only by the
 * type text, while class_type is a second category field kept as it stands. All values are
 * Strings.
 */
package com.zensario.mobile.weifan.response.message;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 资产消息与订单消息（member/push/list-msg，type 1、2）
 */
public class MoneyListBean extends JavaBean {
    private String type;
    private String class_type;
    private String body;
    /**
     * Stored as given, with no parsing or format check.
     */
    private String createtime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
