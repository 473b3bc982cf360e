/*
 * Drives a hotel booking form: it reads the hotel, dates and rate plan from the launching intent,
 * then shows tags, a price, arrival-time choices and one occupant name field per room, plus a
 * contact name and phone. Room count, date range and occupant picks come back through an option
 * dialog or onActivityResult. Each change rebuilds the name fields, the arrival-time list or the
 * price labels. Submitting runs a chain of steps. doSubmitCheck checks the night count and builds
 * the arrival window, doCustomerCheck validates names and phone, and doParamsCheck posts
 * everything for server validation. Only when that succeeds does doOrderCreate post the order and
 * open payment with the returned id.
 */
package com.zensario.mobile.weifan.module.hotel.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.dialog.AlertDialog;
import com.zensario.mobile.weifan.module.hotel.detail.bean.NightlyRatesBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RatePlansBean;
import com.zensario.mobile.weifan.module.hotel.person.PersonInfoBean;
import com.zensario.mobile.weifan.module.hotel.person.PersonListActivity;
import com.zensario.mobile.weifan.module.hotel.person.ValidateUtils;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CleanEditText;
import com.zensario.mobile.weifan.widget.TagViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView hotelNameView;
    private TagViewGroup tagViewGroup;
    private TextView roomNumberView;
    private TextView timeLimitView;
    private TextView personNameView;
    private TextView personPhoneView;
    private LinearLayout personContainerView;
    private TextView dateStartView;
    private TextView dateEndView;
    private TextView dateTotalView;
    private TextView priceView;
    private TextView priceFanliView;

    /**
     * Hotel details and the yyyy-MM-dd arrival and departure dates come from the intent; the two
     * dates are later replaced by the date picker result.
     */
    private String hotelName;
    private String hotelId;
    private String hotelAddress;
    private String hotelPhone;
    private String arrivalDate;
    private String departureDate;

    /**
     * Arrival-time labels offered by the picker; initTimeLimitData only appends, so the list has
     * to be cleared before it is rebuilt.
     */
    private ArrayList<String> timeData = new ArrayList<>();
    /**
     * Rooms available for the rate plan; it caps the room picker, and a 0 from the intent is
     * treated as 1.
     */
    private int amount = 1;
    /**
     * Rate from getTotalRate; it feeds the TotalPrice value kept in the price view's tag.
     */
    private double totalPrice = 0.f;
    /**
     * Display price from getShowPrice; the shown total is this times rooms times nights.
     */
    private double realPrice = 0.f;
    private int totalDay = 1;
    /**
     * Chosen room count, which is also the number of occupant name fields.
     */
    private int roomNumber = 1;
    private RatePlansBean ratePlans;

    /**
     * Request codes that route picker results in onActivityResult.
     */
    private static final int REQUEST_PICK_DATE = 0;
    private static final int REQUEST_PICK_PERSON = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_add);

        // initViews must run first because initData writes into the views it looks up.
        initViews();
        initData();
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.top_bar_title);
        titleView.setText("酒店预定");

        hotelNameView = (TextView) findViewById(R.id.hotel_order_add_name);
        tagViewGroup = (TagViewGroup) findViewById(R.id.hotel_order_add_tags);

        findViewById(R.id.hotel_order_add_date_range).setOnClickListener(this);
        findViewById(R.id.hotel_order_add_room_number_container).setOnClickListener(this);
        findViewById(R.id.hotel_order_add_time_limit_container).setOnClickListener(this);
        findViewById(R.id.hotel_order_add_person_hint).setOnClickListener(this);
        findViewById(R.id.hotel_order_add_person_choose).setOnClickListener(this);
        findViewById(R.id.hotel_order_add_submit).setOnClickListener(this);

        roomNumberView = (TextView) findViewById(R.id.hotel_order_add_room_number);
        timeLimitView = (TextView) findViewById(R.id.hotel_order_add_time_limit);
        personNameView = (TextView) findViewById(R.id.hotel_order_add_person_name);
        personPhoneView = (TextView) findViewById(R.id.hotel_order_add_person_phone);
        personContainerView = (LinearLayout) findViewById(R.id.hotel_order_add_person_container);

        dateStartView = (TextView) findViewById(R.id.hotel_order_add_date_start);
        dateEndView = (TextView) findViewById(R.id.hotel_order_add_date_end);
        dateTotalView = (TextView) findViewById(R.id.hotel_order_add_date_total);
        priceView = (TextView) findViewById(R.id.hotel_order_add_price);
        priceFanliView = (TextView) findViewById(R.id.hotel_order_add_price_fanli);
    }

    private void initData() {
        Intent intent = getIntent();
        hotelId = intent.getStringExtra("hotelId");
        hotelName = intent.getStringExtra("hotelName");
        hotelAddress = intent.getStringExtra("hotelAddress");
        hotelPhone = intent.getStringExtra("hotelPhone");
        arrivalDate = intent.getStringExtra("arrivalDate");
        departureDate = intent.getStringExtra("departureDate");
        String roomName = intent.getStringExtra("roomName");
        ratePlans = (RatePlansBean) intent.getSerializableExtra("ratePlans");
        // A missing extra falls back to 1, and an explicit 0 is also forced to 1, so the room
        // picker always offers at least one entry.
        amount = intent.getIntExtra("amount", 1);
        if (amount == 0) {
            amount = 1;
        }
        // ratePlans is dereferenced without a check, so the launching intent has to carry it.
        totalPrice = StringUtils.strToDouble(ratePlans.getTotalRate());
        realPrice = StringUtils.strToDouble(ratePlans.getShowPrice());
        String ratePlanName = ratePlans.getRatePlanName();

        hotelNameView.setText(hotelName);

        TagViewGroup.UiConfig config = new TagViewGroup.UiConfig();
        config.setButtonBackgroundResource(R.drawable.hotel_tag_bg);
        config.setButtonTextColor(0xff141414, 0xff141414);
        config.setButtonTextSize(12);
        config.setContainerPadding(0);
        config.setButtonMargin(3, 0);
        tagViewGroup.setUiConfig(config);

        // Tags appear in order: room name, plan name, then the two optional markers when their
        // flags are set.
        ArrayList<String> tags = new ArrayList<>();
        tags.add(roomName);
        tags.add(ratePlanName);
        if (ratePlans.isInstantConfirmation()) {
            tags.add("即时确认");
        }
        if (ratePlans.isIsLastMinuteSale()) {
            tags.add("今日特价");
        }

        tagViewGroup.setData(tags.toArray(new String[tags.size()]));

        roomNumberView.setText(String.format("%s间", roomNumber));

        // Builds the single initial name field; the price it shows uses totalDay of 1 until
        // initTimeLimitData computes the real night count and reprices.
        changePersonInput();

        // The contact phone is prefilled with the logged-in user's number.
        personPhoneView.setText(Constants.getUserPhone());

        initTimeLimitData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_order_add_date_range:
                showDateRangePicker();
                break;
            case R.id.hotel_order_add_room_number_container:
                showRoomNumberPicker();
                break;
            case R.id.hotel_order_add_time_limit_container:
                showTimeLimitPicker();
                break;
            case R.id.hotel_order_add_person_hint:
                // Static help dialog explaining that occupant names must match their ID and must
                // not contain Latin letters.
                AlertDialog dialog = DialogUtils.showAlert(activity, "入住人填写说明", "1.预定国内酒店需要提供入住人姓名，改姓名需与入住人所持证件完全一致；\n2.中文姓名中不能包含英文字母。");
                dialog.asSimpleMode();
                break;
            case R.id.hotel_order_add_person_choose:
                showPersonPicker();
                break;
            case R.id.hotel_order_add_submit:
                doSubmitCheck();
                break;
        }
    }

    /**
     * Passes the current dates so the picker opens on them; the chosen range returns under
     * REQUEST_PICK_DATE.
     */
    private void showDateRangePicker() {
        Intent intent = new Intent(activity, DatePickerActivity.class);
        intent.putExtra("date_type", "date_hotel");
        intent.putExtra("dateStart", arrivalDate);
        intent.putExtra("dateEnd", departureDate);
        startActivityForResult(intent, REQUEST_PICK_DATE);
    }

    /**
     * Rebuilds the occupant name fields from scratch for roomNumber rooms, so any typed names are
     * discarded whenever the room count changes. It ends by repricing, because the room count also
     * drives the total.
     */
    private void changePersonInput() {
        LogUtils.d("will add " + roomNumber + " edit text");
        personContainerView.removeAllViews();
        for (int i = 0; i < roomNumber; i++) {
            CleanEditText personNameEdit = new CleanEditText(activity);
            personNameEdit.setBackground(null);
            personNameEdit.setGravity(Gravity.CENTER_VERTICAL);

            // Clearing the cursor drawable makes the cursor follow the text color
            try {
                // Reflection on a non-public framework field; any exception, such as the field not
                // existing, is swallowed and the default cursor stays.
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(personNameEdit, null);
            } catch (Exception ignored) {
            }

            // With several rooms each hint is numbered, for example the second field asks for the
            // second occupant.
            if (roomNumber > 1) {
                personNameEdit.setHint("请输入第" + (i + 1) + "个入住人姓名");
            } else {
                personNameEdit.setHint("请输入入住人姓名");
            }

            personNameEdit.setTextColor(0xff141414);
            personNameEdit.setTextSize(14);
            personContainerView.addView(personNameEdit, new ViewGroup.LayoutParams(-1, UIUtils.dip2Px(40)));
            // Dividers go only between fields, so 3 rooms give 5 children: field, divider, field,
            // divider, field. Readers of the container filter with instanceof EditText for this
            // reason.
            if (i != roomNumber - 1) {
                View dividerView = new View(activity);
                dividerView.setBackgroundColor(0xffd2d2d2);
                personContainerView.addView(dividerView, new ViewGroup.LayoutParams(-1, 1));
            }
        }

        changePrice();
    }

    /**
     * Shown price = realPrice × rooms × nights, for example 200 × 2 × 3 = 600 before formatting.
     * The tag keeps totalPrice × rooms for the TotalPrice parameter. Both price labels show the
     * same string.
     */
    private void changePrice() {
        String priceStr = String.format("￥%s", StringUtils.formatBalance(realPrice * roomNumber * totalDay));
        priceView.setTag(StringUtils.formatBalance(totalPrice * roomNumber * 1.0));
        priceView.setText(priceStr);
        priceFanliView.setText(priceStr);
    }

    private void showRoomNumberPicker() {
        final ArrayList<String> roomData = new ArrayList<>();
        int maxRoomNumber;
        // The picker offers min(amount, 5) entries: amount 8 gives 1间 to 5间, and amount 3 gives 1间
        // to 3间.
        if (amount > 5) {
            maxRoomNumber = 5;
        } else {
            maxRoomNumber = amount;
        }
        for (int i = 1; i <= maxRoomNumber; i++) {
            roomData.add(i + "间");
        }
        DialogUtils.showOptionPicker(activity, roomData, new DialogUtils.OptionPickerCallback() {
            @Override
            public void onOptionSelect(int index) {
                roomNumberView.setText(roomData.get(index));
                // Entries start at one room, so the list index plus one is the room count.
                roomNumber = index + 1;
                changePersonInput();
            }
        });
    }

    private void showTimeLimitPicker() {
        // timeData is read at click time, so it always reflects the latest rebuild by
        // initTimeLimitData.
        DialogUtils.showOptionPicker(activity, timeData, new DialogUtils.OptionPickerCallback() {
            @Override
            public void onOptionSelect(int index) {
                timeLimitView.setText(timeData.get(index));
            }
        });
    }

    /**
     * Shows the arrival and departure dates and the night count, then fills timeData with
     * latest-arrival choices. The normal list runs from 14:00 to 23:00, then 次日00:00 to 次日06:00,
     * with 18:00 as the default. If arrival is today, the list and the default depend on the
     * current hour.
     */
    private void initTimeLimitData() {
        int startLoop = 14;
        int endLoop = 6;
        String today = DateTimeUtils.stampToDate(System.currentTimeMillis(), "MM月dd日");
        long startTimestamp = DateTimeUtils.dateToStamp(arrivalDate, "yyyy-MM-dd");
        long endTimestamp = DateTimeUtils.dateToStamp(departureDate, "yyyy-MM-dd");
        dateStartView.setText(DateTimeUtils.stampToDate(startTimestamp, "MM月dd日"));
        dateEndView.setText(DateTimeUtils.stampToDate(endTimestamp, "MM月dd日"));
        // The night count from the two day stamps is kept in totalDay for pricing and shown as
        // 共N晚, which doSubmitCheck later parses back.
        totalDay = DateTimeUtils.stampDiffDay(startTimestamp, endTimestamp);
        dateTotalView.setText("共" + totalDay + "晚");

        String defaultTimeLimit = "18:00";
        // The arrival label and today are both formatted as MM月dd日, so only arrival on today's
        // date reaches the hour-dependent branches.
        if (dateStartView.getText().toString().equals(today)) {
            int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Before 06:00, hours 00:00 to 06:00 come first and the default is the next whole
            // hour. At 03:xx the default is 04:00, and the list still continues with 14:00 onward.
            if (nowHour < 6) {
                for (int i = 0; i <= 6; i++) {
                    timeData.add("0" + i + ":00");
                }
                defaultTimeLimit = "0" + (nowHour + 1) + ":00";
            } else if (nowHour < startLoop) {
                // keeps the default time limit
            } else {
                // From 14:00 on, the list starts at the next hour and the default is three hours
                // ahead. At 20:xx the list begins at 21:00 and the default is 23:00; at 22:xx the
                // default wraps to 次日01:00.
                startLoop = nowHour + 1;
                int defaultHour = nowHour + 3;
                defaultTimeLimit = defaultHour < 24 ? defaultHour + ":00" : "次日0" + (defaultHour - 24) + ":00";
            }
        }
        // Hours below 10 get a leading zero so every label has the HH:00 form.
        for (int i = startLoop; i < 24; i++) {
            if (i < 10) {
                timeData.add("0" + i + ":00");
            } else {
                timeData.add(String.valueOf(i) + ":00");
            }
        }
        for (int i = 0; i <= endLoop; i++) {
            timeData.add("次日0" + i + ":00");
        }

        // Reprices because totalDay may have changed above.
        timeLimitView.setText(defaultTimeLimit);

        changePrice();
    }

    private void showPersonPicker() {
        Intent intent = new Intent(activity, PersonListActivity.class);
        // The person list receives the room count, and the chosen names come back under
        // REQUEST_PICK_PERSON.
        intent.putExtra("roomNumber", roomNumber);
        startActivityForResult(intent, REQUEST_PICK_PERSON);
    }

    /**
     * First submit step: checks the night count against the plan limits, then turns the chosen
     * latest-arrival label into full earliest and latest arrival timestamps for doCustomerCheck.
     */
    private void doSubmitCheck() {
        // This local String hides the field. The count is re-read from the label, for example 共3晚
        // → 3 after both removals.
        String totalDay = dateTotalView.getText().toString();
        totalDay = totalDay.replaceAll("共", "");
        totalDay = totalDay.replaceAll("晚|天", "");
        int totalDayI = Integer.parseInt(totalDay);

        int minDays = ratePlans.getMinDays();
        int maxDays = ratePlans.getMaxDays();
        LogUtils.d("minDays=" + minDays + ",maxDays=" + maxDays);

        if (totalDayI < minDays) {
            ToastUtils.showToast("最少要入住" + minDays + "晚，当前为" + totalDayI + "晚");
            return;
        }

        if (totalDayI > maxDays) {
            ToastUtils.showToast("最多可入住" + maxDays + "晚，当前为" + totalDayI + "晚");
            return;
        }

        // Room count as the numeric string from the label, for example 2间 → 2; it is sent as-is in
        // the request.
        String roomNumber = roomNumberView.getText().toString();
        roomNumber = roomNumber.replace("间", "");

        long arrivalDateStamp = DateTimeUtils.dateToStamp(arrivalDate, "yyyy-MM-dd");

        String timeLimitStart;
        String timeLimitEnd = timeLimitView.getText().toString();
        if (TextUtils.isEmpty(timeLimitEnd)) {
            ToastUtils.showToast("请先选择最晚到店时间");
            return;
        }
        // Adds seconds, so 18:00 becomes 18:00:00 and 次日01:00 becomes 次日01:00:00.
        timeLimitEnd += ":00";
        // Early-morning labels such as 04:00 use the arrival day as the end, and the start is now
        // plus half an hour, formatted to its hour with :00:00.
        if (timeLimitEnd.startsWith("0")) {
            long stamp = System.currentTimeMillis() + DateTimeUtils.HALF_HOUR_TIME_MILLLIS;
            timeLimitStart = DateTimeUtils.stampToDate(stamp, "yyyy-MM-dd HH") + ":00:00";
            timeLimitEnd = DateTimeUtils.stampToDate(arrivalDateStamp, "yyyy-MM-dd") + " " + timeLimitEnd;
        } else if (timeLimitEnd.contains("次日")) {
            long stamp = arrivalDateStamp + DateTimeUtils.ONE_DAY_TIME_MILLLIS;
            timeLimitStart = DateTimeUtils.stampToDate(stamp, "yyyy-MM-dd") + " 00:00:00";
            timeLimitEnd = DateTimeUtils.stampToDate(stamp, "yyyy-MM-dd") + " " + timeLimitEnd.replace("次日", "");
        } else {
            timeLimitEnd = DateTimeUtils.stampToDate(arrivalDateStamp, "yyyy-MM-dd") + " " + timeLimitEnd;
            String today = DateTimeUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd");
            // For arrival today, the start is now plus half an hour cut to the hour. For a later
            // arrival, the start is one hour before the end, so 18:00:00 gives 17:00:00.
            if (timeLimitEnd.startsWith(today)) {
                long stamp = System.currentTimeMillis() + DateTimeUtils.HALF_HOUR_TIME_MILLLIS;
                timeLimitStart = DateTimeUtils.stampToDate(stamp, "yyyy-MM-dd HH") + ":00:00";
            } else {
                long stamp = DateTimeUtils.dateToStamp(timeLimitEnd, "yyyy-MM-dd HH:mm") - DateTimeUtils.ONE_HOUR_TIME_MILLLIS;
                timeLimitStart = DateTimeUtils.stampToDate(stamp, "yyyy-MM-dd HH") + ":00:00";
            }
        }

        doCustomerCheck(roomNumber, timeLimitStart, timeLimitEnd);
    }

    /**
     * Second submit step: every occupant field must be non-empty and pass isChinese, and so must
     * the contact name; the phone must pass isMobileNumber. The first failure shows a toast and
     * stops the chain.
     */
    private void doCustomerCheck(final String roomNumber, final String timeLimitStart, final String timeLimitEnd) {
        final ArrayList<String> names = new ArrayList<>();
        int count = personContainerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = personContainerView.getChildAt(i);
            // Divider views are skipped here; only name fields are collected, in on-screen order.
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                String name = editText.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请先填入所有入住人姓名");
                    return;
                }
                if (!StringUtils.isChinese(name)) {
                    ToastUtils.showToast("入住人姓名只允许为中文");
                    return;
                }

                names.add(name);
            }
        }

        String personName = personNameView.getText().toString();
        if (TextUtils.isEmpty(personName)) {
            ToastUtils.showToast("请先输入联系人姓名");
            return;
        }

        if (!StringUtils.isChinese(personName)) {
            ToastUtils.showToast("联系人姓名只允许为中文");
            return;
        }

        final String personPhone = personPhoneView.getText().toString();
        if (TextUtils.isEmpty(personPhone)) {
            ToastUtils.showToast("请先输入联系方式");
            return;
        }

        if (!StringUtils.isMobileNumber(personPhone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }

        final String personName2 = personName;
        // Further validation of the names is delegated to ValidateUtils, and the chain continues
        // only through onValid.
        ValidateUtils.doValidate(this, names, new ValidateUtils.Callback() {
            @Override
            public void onValid() {
                doParamsCheck(roomNumber, timeLimitStart, timeLimitEnd, personName2, personPhone);
            }
        });
    }

    /**
     * Third submit step: builds the order form from the intent fields, the rate plan, the computed
     * arrival window, the price labels and the people entered.
     */
    private void doParamsCheck(final String roomNumber, final String timeLimitStart, final String timeLimitEnd, String personName, String personPhone) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("HotelId", hotelId);   // 酒店id
        params.put("HotelCode", ratePlans.getHotelCode());  // 酒店CODE
        params.put("HotelName", hotelName);  // 酒店名字
        params.put("address", hotelAddress);  // 酒店地址
        params.put("hotel_mobile", hotelPhone);  // 酒店电话
        params.put("RoomTypeId", ratePlans.getRoomTypeId());  // 房型ID
        params.put("OrderType", ratePlans.getCustomerType());
        params.put("RatePlanId", String.valueOf(ratePlans.getRatePlanId()));  // 房价ID
        params.put("ArrivalDate", arrivalDate);  // 入店时间
        params.put("DepartureDate", departureDate);  // 离店时间
        params.put("NumberOfRooms", roomNumber);  // 预订房间数量
        // Both counts receive the same room count string, in line with one occupant per room.
        params.put("NumberOfCustomers", roomNumber);  // 入住人数
        params.put("EarliestArrivalTime", timeLimitStart);  // 最早到店时间
        params.put("LatestArrivalTime", timeLimitEnd);  // 最晚到店时间
        // The tag was set by changePrice, and realPrice is the displayed total with its currency
        // sign removed.
        params.put("TotalPrice", priceView.getTag().toString());
        params.put("realPrice", priceView.getText().toString().replace("￥", ""));
        List<NightlyRatesBean> nightlyRates = ratePlans.getNightlyRates();
        // Cost is taken from the first nightly rate only, and only when the plan has any.
        if (nightlyRates != null && nightlyRates.size() > 0) {
            params.put("Cost", nightlyRates.get(0).getCost()); // 结算价格
        }
        PersonInfoBean personInfoBean = new PersonInfoBean();
        personInfoBean.setName(personName);
        personInfoBean.setMobile(personPhone);


        ArrayList<PersonInfoBean> allPersonInfo = new ArrayList<>();
        int count = personContainerView.getChildCount();
        // Re-reads the name fields to build the occupant list. An occupant whose name equals the
        // contact name gets the contact phone; the others get an empty mobile.
        for (int i = 0; i < count; i++) {
            View view = personContainerView.getChildAt(i);
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                String name = editText.getText().toString();
                PersonInfoBean oneInfoBean = new PersonInfoBean();
                oneInfoBean.setName(name);
                if (name.equals(personName)) {
                    oneInfoBean.setMobile(personPhone);
                } else {
                    oneInfoBean.setMobile("");
                }
                allPersonInfo.add(oneInfoBean);
            }
        }
        params.put("Contact_user", personInfoBean.toJsonString());  // 联系人信息
        Gson gson = new Gson();
        params.put("OrderRoom", gson.toJson(allPersonInfo)); // 入住人信息json

        // The same params map is first posted for validation, and on success it is reused
        // unchanged to create the order. A failure shows the server message and creates nothing.
        VolleyUtils.with(this).postShowLoading("hotel/index/validate", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // No JSON body is sent with the order request.
                doOrderCreate(params, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToastLong(activity, msg);
            }
        });
    }

    private void doOrderCreate(HashMap<String, String> params, HashMap<String, Object> jsonParams) {
        VolleyUtils.with(activity).postShowLoading(
                "hotel/order", params, jsonParams, new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        // The response's data field is taken as the order id; payment opens only
                        // when that value passes isNumber.
                        String orderId = jsonObject.optString("data");
                        if (!StringUtils.isNumber(orderId)) {
                            ToastUtils.showToast("获取订单ID失败");
                        } else {
                            OrderPayActivity.confirmOrder(activity, orderId);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves all state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_PICK_DATE) {
            // Missing extras default to a timestamp of 0.
            long startTimestamp = data.getLongExtra("startDate", 0);
            long endTimestamp = data.getLongExtra("endDate", 0);
            arrivalDate = DateTimeUtils.stampToDate(startTimestamp, "yyyy-MM-dd");
            departureDate = DateTimeUtils.stampToDate(endTimestamp, "yyyy-MM-dd");
            dateStartView.setText(DateTimeUtils.stampToDate(startTimestamp, "MM月dd日"));
            dateEndView.setText(DateTimeUtils.stampToDate(endTimestamp, "MM月dd日"));
            // A new date range updates the night count and price. The arrival-time list is then
            // rebuilt by initTimeLimitData for the new arrival date.
            totalDay = DateTimeUtils.stampDiffDay(startTimestamp, endTimestamp);
            dateTotalView.setText("共" + totalDay + "晚");

            changePrice();
            timeData.clear();
            initTimeLimitData();
        } else if (requestCode == REQUEST_PICK_PERSON) {
            // Names chosen in the person list fill the name fields in order. Extra names are
            // ignored, and fields beyond the list keep their text.
            ArrayList<String> names = (ArrayList<String>) data.getSerializableExtra("names");

            LogUtils.d("choose names: " + names.toString());
            ArrayList<EditText> editTexts = new ArrayList<>();
            int count = personContainerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = personContainerView.getChildAt(i);
                if (view instanceof EditText) {
                    EditText editText = (EditText) view;
                    editTexts.add(editText);
                }
            }

            int namesSize = names.size();
            int i = 0;
            for (EditText editText : editTexts) {
                if (namesSize > i) {
                    editText.setText(names.get(i));
                }
                i++;
            }

            // changePersonInput always creates at least one field, so the first field exists here;
            // its name becomes the contact name when that is still empty.
            if (personNameView.getText().length() == 0) {
                personNameView.setText(editTexts.get(0).getText());
            }
        }
    }
}
