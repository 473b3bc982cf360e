// Stub (stubs/): stands in for City of the AndroidPicker picker library, which no registry serves; what it does here is in the class comment.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the AndroidPicker library (no registry serves it): a city and its
 * counties, the second level of the AddressPicker.
 */
public class City extends Area {

    private List<County> counties = new ArrayList<>();

    public City() {
    }

    public City(String areaName) {
        setAreaName(areaName);
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
