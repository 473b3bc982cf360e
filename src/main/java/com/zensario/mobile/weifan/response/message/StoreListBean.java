/*
 * Holds one store message entry with a type, a body, an image and a creation time, all as text.
 * MessageStoreResponse.DataBean.DataListBean extends it unchanged.
 */
package com.zensario.mobile.weifan.response.message;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 商家消息（member/push/list-msg，type 4）
 */
public class StoreListBean extends JavaBean {
    /**
     * Has the same fields as ExpressListBean minus the two shipment fields. Shared handling
     * between the two can therefore cover only type, body, thumb and createtime.
     */
    private String type;
    private String body;
    private String thumb;
    private String createtime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
