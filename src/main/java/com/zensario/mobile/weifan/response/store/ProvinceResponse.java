/*
 * Top level of a three-level tree: each province holds CityResponse items, each city holds
 * AreaResponse items, and every level carries a code and a name as strings.
 */
package com.zensario.mobile.weifan.response.store;

import java.util.List;

/**
 * 省份（assets/area.json 为 ProvinceResponse 数组）
 */
public class ProvinceResponse {
    private String code;
    private String name;
    private List<CityResponse> city;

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

    public List<CityResponse> getCity() {
        return city;
    }

    public void setCity(List<CityResponse> city) {
        this.city = city;
    }
}
