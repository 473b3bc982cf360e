package com.zensario.mobile.weifan.citypicker;

import android.text.TextUtils;

/**
 * Helpers of the city picker.
 */
public class CityPickerUtils {

    /**
     * Index letter of a pinyin: its upper-case first letter. The header rows' pinyin "0", "1" and
     * "2" give "定位", "最近" and "热门", the first entries of SideLetterBar; anything else gives "#".
     */
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        switch (pinyin) {
            case "0":
                return "定位";
            case "1":
                return "最近";
            case "2":
                return "热门";
        }
        String letter = pinyin.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * City name as the city list shows it: the located city without its "市" suffix, e.g. "杭州市"
     * gives "杭州". The district does not change the result; the hotel and ticket data are listed
     * by city.
     */
    public static String extractLocation(String city, String district) {
        String location = city == null ? "" : city;
        if (location.length() > 1 && location.endsWith("市")) {
            location = location.substring(0, location.length() - 1);
        }
        return location;
    }
}
