// Stub (stubs/): stands in for AddressPicker of the AndroidPicker picker library, which no registry serves; what it does here is in the class comment.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Part of the stand-in for the AndroidPicker library (no registry serves it): picks a province,
 * then one of its cities, then one of that city's counties, and reports the three. A hidden
 * province level takes the selected (else first) province; with the county level hidden, or a
 * city without counties, the county is null.
 */
public class AddressPicker extends BasePicker {

    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Names to mark first; a name that is not in its list marks the first entry.
     */
    public void setSelectedItem(String province, String city, String county) {
        this.selectedProvince = province;
        this.selectedCity = city;
        this.selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    public void show() {
        final List<String> names = names(provinces);
        if (hideProvince) {
            pickCity(provinces.get(indexOf(names, selectedProvince)));
            return;
        }
        showOptions(titleOr(null), names, indexOf(names, selectedProvince), new OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index) {
                pickCity(provinces.get(index));
            }
        });
    }

    private void pickCity(final Province province) {
        final List<City> cities = province.getCities();
        List<String> names = names(cities);
        showOptions(titleOr(province.getAreaName()), names, indexOf(names, selectedCity), new OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index) {
                pickCounty(province, cities.get(index));
            }
        });
    }

    private void pickCounty(final Province province, final City city) {
        final List<County> counties = city.getCounties();
        if (hideCounty || counties == null || counties.isEmpty()) {
            picked(province, city, null);
            return;
        }
        List<String> names = names(counties);
        showOptions(titleOr(province.getAreaName() + city.getAreaName()), names, indexOf(names, selectedCounty), new OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index) {
                picked(province, city, counties.get(index));
            }
        });
    }

    private void picked(Province province, City city, County county) {
        selectedProvince = province.getAreaName();
        selectedCity = city.getAreaName();
        selectedCounty = county == null ? "" : county.getAreaName();
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(province, city, county);
        }
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
