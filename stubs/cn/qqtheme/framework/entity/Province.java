// Stub (stubs/): stands in for Province of the AndroidPicker picker library, which no registry serves; what it does here is in the class comment.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the AndroidPicker library (no registry serves it): a province and its
 * cities, the first level of the AddressPicker.
 */
public class Province extends Area {

    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
