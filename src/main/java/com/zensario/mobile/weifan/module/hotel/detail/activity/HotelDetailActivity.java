/*
 * Shows one hotel's details for a stay window and lets the user act on it. onCreate binds the
 * views and calls handleIntent, which fixes the arrival and departure dates, falling back to
 * defaults, shows them with the night count, then calls getHotelDetail. That posts the dates and
 * hotel id and, on success, fills the shared fields detailBean, imagesBean, facilities and the
 * collection state before drawing the banner, rating, reviews, picture count and room list. Clicks
 * route through onViewClicked to helpers that read those fields, so most of them depend on a
 * finished load. Picking new dates reloads, and back returns needRefresh to the caller.
 */
package com.zensario.mobile.weifan.module.hotel.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.recker.flybanner.FlyBanner;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.datepicker.DateRangeUtils;
import com.zensario.mobile.weifan.module.hotel.detail.adapter.RoomListAdapter;
import com.zensario.mobile.weifan.module.hotel.detail.bean.DetailBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.ExteriorBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.ImagesBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.PictureBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RestaurantBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.ReviewBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RoomImageBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RoomsBean;
import com.zensario.mobile.weifan.module.map.MapNaviUtils;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店详情页面
 */

public class HotelDetailActivity extends BaseActivity {

    //intent传递的数据的名称
    public static String GET_ARRIVAL_DATE = "get_arrival_Date";
    public static String GET_DEPARTURE_DATE = "get_departure_date";
    /**
     * GET_HOTEL_ID is required: an empty value closes the screen in handleIntent, while the two
     * date keys are optional and fall back to defaults.
     */
    public static String GET_HOTEL_ID = "get_hotel_id";

    @Bind(R.id.hotel_detail_scroll)
    ScrollView hotelDetailScroll;//滚动界面
    @Bind(R.id.hotel_detail_collection)
    ImageView hotelDetailCollection;//收藏按钮
    @Bind(R.id.hotel_detail_name)
    TextView hotelDetailName;//酒店名称
    @Bind(R.id.hotel_detail_rating_value)
    RatingBar hotelDetailRatingValue;//酒店评级星星显示
    @Bind(R.id.hotel_detail_rating_text)
    TextView hotelDetailRatingText;//酒店评级文字显示
    @Bind(R.id.hotel_detail_pic_number)
    TextView hotelDetailPicNumber;//酒店图片数
    @Bind(R.id.hotel_detail_nav_text)
    TextView hotelDetailNavText;//酒店导航文字显示
    @Bind(R.id.hotel_detail_navigation)
    LinearLayout hotelDetailNavigation;//导航按钮
    @Bind(R.id.hotel_detail_amenity)
    LinearLayout hotelDetailMinute;//便利设施按钮
    @Bind(R.id.hotel_detail_good_comment_per)
    TextView hotelDetailGoodCommentPer;//好评百分比
    @Bind(R.id.hotel_detail_all_comment)
    TextView hotelDetailAllComment;//全部评论
    @Bind(R.id.hotel_detail_good_comment_num)
    TextView hotelDetailGoodCommentNum;//好评数
    @Bind(R.id.hotel_detail_bad_comment_num)
    TextView hotelDetailBadCommentNum;//差评数
    @Bind(R.id.hotel_detail_arrival_time)
    TextView hotelDetailArrivalTime;//到店时间
    @Bind(R.id.hotel_detail_departure_time)
    TextView hotelDetailDepartureTime;//离店时间
    @Bind(R.id.hotel_detail_total_time)
    TextView hotelDetailTotalTime;//共计时间
    @Bind(R.id.hotel_detail_all_rooms)
    NoScrollListView hotelDetailAllRooms;//可选房间列表


    private RoomListAdapter detailAdapter;

