/*
 * Builds and shows the app's modal UI: alert dialogs, wheel pickers for a single option, a date
 * and an address (from the cn.qqtheme picker library), a "more" menu, a share dialog and a
 * confirm-then-call flow. Each overload fills in default arguments and passes them to one
 * full-argument method per kind. That method styles the picker, sets its range and selection, and
 * turns the library's pick event into one of the small callback types declared here. The address
 * picker builds its tree from area data loaded by FileUtils, fills empty levels with "-"
 * placeholders and maps them back in its pick listener. No state is kept between calls.
 */
package com.zensario.mobile.weifan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.dialog.AlertDialog;
import com.zensario.mobile.weifan.dialog.MoreMenuDialog;
import com.zensario.mobile.weifan.dialog.ShareDialog;
import com.zensario.mobile.weifan.module.invest.activity.CashHistoryActivity;
import com.zensario.mobile.weifan.response.store.AreaResponse;
import com.zensario.mobile.weifan.response.store.CityResponse;
import com.zensario.mobile.weifan.response.store.ProvinceResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DialogUtils {

    /**
     * The Calendar starts from Calendar.getInstance(), so only year, month and day are replaced;
     * the time-of-day fields keep the moment of picking.
     */
    public interface DatePickerCallback {
        void onDateSelect(Calendar date);
    }

    /**
     * address is the joined display string; province, city and district are the separate level
     * names, and city or district may be empty strings.
     */
    public interface AddressPickerCallback {
        void onAddressSelect(String address, String province, String city, String district);
    }

    /**
     * index is the position in the list passed to showOptionPicker; callers map it back to their
     * own data.
     */
    public interface OptionPickerCallback {
        void onOptionSelect(int index);
    }

    public static AlertDialog showAlert(Context context, String message) {
        return showAlert(context, null, message);
    }

    public static AlertDialog showAlert(Context context, String title, String message) {
        return showAlert(context, title, message, null);
    }

    /**
     * AlertCallback only requires onYes, so a caller can react to confirmation alone while cancel
     * stays a no-op.
     */
    public static AlertDialog showAlert(Context context, String message ,AlertCallback callback) {
        return showAlert(context, null, message, callback);
    }

    /**
     * A null callback is allowed, because both AlertDialog.Callback methods check it before
     * forwarding. The shown dialog is returned so the caller can keep a handle to it.
     */
    public static AlertDialog showAlert(Context context, String title, String message ,AlertCallback callback) {
        AlertDialog dialog = new AlertDialog(context, new AlertDialog.Callback() {
            @Override
            public void onOk() {
                if (callback != null) {
                    callback.onYes();
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onNo();
                }
            }
        });
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.show();
        return dialog;
    }

    public static void showOptionPicker(Activity activity, String[] data, OptionPickerCallback callback) {
        showOptionPicker(activity, Arrays.asList(data), callback);
    }

    public static void showOptionPicker(Activity activity, String title, String[] data, OptionPickerCallback callback) {
        showOptionPicker(activity, title, Arrays.asList(data), callback);
    }

    /**
     * The default selected index is 0, so the first item starts highlighted.
     */
    public static <T> void showOptionPicker(Activity activity, List<T> data, OptionPickerCallback callback) {
        showOptionPicker(activity, data, 0, callback);
    }

    public static <T> void showOptionPicker(Activity activity, String title, List<T> data, OptionPickerCallback callback) {
        showOptionPicker(activity, title, data, 0, callback);
    }

    public static <T>  void showOptionPicker(Activity activity, List<T> data, int index, OptionPickerCallback callback) {
        showOptionPicker(activity, null, data, index, callback);
    }

    /**
     * Only the index reaches the callback, not the picked item. The title row is set up only when
     * title is non-empty, so null and "" both leave it unset.
     */
    public static <T>  void showOptionPicker(Activity activity, String title, List<T> data, int index, OptionPickerCallback callback) {
        SinglePicker<T> picker = new SinglePicker<>(activity, data);
        picker.setCanceledOnTouchOutside(true);
        picker.setSubmitTextColor(0xfffb2c3c);
        picker.setCancelTextColor(0xfffb2c3c);
        picker.setLineSpaceMultiplier(2.2f);
        picker.setTextSize(15);
        picker.setContentPadding(10, 8);
        if (! TextUtils.isEmpty(title)) {
            picker.setTitleText(title);
            picker.setTitleTextColor(0xff141414);
            picker.setTitleTextSize(15);
        }
        // The index must address an entry of data; the overloads without one pass 0.
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<T>() {
            @Override
            public void onItemPicked(int index, T item) {
                if (callback != null) {
                    callback.onOptionSelect(index);
                }
            }
        });
        picker.show();
    }

    /**
     * The wheel starts on today's date, taken from Calendar.getInstance().
     */
    public static void showDatePicker(Activity activity, Calendar startDate, Calendar endDate, DatePickerCallback callback) {
        showDatePicker(activity, startDate, endDate, Calendar.getInstance(), callback);
    }

    /**
     * Calendar months are 0-based but the picker works with 1-based months, so 1 is added when
     * feeding it and 1 is subtracted when reading back. For example, March is Calendar.MONTH 2 and
     * is sent as 3; a picked "03" parses to 3 and is stored as MONTH 2.
     */
    public static void showDatePicker(Activity activity, Calendar startDate, Calendar endDate, Calendar selectDate, DatePickerCallback callback) {
        DatePicker picker = new DatePicker(activity, 0);
        picker.setCanceledOnTouchOutside(true);
        picker.setSubmitTextColor(0xfffb2c3c);
        picker.setCancelTextColor(0xfffb2c3c);
        picker.setLineSpaceMultiplier(2.2f);
        picker.setTextSize(15);
        picker.setContentPadding(10, 8);
        picker.setUseWeight(true);
        picker.setResetWhileWheel(false);
        picker.setLabel("年", "月", "日");

        picker.setRangeStart(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH));
        picker.setRangeEnd(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(selectDate.get(Calendar.YEAR), selectDate.get(Calendar.MONTH) + 1, selectDate.get(Calendar.DAY_OF_MONTH));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (callback != null) {
                    // Integer.parseInt accepts leading zeros, so strings like "03" or "09" parse
                    // to 3 and 9.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, Integer.parseInt(year));
                    calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                    callback.onDateSelect(calendar);
                }
            }
        });
        picker.show();
    }

    /**
     * Three-level mode with empty strings for the initial province, city and county.
     */
    public static void showAddressPicker(Activity activity, AddressPickerCallback callback) {
        showAddressPicker(activity, false, "", "", "", callback);
    }

    public static void showAddressPicker(Activity activity, boolean onlyTwo, AddressPickerCallback callback) {
        showAddressPicker(activity, onlyTwo, "", "", "", callback);
    }

    /**
     * This overload uses two-level mode (onlyTwo true), so the list gains the leading "全国" entry
     * and the county argument is "".
     */
    public static void showAddressPicker(Activity activity, String province, String city, AddressPickerCallback callback) {
        showAddressPicker(activity, true, province, city, "", callback);
    }

    public static void showAddressPicker(Activity activity, String province, String city, String district, AddressPickerCallback callback) {
        showAddressPicker(activity, false, province, city, district, callback);
    }

    /**
     * Converts the ProvinceResponse/CityResponse/AreaResponse tree into the library's
     * Province/City/County entities. In onlyTwo mode it uses the list that starts with the
     * synthetic "全国" entry.
     */
    public static void showAddressPicker(Activity activity, boolean onlyTwo, String province, String city, String county, AddressPickerCallback callback) {
        ArrayList<Province> data = new ArrayList<>();
        List<ProvinceResponse> provinces;
        if (onlyTwo) {
            provinces = FileUtils.getProvincesIncludeQuanGuo(activity);
        } else {
            provinces = FileUtils.getProvinces(activity);
        }
        int size = provinces.size();
        for (int i = 0; i < size; i++) {//添加省份
            ProvinceResponse p = provinces.get(i);
            Province pro = new Province();
            pro.setAreaId(p.getCode());
            pro.setAreaName(p.getName());

            List<CityResponse> cityResponseList = p.getCity();
            List<City> cities = new ArrayList<>();
            for (int j = 0; j < cityResponseList.size(); j++) {//添加市
                CityResponse c = cityResponseList.get(j);
                City cit = new City();
                cit.setAreaId(c.getCode());
                cit.setAreaName(c.getName());

                List<AreaResponse> areaResponseList = c.getArea();
                List<County> counties = new ArrayList<>();

                for (AreaResponse a : areaResponseList) {//添加区/县
                    County cou = new County();
                    cou.setAreaId(a.getCode());
                    cou.setAreaName(a.getName());
                    counties.add(cou);
                }

                // Every city is given at least one county entry. The "-" placeholder is turned
                // back into "" in the pick listener.
                if (counties.size() == 0) { // 如果一个区县都没有则添加占位字符
                    counties.add(new County("-"));
                }

                cit.setCounties(counties);
                cities.add(cit);
            }
            // A province without cities gets one "-" city holding one "-" county, so every level
            // stays non-empty.
            if (cities.size() == 0) { // 如果一个城市都没有则添加占位字符
                City cit = new City("-");
                List<County> counties = new ArrayList<>();
                counties.add(new County("-"));
                cit.setCounties(counties);
                cities.add(cit);
            }
            pro.setCities(cities);
            data.add(pro);
        }
        AddressPicker picker = new AddressPicker(activity, data);
        picker.setCanceledOnTouchOutside(true);
        picker.setSubmitTextColor(0xfffb2c3c);
        picker.setCancelTextColor(0xfffb2c3c);
        picker.setLineSpaceMultiplier(2.2f);
        picker.setTextSize(15);
        picker.setContentPadding(0, 8);

        picker.setUseWeight(true);

        // Two-level mode hides the county wheel and ignores the county argument. The initial
        // selection is matched by name strings.
        if (onlyTwo) {
            picker.setHideProvince(false);
            picker.setHideCounty(true);
            picker.setSelectedItem(province, city, "");
        } else {
            picker.setHideProvince(false);
            picker.setHideCounty(false);
            picker.setSelectedItem(province, city, county);
        }

        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                LogUtils.d(String.format("index=%s,%s,%s", province, city, county));
                String mProvince = province.getAreaName();
                String mCity = city.getAreaName();
                String mCounty = "";
                // county is null-checked, and mCounty stays "" when it is null.
                if (county != null) {
                    mCounty = county.getAreaName();
                }

                // In two-level mode a "-" city is replaced by the province name, so picking "全国"
                // reports "全国" as the city too. In three-level mode the placeholder becomes "".
                if (onlyTwo) {
                    if ("-".equals(mCity)) {
                        mCity = mProvince;
                    }
                } else {
                    if("-".equals(mCity)) {
                        mCity = "";
                    }
                }

                if ("-".equals(mCounty)) {
                    mCounty = "";
                }

                String address;
                // With no separators, province "A", city "B" and county "C" give "ABC". When
                // StringUtils.needIgnoreProvince(mProvince) is true the city is left out and the
                // result is "AC".
                if (StringUtils.needIgnoreProvince(mProvince)) {
                    address = mProvince + mCounty;
                } else {
                    address = mProvince + mCity + mCounty;
                }
                if (callback != null) {
                    callback.onAddressSelect(address, mProvince, mCity, mCounty);
                }
            }
        });
        picker.show();
    }

    public static void showMoreMenu(Context context) {
        // An empty id selects the default menu layout.
        showMoreMenu(context, "");
    }

    /**
     * A non-empty investmentId hides the more_my entry and shows the investment-record entry.
     * Tapping that entry opens CashHistoryActivity with the id as extra "id" and then dismisses
     * the menu. A null or empty id shows more_my and hides the record entry.
     */
    public static void showMoreMenu(Context context, String investmentId) {
        MoreMenuDialog dialog = new MoreMenuDialog(context);
        View contentView = dialog.getContentView();

        View view = contentView.findViewById(R.id.more_invest_record);
        if (! TextUtils.isEmpty(investmentId)) {
            contentView.findViewById(R.id.more_my).setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CashHistoryActivity.class);
                    intent.putExtra("id", investmentId);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
        } else {
            contentView.findViewById(R.id.more_my).setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }

        dialog.show();
    }

    public static void showShare(Context context, String title, String content, String url, String img) {
        ShareDialog dialog = new ShareDialog(context, title, content, url, img);
        dialog.show();
    }

    /**
     * The number must pass StringUtils.isMobileNumber or isTelNumber; otherwise only a toast is
     * shown. A valid number goes through a showAlert confirmation first, and only onYes places the
     * call.
     */
    public static void callPhone(final Activity activity, final String number) {
        if (StringUtils.isMobileNumber(number) || StringUtils.isTelNumber(number)) {
            String message = StringUtils.strToSBC("确定立即拨打电话号码“" + number + "”吗？");
            showAlert(activity, message, new AlertCallback() {
                @Override
                public void onYes() {
                    // ACTION_CALL dials directly rather than opening the dialer, which on Android
                    // requires the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });
        } else {
            ToastUtils.showToast(activity, "获取电话号码失败");
        }
    }

    /**
     * An abstract class rather than an interface, so onNo can default to an empty body and callers
     * override only onYes.
     */
    public abstract static class AlertCallback {
        public abstract void onYes();

        public void onNo() {}
    }
}
