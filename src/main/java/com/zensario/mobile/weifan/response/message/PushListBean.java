/*
 * Holds one pass-through push payload: a clientid, a title and text, and a type string. The listed
 * type values match by name the five message fields of MessageListBean.DataBean.
 */
package com.zensario.mobile.weifan.response.message;

/**
 * 个推透传消息：type 为 credit、dynamic、logistics、store、system
 */
public class PushListBean {
    private String clientid;
    private String title;
    private String text;
    /**
     * Compared as text. A value outside the listed five is stored like any other.
     */
    private String type;

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
