/*
 * Shows one hotel order. It reads the order id from the launching intent, posts it to the
 * order-detail endpoint through VolleyUtils, and on success hands the response's "data" object to
 * showData, which fills the layout's text views. onCreate must set the content view before
 * initViews and initData, because both look views up by id in that layout.
 */
package com.zensario.mobile.weifan.module.hotel.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        initViews();
        initData();
    }

    /** 初始化视图 */
    private void initViews() {
        TextView tvTitle = findViewById(R.id.top_bar_title);
        tvTitle.setText("订单详情");
    }

    /** 初始化数据 */
    private void initData() {
        // The "id" extra is the order id that the order list puts in the intent when an item is
        // clicked; it is sent unchanged as the OrderId parameter.
        String id = getIntent().getStringExtra("id");
        HashMap<String, String> params = new HashMap<>();
        params.put("OrderId", id);
        VolleyUtils.with(this).postShowLoading("hotel/order/orderdetail", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Only the nested "data" object is passed on. getJSONObject throws JSONException
                // when that key is missing, so such a reply never reaches showData.
                showData(jsonObject.getJSONObject("data"));
            }
        });
    }

    /** 显示数据 */
    private void showData(JSONObject data) {
        JSONObject hotel = data.optJSONObject("OrderHotel");

        TextView tvHotelName = findViewById(R.id.hotel_order_detail_hotel_name);
        tvHotelName.setText(hotel.optString("Name"));

        TextView tvHotelAddress = findViewById(R.id.hotel_order_detail_hotel_address);
        tvHotelAddress.setText(hotel.optString("Address"));

        TextView tvHotelPhone = findViewById(R.id.hotel_order_detail_hotel_phone);
        tvHotelPhone.setText(hotel.optString("Phone"));

        TextView tvRoomName = findViewById(R.id.hotel_order_detail_roomname);
        tvRoomName.setText(data.optString("room_name"));

        TextView tvRooms = findViewById(R.id.hotel_order_detail_rooms);
        // The room count is wrapped in the fixed "共…间" text, so a value of 2 shows as "共2间".
        tvRooms.setText("共" + data.optString("number_rooms") + "间");

        TextView tvCustomers = findViewById(R.id.hotel_order_detail_customers);
        ArrayList<String> customers = new ArrayList<>();
        // Each entry of room_info adds its "name" field in array order, and the names are then
        // passed to StringUtils.implode with "、" as the separator.
        JSONArray roomInfo = data.optJSONArray("room_info");
        int len = roomInfo.length();
        for(int i = 0; i < len; i++){
            customers.add(roomInfo.optJSONObject(i).optString("name"));
        }
        tvCustomers.setText(StringUtils.implode(customers, "、"));

        TextView tvPeople = findViewById(R.id.hotel_order_detail_people);
        tvPeople.setText(data.optString("username"));

        TextView tvPhone = findViewById(R.id.hotel_order_detail_phone);
        tvPhone.setText(data.optString("mobile"));

        TextView tvDateStart = findViewById(R.id.hotel_order_detail_date_start);
        TextView tvDateEnd = findViewById(R.id.hotel_order_detail_date_end);
        TextView tvDateTotal = findViewById(R.id.hotel_order_detail_date_total);
        // Both dates are parsed with the yyyy-MM-dd pattern and shown as month and day. The day
        // difference from DateTimeUtils.stampDiffDay fills the nights text "共N晚".
        long startStamp = DateTimeUtils.dateToStamp(data.optString("arrival_date"), "yyyy-MM-dd");
        long endStamp = DateTimeUtils.dateToStamp(data.optString("departure_date"), "yyyy-MM-dd");
        tvDateStart.setText(DateTimeUtils.stampToDate(startStamp, "MM月dd日"));
        tvDateEnd.setText(DateTimeUtils.stampToDate(endStamp, "MM月dd日"));
        tvDateTotal.setText("共" + DateTimeUtils.stampDiffDay(startStamp, endStamp) + "晚");

        TextView tvDateLimit = findViewById(R.id.hotel_order_detail_date_limit);
        String LatestArrivalTime = data.optString("LatestArrivalTime");
        // optString yields an empty string for a missing key and the text "null" for a JSON null,
        // so both cases clear the field instead of showing that text.
        if(TextUtils.isEmpty(LatestArrivalTime) || LatestArrivalTime.equals("null")){
            tvDateLimit.setText("");
        }else{
            tvDateLimit.setText(LatestArrivalTime);
        }

        TextView tvPrice = findViewById(R.id.hotel_order_detail_price);
        // The same "￥"-prefixed realprice string fills both the price view and the fanli price
        // view; a realprice of 320 shows as "￥320".
        String price = "￥" + data.optString("realprice");
        tvPrice.setText(price);

        TextView tvPriceFanli = findViewById(R.id.hotel_order_detail_price_fanli);
        tvPriceFanli.setText(price);
    }
}
