/*
 * Shows pictures in a ViewPager and works in two modes. In one it receives a URL list, type and
 * start position from PictureListActivity; in the other it receives a hotel name and a RoomsBean
 * under RoomPriceActivity's keys. init picks the mode by whether "urls" is present, then sets the
 * title and the "n/total" counter and fills the pager; room mode also builds the description text
 * and wires the price view. imagesSize is shared with onPageSelected, which updates the counter as
 * pages change. The page listener is added in onCreate and removed in onDestroy.
 */
package com.zensario.mobile.weifan.module.hotel.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.module.hotel.detail.adapter.PictureDetailAdapter;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RoomImageBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RoomsBean;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客房/外观/餐厅的图片显示页面
 */
public class RoomDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private RoomsBean roomsBean;
    private String hotelName;
    private ViewPager viewPager;
    private TextView picNumberView;
    /**
     * Overwritten in init in URL mode and whenever room data is present; it stays 1 only when
     * neither urls nor a RoomsBean arrived.
     */
    private int imagesSize = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_detail);
        StatusBar.setColor(this, 0xff141414, 51);

        viewPager = (ViewPager) findViewById(R.id.hotel_room_detail_pic_content);
        viewPager.addOnPageChangeListener(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.removeOnPageChangeListener(this);
    }

    private void init() {
        Intent intent = getIntent();
        String typeName = "大图片";
        int position = 0;

        //区分是客房列表数据，还是大图列表数据
        List<String> urlList = null;
        // The presence of "urls" alone selects URL mode; a missing or unknown type keeps the title
        // "大图片".
        Serializable data = intent.getSerializableExtra("urls");
        if (data != null) {
            urlList = (ArrayList<String>) data;
            String type = intent.getStringExtra("type");
            if ("room".equals(type)) {
                typeName = "客房图片";
            } else if ("exterior".equals(type)) {
                typeName = "外观图片";
            } else if ("restaurant".equals(type)) {
                typeName = "餐厅图片";
            }
            // Defaults to 0 and serves both as the first page and for the counter; room mode never
            // reads a position, so it always opens at page 0.
            position = intent.getIntExtra("position", 0);

            LogUtils.d(getClass().getSimpleName()
                    + ": urlList=" + urlList
                    + ",type=" + type
                    + ",position=" + position);
        } else {
            hotelName = intent.getStringExtra(RoomPriceActivity.HOTEL_NAME);
            roomsBean = (RoomsBean) intent.getSerializableExtra(RoomPriceActivity.ROOM_DATA);

            LogUtils.d(getClass().getSimpleName() + ": hotelName=" + hotelName + ",roomsBean=" + roomsBean);
        }

        TextView titleView = (TextView) findViewById(R.id.hotel_room_detail_title);
        picNumberView = (TextView) findViewById(R.id.hotel_room_detail_pic_number);
        TextView descriptionView = (TextView) findViewById(R.id.hotel_room_detail_description);
        View priceView = findViewById(R.id.hotel_room_detail_price);

        if (urlList != null) {
            imagesSize = urlList.size();
            titleView.setText(typeName);
            // The counter is one-based: position 2 among 5 URLs shows "3/5".
            picNumberView.setText(String.format("%s/%s", position + 1, imagesSize));
            viewPager.setAdapter(new PictureDetailAdapter(urlList));
            viewPager.setCurrentItem(position);

            // URL mode has no room text or price, so both views are hidden.
            descriptionView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
        } else if (roomsBean == null) {
            // With no room data the pager gets no adapter and the title is left unset.
            ToastUtils.showToast("获取房型数据失败");
        } else {
            String roomName = roomsBean.getName();
            if (!TextUtils.isEmpty(hotelName)) {
                titleView.setText(hotelName + "\t" + roomName);
            } else {
                titleView.setText(roomName);
            }

            List<RoomImageBean> roomImageBeen = roomsBean.getRoom_images();
            List<String> images = new ArrayList<>();
            // A non-null image list takes precedence even when empty; the single getImageUrl
            // picture is used only when the list is null. So an empty room_images with an imageUrl
            // set yields no images.
            if (roomImageBeen != null) {
                imagesSize = roomImageBeen.size();
                if (imagesSize > 0) {
                    for (RoomImageBean imageBean : roomImageBeen) {
                        images.add(imageBean.getUrl());
                    }
                }
            } else {
                String imageUrl = roomsBean.getImageUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    images.add(imageUrl);
                }
            }

            // Recomputed from images, because the branch above either used the bean list's size or
            // set nothing.
            imagesSize = images.size();
            if (imagesSize == 0) {
                picNumberView.setText("0/0");
                // With nothing to show, a list holding one empty string still gives the pager one
                // page, while the counter reads "0/0".
                images = new ArrayList<String>();
                images.add("");
                viewPager.setAdapter(new PictureDetailAdapter(images));
            } else {
                picNumberView.setText(String.format("%s/%s", position + 1, imagesSize));
                viewPager.setAdapter(new PictureDetailAdapter(images));
                viewPager.setCurrentItem(position);
            }

            String description = roomsBean.getDescription();
            if (TextUtils.isEmpty(description)) {
                description = "";
            }
            // The floor is appended only when the description lacks "楼". For example, "大床、有窗" with
            // floor "5" becomes "大床、有窗、5层", and then each "、" is turned into three tabs.
            if (!TextUtils.isEmpty(roomsBean.getFloor()) && !description.contains("楼")) {
                if (!TextUtils.isEmpty(description)) {
                    description += "、";
                }
                description += roomsBean.getFloor() + "层";
            }
            descriptionView.setText(description.replace("、", "\t\t\t"));

            // Only room mode wires the price view; onClick sends it to onBack.
            priceView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_room_detail_price:
                onBack(v);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // imagesSize is 0 only in room mode's empty case, where the single placeholder page must
        // keep showing "0/0".
        if (imagesSize == 0) {
            picNumberView.setText("0/0");
        } else {
            picNumberView.setText(String.format("%s/%s", position + 1, imagesSize));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
