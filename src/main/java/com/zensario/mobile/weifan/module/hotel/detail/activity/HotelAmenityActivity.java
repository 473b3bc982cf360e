/*
 * Shows a hotel's full detail page from a DetailBean in the "detail" extra and a comma-separated
 * facility code string in the "facilities" extra. init fills the views once from onCreate. The
 * features and traffic texts start clipped to two lines, and the facility-and-amenity grids and
 * the tips block start clipped to a fixed height. Each of these four blocks has a toggle that
 * switches between clipped and full size. handleMap shows the hotel on a map, and taps on the map
 * or the address area start navigation there. The lifecycle overrides forward pause, resume and
 * destroy to the MapView.
 */
package com.zensario.mobile.weifan.module.hotel.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.hotel.detail.bean.DetailBean;
import com.zensario.mobile.weifan.module.map.MapNaviUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelAmenityActivity extends BaseActivity {

    private static final float ZOOM_LEVEL = 17.5F;
    /**
     * Set in handleMap during onCreate and used by the lifecycle overrides, so those rely on init
     * having run first.
     */
    private MapView mapView;
    /**
     * Serves both as the initial maxLines of the two collapsible texts and as the test for their
     * collapsed state, since the toggles read maxLines back from the view.
     */
    private static final int COLLAPSE_LINES = 2;
    /**
     * Collapsed height in dp for the facility-and-amenity block and the tips block, converted to
     * pixels once in init.
     */
    private static final int COLLAPSE_HEIGHT = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_amenity);
        init();
    }

    private void init() {
        TextView titleView = (TextView) findViewById(R.id.top_bar_title);
        titleView.setText("酒店详情");
        Intent intent = getIntent();
        final String facilities = intent.getStringExtra("facilities");
        // detailBean is dereferenced right away, so the "detail" extra must be present; facilities
        // may be null and is handled below.
        final DetailBean detailBean = (DetailBean) intent.getSerializableExtra("detail");
        LogUtils.d("facilities=" + facilities + ",detailBean=" + detailBean);

        final TextView featureView = (TextView) findViewById(R.id.hotel_amenity_features);
        featureView.setMaxLines(COLLAPSE_LINES);
        //关于酒店头顶带有多余的空格
        featureView.setText(detailBean.getFeatures().trim());
        final TextView featureCollapseOrExpandView = (TextView) findViewById(R.id.hotel_amenity_features_collapse_or_expand);
        featureCollapseOrExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding sets maxLines to Integer.MAX_VALUE, so any value other than
                // COLLAPSE_LINES counts as expanded and the next click collapses the text.
                int maxLines = featureView.getMaxLines();
                if (maxLines == COLLAPSE_LINES) {
                    featureCollapseOrExpandView.setText("收起更多");
                    featureView.setMaxLines(Integer.MAX_VALUE);
                    UIUtils.setRightDrawable(featureCollapseOrExpandView, R.drawable.hotel_up);
                } else {
                    featureCollapseOrExpandView.setText("查看更多");
                    featureView.setMaxLines(COLLAPSE_LINES);
                    UIUtils.setRightDrawable(featureCollapseOrExpandView, R.drawable.hotel_down);
                }
            }
        });

        TextView nameView = (TextView) findViewById(R.id.hotel_amenity_name);
        nameView.setText(detailBean.getHotelName());

        TextView phoneView = (TextView) findViewById(R.id.hotel_amenity_phone);
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.callPhone(activity, detailBean.getPhone());
            }
        });
        phoneView.setText(detailBean.getPhone());

        TextView addressView = (TextView) findViewById(R.id.hotel_amenity_address);
        addressView.setText(detailBean.getAddress());
        // The listener sits on the address text's parent, so taps anywhere in that container start
        // navigation with the raw latitude and longitude strings.
        final View addressParentView = (View) addressView.getParent();
        addressParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapNaviUtils.with(activity).startNavi(detailBean.getLatitude(), detailBean.getLongitude(), detailBean.getAddress());
            }
        });

        // handleMap parses the coordinates, so both must be numeric text before the grids below
        // get filled.
        handleMap(detailBean);
        GridView facilityView = (GridView) findViewById(R.id.hotel_amenity_facility);
        // The literal text "null" is treated like a missing value; both give a single "无" cell.
        if (TextUtils.isEmpty(facilities) || facilities.equals("null")) {
            facilityView.setAdapter(new MyAdapter(this, new String[]{"无"}));
        } else {
            // A code string without commas is mapped directly; otherwise each comma-separated code
            // is mapped in order, e.g. "1,5,11" gives three cells for codes 1, 5 and 11.
            if (!facilities.contains(",")) {
                facilityView.setAdapter(new MyAdapter(this, new String[]{obtainFacilityFriendlyText(facilities)}));
            } else {
                List<String> data = new ArrayList<>();
                String[] facilityArr = facilities.split(",");
                for (String facility : facilityArr) {
                    // Codes are not trimmed, so "1, 5" yields the code " 5", which matches no case
                    // and becomes an empty cell.
                    data.add(obtainFacilityFriendlyText(facility));
                }
                facilityView.setAdapter(new MyAdapter(this, data));
            }
        }

        GridView amenityView = (GridView) findViewById(R.id.hotel_amenity_amenity);
        // Amenity names are shown as given, one cell per comma-separated part; an empty string
        // still yields one empty cell.
        String[] amenityArr = detailBean.getGeneralAmenities().split(",");
        amenityView.setAdapter(new MyAdapter(this, amenityArr));

        // One pixel height shared by both clipped blocks; their toggles compare against it to tell
        // clipped from expanded.
        final int height = UIUtils.dip2Px(COLLAPSE_HEIGHT);
        final View facilityAmenityView = findViewById(R.id.hotel_facility_amenity);
        // The same LayoutParams object is changed and reapplied on each click, and its height
        // field holds the toggle state.
        final ViewGroup.LayoutParams facilityAmenityLayoutParams = facilityAmenityView.getLayoutParams();
        facilityAmenityLayoutParams.height = height;
        facilityAmenityView.setLayoutParams(facilityAmenityLayoutParams);
        final TextView facilityAmenityCollapseOrExpandView = (TextView) findViewById(R.id.hotel_facility_amenity_collapse_or_expand);
        facilityAmenityCollapseOrExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WRAP_CONTENT never equals the clipped height, so after expanding, the next click
                // takes the else branch and clips again.
                if (facilityAmenityLayoutParams.height == height) {
                    facilityAmenityCollapseOrExpandView.setText("收起");
                    UIUtils.setRightDrawable(facilityAmenityCollapseOrExpandView, R.drawable.hotel_up);
                    facilityAmenityLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    facilityAmenityCollapseOrExpandView.setText("展开");
                    UIUtils.setRightDrawable(facilityAmenityCollapseOrExpandView, R.drawable.hotel_down);
                    facilityAmenityLayoutParams.height = height;
                }
                // Reapplying the params makes the view lay out again; changing the height field
                // alone would not resize it.
                facilityAmenityView.setLayoutParams(facilityAmenityLayoutParams);
            }
        });

        final TextView trafficView = (TextView) findViewById(R.id.hotel_amenity_traffic);
        trafficView.setMaxLines(COLLAPSE_LINES);
        // Trimmed like the features text; getTraffic must return a non-null string here.
        trafficView.setText(detailBean.getTraffic().trim());
        final TextView trafficCollapseOrExpandView = (TextView) findViewById(R.id.hotel_amenity_traffic_collapse_or_expand);
        trafficCollapseOrExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-state toggle as the features text, driven by the view's current
                // maxLines.
                int maxLines = trafficView.getMaxLines();
                if (maxLines == COLLAPSE_LINES) {
                    trafficCollapseOrExpandView.setText("收起更多");
                    trafficView.setMaxLines(Integer.MAX_VALUE);
                    UIUtils.setRightDrawable(trafficCollapseOrExpandView, R.drawable.hotel_up);
                } else {
                    trafficCollapseOrExpandView.setText("查看更多");
                    trafficView.setMaxLines(COLLAPSE_LINES);
                    UIUtils.setRightDrawable(trafficCollapseOrExpandView, R.drawable.hotel_down);
                }
            }
        });

        final View tipsView = findViewById(R.id.hotel_amenity_tips);
        final ViewGroup.LayoutParams tipsLayoutParams = tipsView.getLayoutParams();
        // Clipped to the same height as the facility block before the first draw.
        tipsLayoutParams.height = height;
        tipsView.setLayoutParams(tipsLayoutParams);
        final TextView tipsCollapseOrExpandView = (TextView) findViewById(R.id.hotel_amenity_tips_collapse_or_expand);
        tipsCollapseOrExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same height-based toggle as the facility block, using the tips view's own
                // LayoutParams.
                if (tipsLayoutParams.height == height) {
                    tipsCollapseOrExpandView.setText("收起");
                    UIUtils.setRightDrawable(tipsCollapseOrExpandView, R.drawable.hotel_up);
                    tipsLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    tipsCollapseOrExpandView.setText("展开");
                    UIUtils.setRightDrawable(tipsCollapseOrExpandView, R.drawable.hotel_down);
                    tipsLayoutParams.height = height;
                }
                tipsView.setLayoutParams(tipsLayoutParams);
            }
        });
    }

    private void handleMap(final DetailBean detailBean) {
        mapView = (MapView) findViewById(R.id.hotel_amenity_map);

        // Coordinates arrive as strings and must parse as decimals, while startNavi still receives
        // the original strings.
        double latitude = Double.parseDouble(detailBean.getLatitude());
        double longitude = Double.parseDouble(detailBean.getLongitude());

        // showMap receives the view, the parsed coordinates, the zoom and the marker drawable, and
        // returns the BaiduMap the click listener is attached to.
        BaiduMap baiduMap = MapNaviUtils.showMap(mapView, latitude, longitude, HotelAmenityActivity.ZOOM_LEVEL, R.drawable.hotel_position);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // This navigates to the hotel and passes its address, whatever point is tapped.
                MapNaviUtils.with(activity).startNavi(detailBean.getLatitude(), detailBean.getLongitude(), detailBean.getAddress());
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    //1：免费wifi、2：收费wifi、3：免费宽带、4：收费宽带、5：免费停车场、6：收费停车场、7：免费接机服务、8：收费接机服务、9：室内游泳池、10：室外游泳池、11：健身房、12：商务中心、13：会议室
    private String obtainFacilityFriendlyText(String facility) {
        // Any code outside 1 to 13, including padded or empty strings, falls through the switch
        // and returns this empty string.
        String result = "";
        switch (facility) {
            case "1":
                result = "免费wifi";
                break;
            case "2":
                result = "收费wifi";
                break;
            case "3":
                result = "免费宽带";
                break;
            case "4":
                result = "收费宽带";
                break;
            case "5":
                result = "免费停车场";
                break;
            case "6":
                result = "收费停车场";
                break;
            case "7":
                result = "免费接机服务";
                break;
            case "8":
                result = "收费接机服务";
                break;
            case "9":
                result = "室内游泳池";
                break;
            case "10":
                result = "室外游泳池";
                break;
            case "11":
                result = "健身房";
                break;
            case "12":
                result = "商务中心";
                break;
            case "13":
                result = "会议室";
                break;
        }
        return result;
    }

    /**
     * Each cell is the item_hotel_amenity_grid layout with the string put in its
     * android.R.id.text1 view; one constructor takes an array and the other a list.
     */
    private static class MyAdapter extends ArrayAdapter<String> {

        MyAdapter(@NonNull Context context, @NonNull String[] objects) {
            super(context, R.layout.item_hotel_amenity_grid, android.R.id.text1, objects);
        }

        MyAdapter(@NonNull Context context, @NonNull List<String> objects) {
            super(context, R.layout.item_hotel_amenity_grid, android.R.id.text1, objects);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView needs the host's pause and resume forwarded to it.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown in super.onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }

}
