/*
 * Shows one hotel room's details and its rate plans, and starts a booking from a chosen plan.
 * onCreate reads the hotel and stay data and a serialized RoomsBean from the launching Intent. It
 * fills the text views and the header image, and hands the rate plans to RoomPriceAdapter for the
 * list. The hotel fields and roomsBean stay in the activity for later calls: goToRoomDetail
 * forwards the room to RoomDetailActivity. plansValidate posts the chosen plan to the booking
 * endpoint and passes the parsed amount to goToOrder, which opens OrderAddActivity.
 */
package com.zensario.mobile.weifan.module.hotel.detail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.hotel.detail.adapter.RoomPriceAdapter;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RatePlansBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RoomImageBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RoomsBean;
import com.zensario.mobile.weifan.module.hotel.order.OrderAddActivity;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomPriceActivity extends BaseActivity {

    /**
     * View fields are set by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.top_bar_back)
    ImageView userTopViewBack;
    @Bind(R.id.rooms_img)
    SimpleDraweeView roomsImage;
    @Bind(R.id.rooms_img_total)
    TextView roomsImageTotal;
    @Bind(R.id.top_bar_title)
    TextView title;
    @Bind(R.id.size_text)
    TextView sizeText;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.bed_text)
    TextView bedText;
    @Bind(R.id.peple_text)
    TextView pepleText;
    @Bind(R.id.wifi_text)
    TextView wifiText;
    @Bind(R.id.floor_text)
    TextView floorText;
    @Bind(R.id.rooms)
    ListView rooms;


    /**
     * Copied from the launching Intent in onCreate, so each may be null if its extra was missing.
     * They are passed on unchanged to the booking request and the order screen.
     */
    private String hotelId;
    private String hotelName;
    private String hotelAddress;
    private String hotelPhone;
    private String arrivalDate;
    private String departureDate;
    private RoomsBean roomsBean;

    /**
     * These are the extra keys this screen reads and goToRoomDetail writes; goToOrder uses its own
     * literal keys instead.
     */
    public static String HOTEL_ID = "hotel_id";
    public static String HOTEL_NAME = "hotel_name";
    public static String HOTEL_ADDRESS = "hotel_address";
    public static String HOTEL_PHONE = "hotel_phone";
    public static String ARRIVAL_DATE = "arrival_date";
    public static String DEPARTURE_DATE = "departure_date";
    public static String ROOM_DATA = "room_data";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because binding looks up the views inside it.
        setContentView(R.layout.activity_hotel_room_price);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        hotelId = intent.getStringExtra(HOTEL_ID);
        hotelName = intent.getStringExtra(HOTEL_NAME);
        hotelAddress = intent.getStringExtra(HOTEL_ADDRESS);
        hotelPhone = intent.getStringExtra(HOTEL_PHONE);
        arrivalDate = intent.getStringExtra(ARRIVAL_DATE);
        departureDate = intent.getStringExtra(DEPARTURE_DATE);


        // The cast needs the sender to have put a RoomsBean under ROOM_DATA. If the extra is
        // absent, the result is null.
        roomsBean= (RoomsBean) intent.getSerializableExtra(ROOM_DATA);

        LogUtils.d(this.getClass().getSimpleName() + ": hotelName="
                + hotelName
        + ",roomsBean=" + roomsBean);
        // With no room, only a failure toast is shown and every view keeps its text from the
        // layout.
        if(roomsBean==null){
             ToastUtils.showToast(RoomPriceActivity.this, "房间信息获取失败");
        }else{
            String roomName = roomsBean.getName();
            // The title prefers the hotel name. For example, an empty hotelName falls back to the
            // room name, which the name view shows in every case.
            if(!TextUtils.isEmpty(hotelName)){
                title.setText(hotelName);
            }else{
                title.setText(roomName);
            }
            name.setText(roomName);
            // Without rate plans, the list gets no adapter and shows nothing.
            if(roomsBean.getRatePlans()!=null){
                RoomPriceAdapter adapter = new RoomPriceAdapter(RoomPriceActivity.this, roomsBean.getRatePlans());
                rooms.setAdapter(adapter);
            }
            if(!TextUtils.isEmpty(roomsBean.getBroadnet())){
                String wifi = roomsBean.getBroadnet();

                // the last digit of the broadband code selects the network description
                if(wifi.endsWith("0")){
                    wifiText.setText("不提供网络");
                }else
                if(wifi.endsWith("1")){
                    wifiText.setText("免费宽带");
                }else
                if(wifi.endsWith("2")){
                    wifiText.setText("收费宽带");
                }else
                if(wifi.endsWith("3")){
                    wifiText.setText("免费WIFI");
                }else
                if(wifi.endsWith("4")){
                    wifiText.setText("收费WIFI");
                }
            }
            // Each optional field is formatted only when it is non-empty; for example, capacity 2
            // becomes a "holds at most 2 people" label.
            if(!TextUtils.isEmpty(roomsBean.getCapcity())){
                pepleText.setText("最多容纳" +  roomsBean.getCapcity() + "人");
            }

            if(!TextUtils.isEmpty(roomsBean.getArea())){
                sizeText.setText( roomsBean.getArea() + "平米");
            }
            if(!TextUtils.isEmpty(roomsBean.getBedType())) {
                bedText.setText(roomsBean.getBedType());
            }
            if(!TextUtils.isEmpty(roomsBean.getFloor())) {
                floorText.setText(roomsBean.getFloor()+"层");
            }

            // A null gallery is replaced by an empty list, so the count below reads 0 instead of
            // failing.
            List<RoomImageBean> imgs = roomsBean.getRoom_images();
            if(imgs==null) imgs = new ArrayList<>();
            // imageUrl takes priority over the gallery. When neither is present, no image is
            // loaded.
            if (!TextUtils.isEmpty(roomsBean.getImageUrl())) {
                ImageUtils.loadUrl(roomsImage,roomsBean.getImageUrl());
            } else if(imgs.size() > 0){
                ImageUtils.loadUrl(roomsImage,imgs.get(0).getUrl());
            }
            // The count is always the gallery size, even when the picture came from imageUrl. For
            // example, an imageUrl plus three gallery images shows 3.
            roomsImageTotal.setText(String.format("%s张", imgs.size()));
        }
    }


    /**
     * Sends the hotel name and the whole room under the same keys this activity reads from its own
     * Intent.
     */
    public void goToRoomDetail() {
        Intent intent = new Intent(RoomPriceActivity.this, RoomDetailActivity.class);
        intent.putExtra(HOTEL_NAME, hotelName);
        intent.putExtra(ROOM_DATA, roomsBean);
        startActivity(intent);
    }

    /**
     * amount is the value plansValidate parsed, or 0 when the response held no integer Amount.
     * roomsBean must be non-null here, because its name is read.
     */
    public void goToOrder(RatePlansBean ratePlansBean,int amount) {
        Intent intent = new Intent(RoomPriceActivity.this, OrderAddActivity.class);
        intent.putExtra("hotelId", hotelId);
        intent.putExtra("hotelName", hotelName);
        intent.putExtra("hotelAddress", hotelAddress);
        intent.putExtra("hotelPhone", hotelPhone);
        intent.putExtra("arrivalDate", arrivalDate);
        intent.putExtra("departureDate", departureDate);
        intent.putExtra("roomName", roomsBean.getName());
        intent.putExtra("ratePlans", ratePlansBean);
        intent.putExtra("amount", amount);
        startActivity(intent);
    }

    public void plansValidate(final RatePlansBean ratePlansBean) {
        // Request body for the booking check. The payment type and the DRR flag are fixed, and the
        // numeric RatePlanId is sent as text.
        HashMap<String, String> params = new HashMap<>();
        params.put("ArrivalDate", arrivalDate);
        params.put("DepartureDate", departureDate);
        params.put("HotelId", hotelId);
        params.put("HotelCode", ratePlansBean.getHotelCode());
        params.put("RoomId", roomsBean.getRoomId());
        params.put("RoomTypeID", ratePlansBean.getRoomTypeId());
        params.put("RatePlanId", String.valueOf(ratePlansBean.getRatePlanId()));
        params.put("PaymentType", "PrePay");
        params.put("IsRatesWithDRR", "true");
        // Only onSuccess is overridden, so the order screen opens only from that callback.
        VolleyUtils.with(this).postShowLoading("hotel/index/booking", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // A missing data object makes getJSONObject throw JSONException, which onSuccess
                // declares, so goToOrder is skipped.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                int amountInt = 0;
                // Amount must be integer text. For example, 350 or "350" parse to 350, while 350.0
                // or "350.5" throw NumberFormatException, get logged, and leave 0. A missing key
                // throws JSONException instead, which this catch does not handle.
                try {
                    Object amount = dataObject.get("Amount");
                    if(amount!=null) amountInt = Integer.parseInt(amount.toString());
                } catch (NumberFormatException e) {
                    LogUtils.w(e);
                }
                goToOrder(ratePlansBean,amountInt);
            }
        });
    }




    /**
     * The listeners come from the view binder for these same three IDs; the image and the name
     * both open the room details.
     */
    @OnClick({R.id.top_bar_back,R.id.rooms_img, R.id.name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_bar_back:
                // Back simply closes this screen and returns to the activity below it.
                finish();
                break;
            case R.id.rooms_img:
            case R.id.name:
                goToRoomDetail();
                break;
        }
    }


}
