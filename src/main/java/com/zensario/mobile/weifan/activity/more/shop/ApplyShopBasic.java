/*
 * Collects the basic details of a shop application: online or offline type, store name, province,
 * city and district, street address and coordinates. It then saves them as a draft and opens the
 * next step. On creation it restores any saved draft into the views. Region choices cascade
 * through one shared name list, data, which is refilled for province, city or district before each
 * picker. The index the user picks is then read from the matching code list. The map screen's
 * result replaces the address and coordinates. Pressing next checks each field in turn and
 * serializes the draft before leaving.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.module.map.BaiduMapActivity;
import com.zensario.mobile.weifan.response.store.AccountBasic;
import com.zensario.mobile.weifan.response.store.AreaResponse;
import com.zensario.mobile.weifan.response.store.CityResponse;
import com.zensario.mobile.weifan.response.store.ProvinceResponse;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.FileUtils;
import com.zensario.mobile.weifan.utils.KeyboardUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyShopBasic extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;

    @Bind(R.id.iv_line_on)
    ImageView mIvLineOn;

    @Bind(R.id.iv_line_off)
    ImageView mIvLineOff;

    @Bind(R.id.et_store_name)
    EditText mEtStoreName;

    @Bind(R.id.tv_sheng)
    EditText mTvSheng;

    @Bind(R.id.tv_city)
    EditText mTvCity;

    @Bind(R.id.tv_xianqu)
    EditText mTvXianqu;

    @Bind(R.id.et_address)
    EditText mEtAddress;

    @Bind(R.id.iv_address)
    ImageView mIvAddress;

    @Bind(R.id.rl_detail_address)
    RelativeLayout mRlDetailAddress;

    @Bind(R.id.rl_next)
    TextView mRlNext;

    @Bind(R.id.rl_left)
    RelativeLayout ll;
    /**
     * Draft object that every handler writes into. It is either the deserialized saved draft or a
     * fresh one, and it is saved again in initNetData.
     */
    private AccountBasic basic;

    private static final String FLAG_PROVINCE = "province";
    private static final String FLAG_CITY = "city";
    private static final String FLAG_AREA = "area";

    private static final int REQUEST_ADDRESS_FROM_MAP = 999;

    /**
     * Names shown by the current picker. Its order must match provinces, cities or areas, because
     * the picked index is used in both lists.
     */
    private List<String> data;
    private List<ProvinceResponse> provinces;
    private List<CityResponse> cities;
    private List<AreaResponse> areas;

    private String provinceCode, cityCode, areaCode;//省、市、区编码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, or the required lookups in the
        // binder fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop_basic);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitle.setText("申请商家");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setVisibility(View.GONE);

        AccountBasic b = new AccountBasic();
        // A null result means no usable saved draft, so the fresh object b is kept. The form then
        // defaults to offline, type 1.
        basic = (AccountBasic) b.deserialize(this);
        if (basic == null) {
            basic = b;
            basic.setType(1);
            // performClick goes through onClick, which updates both icons as well as the type.
            // Setting the type alone would leave the icons unselected.
            mIvLineOff.performClick();
        } else {
            if (basic.getType() == 0) {
                mIvLineOn.performClick();
            } else {
                mIvLineOff.performClick();
            }

            mEtStoreName.setText(basic.getStorename());

            provinceCode = basic.getProvince();
            cityCode = basic.getCity();
            areaCode = basic.getDistrict();

            try {
                // The area name is stored as three space-separated parts by initNetData, for
                // example "A B C". A missing part throws, which is logged, and the remaining
                // region views stay blank.
                String[] city_names = basic.getAreaname().split(" ");
                mTvSheng.setText(city_names[0]);
                mTvCity.setText(city_names[1]);
                mTvXianqu.setText(city_names[2]);
            } catch (Exception e) {
                LogUtils.w(e);
            }

            mEtAddress.setText(basic.getAddress());
        }

        // The current location fills the coordinates only for a fresh form or a draft saved
        // without them, so saved coordinates are kept. Only a result from the map picker replaces
        // them afterwards.
        if (basic == b || TextUtils.isEmpty(basic.getLat())) {
            basic.setLat(MyApplication.getInstance().getLocationInfo().getLatitude());
            basic.setLng(MyApplication.getInstance().getLocationInfo().getLongitude());
        }

        // The region lists start empty. initProvince treats an empty provinces list as not yet
        // loaded.
        data = new ArrayList<>();
        provinces = new ArrayList<ProvinceResponse>();
        cities = new ArrayList<CityResponse>();
        areas = new ArrayList<AreaResponse>();
    }

    @OnClick({R.id.iv_title_right, R.id.iv_line_on, R.id.iv_line_off, R.id.tv_sheng, R.id.rl_next, R.id.tv_line_on, R.id.tv_line_off, R.id.tv_city, R.id.tv_xianqu, R.id.iv_address, R.id.rl_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_line_on:
            case R.id.tv_line_on:
                mIvLineOn.setImageResource(R.drawable.mine_sel_choose);
                mIvLineOff.setImageResource(R.drawable.mine_nor_choose);

                basic.setType(0);
                break;
            case R.id.iv_line_off:
            case R.id.tv_line_off:
                mIvLineOff.setImageResource(R.drawable.mine_sel_choose);
                mIvLineOn.setImageResource(R.drawable.mine_nor_choose);

                basic.setType(1);
                break;
            case R.id.tv_sheng:
                KeyboardUtils.hideSoftInput(view);

                showBottomDialog(FLAG_PROVINCE);
                break;
            case R.id.tv_city:
                // The city picker opens only once a province code exists, either from a saved
                // draft or from a province choice.
                if (!TextUtils.isEmpty(provinceCode)) {
                    KeyboardUtils.hideSoftInput(view);

                    showBottomDialog(FLAG_CITY);
                } else {
                    ToastUtils.showToast(this, "请选择省份");
                }

                break;
            case R.id.tv_xianqu:
                if (!TextUtils.isEmpty(cityCode)) {
                    KeyboardUtils.hideSoftInput(view);

                    showBottomDialog(FLAG_AREA);
                } else {
                    ToastUtils.showToast(this, "请选择市级");
                }

                break;
            case R.id.iv_address:
                Intent intent = new Intent(this, BaiduMapActivity.class);
                // The map screen's result arrives in onActivityResult under this request code.
                startActivityForResult(intent, REQUEST_ADDRESS_FROM_MAP);
                break;
            case R.id.rl_next:
                initNetData();
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        // Result code 0 is Activity.RESULT_CANCELED. Canceled results and results for other
        // requests are ignored.
        if (resultCode == 0 || requestCode != REQUEST_ADDRESS_FROM_MAP) {
            return;
        }
        // A result code of 1000 only shows a toast and leaves the address and coordinates
        // unchanged.
        if (resultCode == 1000) {
            ToastUtils.showToast(getBaseContext(), "选择的地址为空");
        } else {
            // Here data is the result intent parameter, not the picker-name field it shadows.
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");
            String address = data.getStringExtra("address");

            basic.setLat(latitude);
            basic.setLng(longitude);
            basic.setAddress(address);

            mEtAddress.setText(address);
        }
    }

    /**
     * The loader for the flag refills data first. For city and area, a false return means there is
     * nothing to pick, so no picker is shown.
     */
    private void showBottomDialog(final String flag) {
        switch (flag) {
            case FLAG_PROVINCE:
                initProvince();
                break;
            case FLAG_CITY:
                if (!initCity()) {
                    return;
                }
                break;
            case FLAG_AREA:
                if (!initArea()) {
                    return;
                }
                break;
        }

        // An empty list marks the chosen level and every level below it as "-". For example, an
        // empty province list sets all three region views.
        if (data == null || data.size() == 0) {
            // Each case falls through into the next on purpose, so no break appears until the
            // district case.
            switch (flag) {
                case FLAG_PROVINCE:
                    mTvSheng.setText("-");
                case FLAG_CITY:
                    mTvCity.setText("-");
                case FLAG_AREA:
                    mTvXianqu.setText("-");
                    break;
            }

            return;
        }

        // The callback indexes the list that the loader just filled, so which is the same position
        // in data and in the code list.
        DialogUtils.showOptionPicker(this, data, new DialogUtils.OptionPickerCallback() {
            @Override
            public void onOptionSelect(int which) {
                switch (flag) {
                    case FLAG_PROVINCE:
                        // A new province invalidates the city and district. Clearing their text
                        // makes initArea return false until a city is chosen again.
                        mTvCity.setText("");
                        mTvXianqu.setText("");

                        // Only the chosen level's code is updated. The older city and district
                        // codes remain in the fields and in the draft until they are replaced.
                        provinceCode = provinces.get(which).getCode();
                        mTvSheng.setText(data.get(which));

                        basic.setProvince(provinceCode);
                        break;
                    case FLAG_CITY:
                        cityCode = cities.get(which).getCode();
                        mTvCity.setText(data.get(which));
                        mTvXianqu.setText("");

                        basic.setCity(cityCode);
                        break;
                    case FLAG_AREA:
                        areaCode = areas.get(which).getCode();
                        mTvXianqu.setText(data.get(which));

                        basic.setDistrict(areaCode);
                        break;
                }
            }
        });
    }

    /**
     * 初始化省份数据
     */
    private void initProvince() {
        // Provinces are read from file only once. Later calls just rebuild the name list.
        if (provinces.isEmpty()) {
            provinces = FileUtils.getProvinces(this);
        }

        data.clear();
        for (ProvinceResponse p : provinces) {
            data.add(p.getName());
        }
    }

    /**
     * 加载城市列表
     *
     * @return 是否已选择省份
     */
    private boolean initCity() {
        // An empty province view means nothing to load, so the caller shows no picker.
        if (!"".equals(mTvSheng.getText().toString())) {
            if (provinces.isEmpty()) {
                // This covers a restored draft, where the province name is set but the province
                // list has not been loaded yet.
                initProvince();
            }

            data.clear();
            for (int i = 0; i < provinces.size(); i++) {
                // The city list is chosen by matching the displayed province name. If no name
                // matches, data stays empty and showBottomDialog marks city and district with "-".
                if (mTvSheng.getText().toString().equals(provinces.get(i).getName())) {
                    cities = provinces.get(i).getCity();
                    for (CityResponse c : cities) {
                        data.add(c.getName());
                    }

                    break;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * 加载区县列表
     *
     * @return 是否有
     */
    private boolean initArea() {
        if (!"".equals(mTvCity.getText().toString())) {
            //如果城市列表没有加载
            if (cities.isEmpty()) {
                // This covers a restored draft with a city name but no loaded cities. initCity
                // also rebuilds data with city names, which is cleared again on the next line.
                initCity();
            }

            data.clear();
            for (int i = 0; i < cities.size(); i++) {
                if (mTvCity.getText().toString().equals(cities.get(i).getName())) {
                    areas = cities.get(i).getArea();
                    if (areas != null && !areas.isEmpty()) {
                        for (AreaResponse c : areas) {
                            data.add(c.getName());
                        }
                    }

                    break;
                }
            }
            // A city with no districts is recorded as district code "0" and shown as "-". This
            // non-empty text lets initNetData's district check pass.
            if (areas == null || areas.isEmpty()) {
                mTvXianqu.setText("-");
                areaCode = "0";
                basic.setDistrict(areaCode);
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * The fields are checked in order: store name, province, city, district, then address. The
     * first empty one stops the chain with a toast.
     */
    private void initNetData() {
        String mStoreName = mEtStoreName.getText().toString().trim();
        if (TextUtils.isEmpty(mStoreName)) {
            ToastUtils.showToast(this, "请输入您的店铺名称");
        } else {
            basic.setStorename(mStoreName);

            String mProvince = mTvSheng.getText().toString().trim();
            if (TextUtils.isEmpty(mProvince)) {
                ToastUtils.showToast(this, "请选择省份");
            } else {
                String mCity = mTvCity.getText().toString().trim();
                if (TextUtils.isEmpty(mCity)) {
                    ToastUtils.showToast(this, "请选择市级");
                } else {
                    String mCounty = mTvXianqu.getText().toString().trim();
                    if (TextUtils.isEmpty(mCounty)) {
                        ToastUtils.showToast(this, "请选择县区");
                    } else {
                        basic.setAreaname(mProvince + " " + mCity + " " + mCounty);
                        // The draft is saved as soon as the region is complete, so a missing
                        // address still keeps the store name and area name for the next visit.
                        basic.serialize(this);

                        String mAddress = mEtAddress.getText().toString().trim();
                        if (TextUtils.isEmpty(mAddress)) {
                            ToastUtils.showToast(this, "请输入详细地址");
                        } else {
                            basic.setAddress(mAddress);

                            // The draft is saved again with the address before moving on. The next
                            // screen is opened only when every check passes.
                            basic.serialize(this);

                            Intent intent = new Intent(this, ApplyShopBusiness.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

}
