/*
 * Builds a three-level cascading region picker from a JSON asset and reports the chosen place as
 * one string. The constructor reads the asset, parseJson fills the first-level array and two
 * lookup maps, and those feed a PickerData that configures the PickerView. A tap or confirm in the
 * picker passes its data through handlePickerData to the interface set with setSelectInterface,
 * and show only displays the view built in the constructor.
 */
package com.zensario.mobile.weifan.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zensario.mobile.weifan.utils.FileUtils;
import com.youth.picker.PickerView;
import com.youth.picker.entity.PickerData;
import com.youth.picker.listener.OnPickerClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPickerPopup {

    private PickerView pickerView;
    private String[] name;
    /**
     * Maps each province name to its city names, in asset order.
     */
    private Map<String, String[]> mSecondDatas;
    /**
     * Maps a city name to its area names; since city names are the only key, same-named cities in
     * two provinces share one entry and the later province in the asset wins.
     */
    private Map<String, String[]> mThirdDatas;
    private SelectCityInterface selectCityInterface;

    public CityPickerPopup(Activity mActivity) {
        // parseJson must run before PickerData is filled, as it alone assigns name and both maps.
        String province_data_json = FileUtils.getFromAssets(mActivity, "province_data.json");
        parseJson(province_data_json);
        PickerData data = new PickerData();
        data.setFirstDatas(name);
        data.setSecondDatas(mSecondDatas);
        data.setThirdDatas(mThirdDatas);
        // Half the screen height in pixels, e.g. 960 for a 1920-pixel-tall display.
        data.setHeight(mActivity.getResources().getDisplayMetrics().heightPixels / 2);
        data.setInitSelectText("浙江省", "杭州市", "上城区");
        pickerView = new PickerView(mActivity, data);
        pickerView.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerClick(PickerData pickerData) {
                // A tap closes the picker before reporting; the confirm callback below reports
                // without closing it.
                pickerView.dismiss();
                if (selectCityInterface != null) {
                    selectCityInterface.onSelect(handlePickerData(pickerData));
                }
            }

            @Override
            public void OnPickerConfirmClick(PickerData pickerData) {
                if (selectCityInterface != null) {
                    selectCityInterface.onSelect(handlePickerData(pickerData));
                }
            }
        });
    }

    /**
     * Returns the deepest non-empty level: the fourth text, else third, second, then first, and
     * only when all four are empty the picker's own select text; e.g. an empty fourth with a set
     * third returns the third text.
     */
    private String handlePickerData(PickerData pickerData) {
        String firstText = pickerData.getFirstText();
        String SecondText = pickerData.getSecondText();
        String thirdText = pickerData.getThirdText();
        String FourthText = pickerData.getFourthText();

        if (TextUtils.isEmpty(FourthText)) {
            if (!TextUtils.isEmpty(thirdText)) {
                FourthText = thirdText;
            } else if (!TextUtils.isEmpty(SecondText)) {
                FourthText = SecondText;
            } else if (!TextUtils.isEmpty(firstText)) {
                FourthText = firstText;
            } else {
                FourthText = pickerData.getSelectText();
            }
        }
        return FourthText;
    }

    public CityPickerPopup setSelectInterface(SelectCityInterface selectInterface) {
        this.selectCityInterface = selectInterface;
        return this;
    }

    public void show(View view) {
        if (pickerView != null) {
            pickerView.show(view);
        }
    }

    private void parseJson(String str) {
        try {
            mThirdDatas = new HashMap<>();
            mSecondDatas = new HashMap<>();
            JSONArray jsonArray = new JSONArray(str);
            name = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.optJSONObject(i);//每个省的json对象
                String province = jsonP.getString("name");//返回省的名字
                name[i] = province;

                // Each province needs a city array and each city an area array; area entries are
                // read as plain strings.
                JSONArray jsonCs = jsonP.optJSONArray("city");//返回对应省的市的数组
                String[] mCitys = new String[jsonCs.length()];
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonCity = jsonCs.optJSONObject(j);//每个市的json对象
                    String city = jsonCity.optString("name");//市名字
                    mCitys[j] = city;

                    JSONArray jsonAreas = jsonCity.optJSONArray("area");//返回对应的县区的数组
                    String[] mAreas = new String[jsonAreas.length()];
                    for (int k = 0; k < jsonAreas.length(); k++) {
                        mAreas[k] = jsonAreas.getString(k);
                    }
                    mThirdDatas.put(city, mAreas);
                }
                mSecondDatas.put(province, mCitys);
            }
            // Prepends one fixed entry, so 34 parsed provinces give 35 first-level items; that
            // entry has no key in mSecondDatas.
            String[] strings = new String[name.length + 1];
            strings[0] = "全国";
            System.arraycopy(name, 0, strings, 1, name.length);
            this.name = strings;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface SelectCityInterface {
        void onSelect(String address);
    }

}
