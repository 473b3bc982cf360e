/*
 * Location subtype for district entries, created from the geo XML and as the picker's placeholder
 * entry.
 */
package com.zensario.mobile.weifan.module.hotel.geopicker;

public class Districts extends Location {
    public Districts(String id, String name) {
        super(id, name);
    }
}
