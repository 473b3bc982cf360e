// Stub (stubs/): own helper of the stand-in for the AndroidPicker picker library, which no registry serves; what it does here is in the class comment.
package cn.qqtheme.framework.entity;

/**
 * Part of the stand-in for the AndroidPicker library (no registry serves it): a named area with
 * its code, the common part of Province, City and County. Its text in the picker and in logs is
 * its name.
 */
public abstract class Area {

    private String areaId;
    private String areaName;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
