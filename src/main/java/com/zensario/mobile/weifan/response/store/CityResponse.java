/*
 * One city in the area tree read from the assets file: a code, a name and the list of its
 * districts.
 */
package com.zensario.mobile.weifan.response.store;

import java.util.List;

/**
 * 城市（assets/area.json）
 */
public class CityResponse {
    private String code;
    private String name;
    /**
     * Districts of this city as AreaResponse items; getArea returns this same list, not a copy.
     */
    private List<AreaResponse> area;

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

    public List<AreaResponse> getArea() {
        return area;
    }

    public void setArea(List<AreaResponse> area) {
        this.area = area;
    }
}
