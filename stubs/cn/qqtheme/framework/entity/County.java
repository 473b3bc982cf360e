// Stub (stubs/): stands in for County of the AndroidPicker picker library, which no registry serves; what it does here is in the class comment.
package cn.qqtheme.framework.entity;

/**
 * Part of the stand-in for the AndroidPicker library (no registry serves it): a county or
 * district, the third level of the AddressPicker.
 */
public class County extends Area {

    public County() {
    }

    public County(String areaName) {
        setAreaName(areaName);
    }
}
