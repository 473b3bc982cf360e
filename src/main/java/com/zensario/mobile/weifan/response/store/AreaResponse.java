/*
 * Leaf of the area tree: one district as a code and a name, both plain strings with no checks.
 */
package com.zensario.mobile.weifan.response.store;

/**
 * 区县（assets/area.json）
 */
public class AreaResponse {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