    /**
     * 日期选择请求码
     */
    private static final int REQUEST_PICK_DATE = 0;
    /**
     * arrivalDate and departureDate hold yyyy-MM-dd strings; they are sent as the request dates,
     * passed to the date picker, and forwarded to the room price screen.
     */
    private String arrivalDate = "";
    private String departureDate = "";
    private String hotelId = "";
    /**
     * Raw Facilities string from the last load, passed unparsed to the amenity screen; stays empty
     * when the response lacks it.
     */
    private String facilities = "";
    /**
     * Null until the first successful load; doNavigate checks it for null, while goToRoomPrice,
     * doAmenity and the banner fallback use it as it is.
     */
    private DetailBean detailBean;
    /**
     * Set when a response carries an Images object; doPictures opens the picture list only when it
     * is non-null and the shown count is not 0.
     */
    private ImagesBean imagesBean;
    /**
     * Id of the saved entry for this hotel, empty meaning not saved; sent to cancel, and replaced
     * with the new id after a successful save.
     */
    private String collectionId = "";
    /**
     * true means the hotel is not saved, so the next click saves; doCollect flips it only on a
     * successful response.
     */
    private boolean isNotCollection = false;
    /**
     * Set once any save or cancel succeeds and returned to the caller in onBackPressed.
     */
    private boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        // bind must follow setContentView so the required views exist; handleIntent then writes to
        // them.
        ButterKnife.bind(this);
        StatusBar.setTranslucentForImageView(this, 51, findViewById(R.id.hotel_detail_top_bar));//透明度51
        handleIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, including after the date picker
        // or another screen closes, so the page always starts at the top.
        hotelDetailScroll.smoothScrollTo(0, 0);
    }

    /**
     * 处理传过来的几个数据
     */
    private void handleIntent() {
        arrivalDate = getIntent().getStringExtra(GET_ARRIVAL_DATE);
        departureDate = getIntent().getStringExtra(GET_DEPARTURE_DATE);
        hotelId = getIntent().getStringExtra(GET_HOTEL_ID);
        LogUtils.d("id=" + hotelId + ",dateStart=" + arrivalDate
                + ",dateEnd=" + departureDate);
        // Blank or missing dates are replaced with defaults before being shown or sent, so the
        // request always carries both dates.
        if (TextUtils.isEmpty(arrivalDate)) {
            arrivalDate = DateRangeUtils.getDateStart(false);
        }
        if (TextUtils.isEmpty(departureDate)) {
            departureDate = DateRangeUtils.getDateEnd(false);
        }
        hotelDetailArrivalTime.setText(arrivalDate);//显示到店时间
        hotelDetailDepartureTime.setText(departureDate);//显示离店时间
        /**显示共计时间*/
        long stampStart = DateTimeUtils.dateToStamp(arrivalDate, "yyyy-MM-dd");
        // Both dates are parsed with the same pattern so their day difference gives the night
        // count shown as 共N晚.
        long stampEnd = DateTimeUtils.dateToStamp(departureDate, "yyyy-MM-dd");
        hotelDetailTotalTime.setText("共" + DateTimeUtils.stampDiffDay(stampStart, stampEnd) + "晚");
        // Dates are shown before the id check; an empty id ends the activity without sending any
        // request.
        if (TextUtils.isEmpty(hotelId)) {
            ToastUtils.showToast("获取酒店详情失败");
            finish();
        } else {
            // Clearing the adapter drops any earlier room list until the new response arrives.
            hotelDetailAllRooms.setAdapter(null);// reset
            getHotelDetail();
        }
    }

    private void getHotelDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ArrivalDate", arrivalDate);//到店日期(yyyy-MM-dd)
        params.put("DepartureDate", departureDate);//离店日期(yyyy-MM-dd)
        params.put("HotelIds", hotelId);//酒店ID
        // Only onSuccess is handled here; a failed request leaves the screen as it was.
        VolleyUtils.with(this).postShowLoading(
                "hotel/index/detail", params, new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject)
                            throws JSONException {
                        Gson gson = new Gson();
                        //data数据
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        //收藏的id号，如果是空说明没有收藏该酒店
                        collectionId = dataObject.optString("collection");
                        // The collection state is set before the Detail check, so the icon updates
                        // even when the early return below is taken.
                        if (TextUtils.isEmpty(collectionId)) {
                            //该酒店没有收藏：显示没有收藏图标
                            isNotCollection = true;
                            hotelDetailCollection.setImageResource(R.drawable.hotel_small_collect);
                        } else {
                            isNotCollection = false;
                            hotelDetailCollection.setImageResource(R.drawable.hotel_small_collect_sel);
                        }

                        //便利设施
                        if (dataObject.has("Facilities")) {
                            facilities = dataObject.getString("Facilities");
                        }

                        //酒店详情
                        if (dataObject.has("Detail")) {
                            String detailJsonStr = dataObject.getJSONObject("Detail").toString();
                            LogUtils.d("detailJsonStr=" + detailJsonStr);
                            // detailBean must be set before getBanner, because the banner falls
                            // back to its thumbnail when there are no adverts.
                            detailBean = gson.fromJson(detailJsonStr, DetailBean.class);
                        } else {
                            ToastUtils.showToastLong("获取酒店信息失败！");
                            // Returning here leaves the banner, texts and room list as they were.
                            return;
                        }

                        //广告json里面的图片字符串数组解析
                        ArrayList<PictureBean> advList;//广告信息
                        // A missing or non-array adv entry is logged and treated as an empty list,
                        // which makes the banner fall back to the hotel thumbnail.
                        try {
                            String advJsonStr = dataObject.getJSONArray("adv").toString();
                            LogUtils.d("advJsonStr=" + advJsonStr);
                            advList = gson.fromJson(advJsonStr,
                                    new TypeToken<List<PictureBean>>() {
                                    }.getType());
                        } catch (JSONException e) {
                            LogUtils.d("advJsonStr error: " + e);
                            advList = new ArrayList<>(); // default to empty list
                        }
                        //从获取json数据里面值后进行图片轮播
                        getBanner(advList);

                        //酒店名称
                        hotelDetailName.setText(detailBean.getHotelName());
                        //酒店地址和导航
                        String address = detailBean.getAddress();
                        if (!TextUtils.isEmpty(address)) {
                            hotelDetailNavigation.setVisibility(View.VISIBLE);
                            hotelDetailNavText.setText(address);
                        } else {
                            hotelDetailNavigation.setVisibility(View.GONE);
                        }
                        //评论信息======
                        ReviewBean reviewBean = detailBean.getReview();
                        //好评百分比
                        hotelDetailGoodCommentPer.setText(reviewBean.getScore());
                        //评论数目
                        hotelDetailGoodCommentNum.setText(reviewBean.getGood());
                        hotelDetailBadCommentNum.setText(reviewBean.getPoor());
                        hotelDetailAllComment.setText(reviewBean.getCount());

                        //显示评级星级显示
                        int level = detailBean.getCategory();
                        // The category drives both the stars and the label: 4 gives four stars and
                        // 四星级, while 0 or any value above 5 leaves the label empty.
                        hotelDetailRatingValue.setRating(level);//显示星级显示
                        //显示评级文字说明
                        switch (level) {
                            case 1:
                                hotelDetailRatingText.setText("一星级");
                                break;
                            case 2:
                                hotelDetailRatingText.setText("二星级");
                                break;
                            case 3:
                                hotelDetailRatingText.setText("三星级");
                                break;
                            case 4:
                                hotelDetailRatingText.setText("四星级");
                                break;
                            case 5:
                                hotelDetailRatingText.setText("五星级");
                                break;
                            default:
                                hotelDetailRatingText.setText("");
                                break;
                        }

                        //图片数量解析
                        String imagesJsonStr = "";
                        // Unlike adv, a missing Images object is only logged; imagesJsonStr stays
                        // empty and imagesBean is not reassigned.
                        try {
                            imagesJsonStr = dataObject.getJSONObject("Images").toString();
                            LogUtils.d("imagesJsonStr=" + imagesJsonStr);
                        } catch (JSONException e) {
                            LogUtils.d("imagesJsonStr=" + dataObject.opt("Images"));
                        }
                        if (!TextUtils.isEmpty(imagesJsonStr)) {
                            imagesBean = gson.fromJson(imagesJsonStr, ImagesBean.class);
                        }
                        if (imagesBean != null) {
                            // The count sums the three image lists, skipping any that are null: 3
                            // room images, 2 exterior images and a null restaurant list show 5.
                            int count = 0;
                            //各个类型的图片相加
                            List<RoomImageBean> roomImageBeanList = imagesBean.getRoom();
                            if (roomImageBeanList != null) {
                                count += roomImageBeanList.size();
                            }
                            List<ExteriorBean> exteriorBeanList = imagesBean.getExterior();
                            if (exteriorBeanList != null) {
                                count += exteriorBeanList.size();
                            }
                            List<RestaurantBean> restaurantBeanList = imagesBean.getRestaurant();
                            if (restaurantBeanList != null) {
                                count += restaurantBeanList.size();
                            }
                            //图片数显示
                            hotelDetailPicNumber.setText(String.valueOf(count));
                        } else {
                            // 0 is also the value doPictures checks before refusing to open the
                            // picture list.
                            hotelDetailPicNumber.setText("0");
                        }

                        //房间信息
                        List<RoomsBean> roomList = new ArrayList<>();
                        // roomList starts empty so a missing Rooms array still yields an empty
                        // adapter and the 没有房型信息 toast.
                        try {
                            String roomsJsonStr = dataObject.getJSONArray("Rooms").toString();
                            LogUtils.d("roomsJsonStr=" + roomsJsonStr);
                            roomList = gson.fromJson(roomsJsonStr,
                                    new TypeToken<List<RoomsBean>>() {
                                    }.getType());
                        } catch (JSONException e) {
                            LogUtils.d("roomsJsonStr=" + dataObject.opt("Rooms"));
                        }
                        if (roomList.size() == 0) {
                            ToastUtils.showToastLong("没有房型信息");
                        }
                        //listView
                        hotelDetailAllRooms.setAdapter(new RoomListAdapter(HotelDetailActivity.this, roomList));
                        // Keeps the filled list from taking focus, which inside a ScrollView would
                        // otherwise move the scroll position to it.
                        hotelDetailAllRooms.setFocusable(false);
                    }
                }
        );
    }

    /**
     * 使用FlyBanner实现图片的轮播
     * @param advList 广告图片列表
     */
    private void getBanner(List<PictureBean> advList) {
        // The banner has no bound field, so it is looked up by id; the item listener opens the
        // picture list whatever position is tapped.
        FlyBanner flyBanner = (FlyBanner) findViewById(R.id.hotel_detail_banner);
        flyBanner.setPointsIsVisible(false);
        flyBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                doPictures();
            }
        });
        List<String> urls = new ArrayList<>();
        // An empty or null advList shows the single hotel thumbnail; a list whose entries are all
        // null yields no urls, and the banner keeps its previous images.
        if (advList == null || advList.size() == 0) {
            urls.add(detailBean.getThumbNailUrl());
            flyBanner.setImagesUrl(urls);
        } else {
            for (PictureBean pictureBean : advList) {
                if (pictureBean != null) {
                    urls.add(pictureBean.getUrl());
                }
            }
            if (urls.size() != 0)
                flyBanner.setImagesUrl(urls);
        }
    }

    @OnClick({R.id.hotel_detail_banner, R.id.hotel_detail_navigation,
            R.id.hotel_detail_amenity, R.id.hotel_detail_arrival_time,
            R.id.hotel_detail_departure_time, R.id.hotel_detail_back,
            R.id.hotel_detail_collection, R.id.hotel_detail_pic_number_container,
            R.id.hotel_detail_date_range})
    public void onViewClicked(View view) {
        // All bound clicks arrive here. The arrival and departure time views are registered but
        // fall to default, so tapping them does nothing, while the date range view opens the
        // picker.
        switch (view.getId()) {
            case R.id.hotel_detail_banner://轮播的图片
            case R.id.hotel_detail_pic_number_container://图片liner布局
                doPictures();
                break;
            case R.id.hotel_detail_navigation:
                doNavigate();
                break;
            case R.id.hotel_detail_amenity:
                doAmenity();
                break;
            case R.id.hotel_detail_date_range:
                doDatePick();
                break;
            case R.id.hotel_detail_back:
                onBackPressed();
                break;
            case R.id.hotel_detail_collection:
                doCollect();
                break;
            default:
                break;
        }
    }

    /**
     * 打开日期选择的activity
     */
    private void doDatePick() {
        // The current dates go to the picker as strings under dateStart and dateEnd; the result
        // comes back as timestamps in onActivityResult.
        Intent intent = new Intent(HotelDetailActivity.this, DatePickerActivity.class);
        intent.putExtra("date_type", "date_hotel");
        intent.putExtra("dateStart", arrivalDate);
        intent.putExtra("dateEnd", departureDate);
        startActivityForResult(intent, REQUEST_PICK_DATE);
    }

    /**
     * 覆写返回键点击事件
     */
    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK with needRefresh, whether or not anything changed, and the
        // layout's back button takes the same path.
        Intent intent = new Intent();
        intent.putExtra("needRefresh", needRefresh);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored and keep the current dates.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_DATE) {
                //此处传递的是时间戳，转为用户可识别的日期
                long startTimestamp = data.getLongExtra("startDate", 0L);
                long endTimestamp = data.getLongExtra("endDate", 0L);

                // Timestamps are formatted back to yyyy-MM-dd so the reload sends the same form
                // that handleIntent produces.
                arrivalDate = DateTimeUtils.stampToDate(startTimestamp, "yyyy-MM-dd");
                departureDate = DateTimeUtils.stampToDate(endTimestamp, "yyyy-MM-dd");

                hotelDetailArrivalTime.setText(arrivalDate);
                hotelDetailDepartureTime.setText(departureDate);

                // Here the night count comes straight from the picker's timestamps rather than
                // from reparsed strings.
                long days = DateTimeUtils.stampDiffDay(startTimestamp, endTimestamp);
                hotelDetailTotalTime.setText("共" + days + "晚");

                // The reload redraws detail, banner and rooms; unlike handleIntent it does not
                // clear the adapter first.
                getHotelDetail();
            }
        }
    }

    /**
     * Hands the room price screen the hotel id, name, address, phone and current dates together
     * with the chosen room, so it needs a loaded detailBean.
     */
    public void goToRoomPrice(RoomsBean roomsBean) {
        Intent intent = new Intent(HotelDetailActivity.this, RoomPriceActivity.class);
        intent.putExtra(RoomPriceActivity.HOTEL_ID, hotelId);
        intent.putExtra(RoomPriceActivity.HOTEL_NAME, detailBean.getHotelName());
        intent.putExtra(RoomPriceActivity.HOTEL_ADDRESS, detailBean.getAddress());
        intent.putExtra(RoomPriceActivity.HOTEL_PHONE, detailBean.getPhone());
        intent.putExtra(RoomPriceActivity.ARRIVAL_DATE, arrivalDate);
        intent.putExtra(RoomPriceActivity.DEPARTURE_DATE, departureDate);
        intent.putExtra(RoomPriceActivity.ROOM_DATA, roomsBean);
        startActivity(intent);
    }

    /**
     * 收藏
     */
    private void doCollect() {
        HashMap<String, String> params = new HashMap<>();
        String url;
        // The endpoint follows the current state: a save sends the hotel id, a cancel sends the
        // saved entry's id.
        if (isNotCollection) {
            url = "hotel/index/collection";
            params.put("id", hotelId);//酒店ID
        } else {
            url = "hotel/index/cancel-collection";
            params.put("id", collectionId);//收藏ID
        }
        VolleyUtils.post(url, params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                needRefresh = true;//收藏状态已改变，返回时需要刷新
                // The toast reads isNotCollection before it is flipped below, so it reports the
                // action just completed.
                ToastUtils.showToast(isNotCollection ? "收藏成功！" : "已取消收藏！");
                if (isNotCollection) {
                    // A save returns the new entry's id in data.id, kept so the next click can
                    // cancel it.
                    collectionId = jsonObject.getJSONObject("data").optString("id");
                    isNotCollection = false;
                    hotelDetailCollection.setImageResource(R.drawable.hotel_small_collect_sel);
                } else {
                    isNotCollection = true;
                    hotelDetailCollection.setImageResource(R.drawable.hotel_small_collect);
                }
            }
        });
    }

    /**
     * 导航到达酒店代码
     */
    private void doNavigate() {
        // Nothing happens before details load; latitude, longitude and address pass straight to
        // the map helper.
        if (detailBean != null) {
            MapNaviUtils.with(this).startNavi(
                    detailBean.getLatitude(),//纬度
                    detailBean.getLongitude(),//经度
                    detailBean.getAddress());//地址
        }
    }

    /**
     * 跳转到设施详情界面
     */
    private void doAmenity() {
        Intent intent = new Intent(HotelDetailActivity.this, HotelAmenityActivity.class);
        // facilities goes as the raw response string and detailBean as the parsed object; they are
        // empty and null if no load has finished.
        intent.putExtra("facilities", facilities);
        intent.putExtra("detail", detailBean);
        startActivity(intent);
    }

    /**
     * 跳转到图片界面
     */
    private void doPictures() {
        // The check reads the displayed count, so it also refuses when imagesBean exists but all
        // its lists are empty or null.
        if (imagesBean == null || hotelDetailPicNumber.getText().toString().equals("0")) {
            ToastUtils.showToast("没有已晒过的酒店图片");
            return;
        }
        Intent intent = new Intent(HotelDetailActivity.this, PictureListActivity.class);
        intent.putExtra("images", imagesBean);
        startActivity(intent);
    }

}
