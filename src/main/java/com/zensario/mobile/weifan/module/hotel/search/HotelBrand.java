package com.zensario.mobile.weifan.module.hotel.search;

/**
 * A hotel brand: a FilterPicker tag, or an entry of assets/hotel_brand.xml filled in by GeoUtils
 * through the setters.
 */
public class HotelBrand extends FilterItem {

    private String letters;

    public HotelBrand() {
        super(null, null);
    }

    public HotelBrand(String id, String name) {
        super(id, name);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
