package com.zensario.mobile.weifan.citypicker;

/**
 * One row of the city list: display name, pinyin (sort key and letter index) and, for ticket
 * cities, the station code.
 */
public class CityBean {
    private String name;
    private String pinyin;
    private String code;

    public CityBean() {
    }

    public CityBean(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
