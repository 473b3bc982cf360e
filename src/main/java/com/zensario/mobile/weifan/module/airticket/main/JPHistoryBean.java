/*
 * Plain holder with a getter and a setter for each field, so a stored search can be copied in
 * field by field. Nothing here checks, links or derives the values.
 */
package com.zensario.mobile.weifan.module.airticket.main;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * A recent flight search, rebuilt by JPHistoryAdapter from a stored search record; it never comes
 * from the server.
 */
public class JPHistoryBean extends JavaBean {

    private String content;
    /**
     * Stays 0 until setTimestamp is called, so a bean filled without it reads as time 0.
     */
    private long timestamp;
    /**
     * The names are for display and the codes identify the cities. Each of the four is set on its
     * own, so nothing keeps a name in step with its code.
     */
    private String fromCityName;
    private String toCityName;
    private String fromCityCode;
    private String toCityCode;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    public String getFromCityCode() {
        return fromCityCode;
    }

    public void setFromCityCode(String fromCityCode) {
        this.fromCityCode = fromCityCode;
    }

    public String getToCityCode() {
        return toCityCode;
    }

    public void setToCityCode(String toCityCode) {
        this.toCityCode = toCityCode;
    }
}
