package com.zensario.mobile.weifan.module.hotel.keywordpicker;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * A picked search keyword and its kind ("热门商圈", "热门品牌", "更多区域", "行政区", a history label
 * or ""), returned to the search screens as the "keyword" extra.
 */
public class HotelKeyword extends JavaBean {

    private String name;
    private String type;

    public HotelKeyword(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
