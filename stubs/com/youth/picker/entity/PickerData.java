// Stub (stubs/): stands in for PickerData of the city PickerView library, which no registry serves; what it does here is in the class comment.
package com.youth.picker.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * Part of the stand-in for the city PickerView library (no registry serves it): the options of a
 * PickerView (first level, and the next level's options keyed by the text picked above) and its
 * current selection, which starts at the initial texts. There is no fourth level, so its text is
 * always empty.
 */
public class PickerData {

    private String[] firstDatas = new String[0];
    private Map<String, String[]> secondDatas;
    private Map<String, String[]> thirdDatas;
    private int height;
    private String firstText = "";
    private String secondText = "";
    private String thirdText = "";

    public String[] getFirstDatas() {
        return firstDatas;
    }

    public void setFirstDatas(String[] firstDatas) {
        this.firstDatas = firstDatas;
    }

    public Map<String, String[]> getSecondDatas() {
        return secondDatas;
    }

    public void setSecondDatas(Map<String, String[]> secondDatas) {
        this.secondDatas = secondDatas;
    }

    public Map<String, String[]> getThirdDatas() {
        return thirdDatas;
    }

    public void setThirdDatas(Map<String, String[]> thirdDatas) {
        this.thirdDatas = thirdDatas;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Height of the picker in px; 0 lets it size itself.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setInitSelectText(String firstText, String secondText, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public String getFirstText() {
        return firstText;
    }

    /**
     * Picking another text on a level clears the levels below it.
     */
    public void setFirstText(String firstText) {
        if (!firstText.equals(this.firstText)) {
            this.secondText = "";
            this.thirdText = "";
        }
        this.firstText = firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        if (!secondText.equals(this.secondText)) {
            this.thirdText = "";
        }
        this.secondText = secondText;
    }

    public String getThirdText() {
        return thirdText;
    }

    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
    }

    public String getFourthText() {
        return "";
    }

    /**
     * The selected texts of all levels joined, for example "浙江省杭州市上城区".
     */
    public String getSelectText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{firstText, secondText, thirdText}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
