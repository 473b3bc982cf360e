package com.zensario.mobile.weifan.module.hotel.search;

import com.zensario.mobile.weifan.widget.TagViewGroup;

/**
 * A filter tag of FilterPicker: the button shows the name, the request carries the id.
 */
public class FilterItem implements TagViewGroup.TagValue {

    protected String id;
    protected String name;

    public FilterItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
