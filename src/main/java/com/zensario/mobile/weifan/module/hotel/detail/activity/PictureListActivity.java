/*
 * Shows a hotel's pictures in three sections (room, exterior and restaurant), each with a header
 * giving its count and a four-column grid, all filled from an ImagesBean passed in the launching
 * intent under "images". A section whose list is null is hidden during setup, and its RecyclerView
 * gets no adapter. The tab handler later checks for that missing adapter to keep such a section
 * hidden whichever tab is chosen. Tapping a picture gathers every URL from the tapped grid's
 * adapter and opens RoomDetailActivity with those URLs, the tapped position and a type string.
 * init looks views up by id, so it must run after setContentView.
 */
package com.zensario.mobile.weifan.module.hotel.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.hotel.detail.adapter.PictureListAdapter;
import com.zensario.mobile.weifan.module.hotel.detail.bean.ExteriorBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.ImagesBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RestaurantBean;
import com.zensario.mobile.weifan.module.hotel.detail.bean.RoomImageBean;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.widget.TabBarGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店图片
 */
public class PictureListActivity extends BaseActivity implements OnItemClickListener, TabBarGroup.OnCheckedChangeListener {

    /**
     * Column count shared by all three grids; with 4 columns, ten pictures fill rows of 4, 4 and
     * 2.
     */
    public static final int GRID_ITEM_NUMBER = 4;

    private ScrollView scrollView;
    private RecyclerView exteriorListView;
    private RecyclerView roomListView;
    private RecyclerView restaurantListView;
    private TextView exteriorNumberView;
    private TextView roomNumberView;
    private TextView restaurantNumberView;
    private TabBarGroup tabBarGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_picture_list);
        init();
    }

    private void init() {
        TextView titleView = (TextView) findViewById(R.id.top_bar_title);
        titleView.setText("酒店图片");

        scrollView = (ScrollView) findViewById(R.id.hotel_pictures_scroll);
        exteriorNumberView = (TextView) findViewById(R.id.hotel_pictures_exterior_number);
        exteriorListView = (RecyclerView) findViewById(R.id.hotel_pictures_exterior_list);
        roomNumberView = (TextView) findViewById(R.id.hotel_pictures_room_number);
        roomListView = (RecyclerView) findViewById(R.id.hotel_pictures_room_list);
        restaurantNumberView = (TextView) findViewById(R.id.hotel_pictures_restaurant_number);
        restaurantListView = (RecyclerView) findViewById(R.id.hotel_pictures_restaurant_list);

        // The launching intent must carry an ImagesBean under "images"; without it imagesBean is
        // null and the getRoom call below throws.
        ImagesBean imagesBean = (ImagesBean) getIntent().getSerializableExtra("images");

        LogUtils.d(getClass().getSimpleName() + ": " + imagesBean);
        List<RoomImageBean> roomImageBeanList = imagesBean.getRoom();
        // Only a null list hides the section; an empty list still shows a header such as "客房 (0)"
        // above an empty grid.
        if (roomImageBeanList != null) {
            roomNumberView.setText("客房 (" + roomImageBeanList.size() + ")");
            roomListView.setLayoutManager(new GridLayoutManager(this, GRID_ITEM_NUMBER));
            // Nested scrolling is turned off so the grid moves with the outer ScrollView rather
            // than scrolling on its own.
            roomListView.setNestedScrollingEnabled(false);
            // The activity is handed to the adapter as its OnItemClickListener, which is how
            // clicks arrive at onItemClick below.
            roomListView.setAdapter(new PictureListAdapter<>(roomImageBeanList, this));
        } else {
            roomNumberView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
        }

        List<ExteriorBean> exteriorBeanList = imagesBean.getExterior();
        if (exteriorBeanList != null) {
            exteriorNumberView.setText("外观 (" + exteriorBeanList.size() + ")");
            exteriorListView.setLayoutManager(new GridLayoutManager(this, GRID_ITEM_NUMBER));
            exteriorListView.setNestedScrollingEnabled(false);
            exteriorListView.setAdapter(new PictureListAdapter<>(exteriorBeanList, this));
        } else {
            exteriorNumberView.setVisibility(View.GONE);
            exteriorListView.setVisibility(View.GONE);
        }

        List<RestaurantBean> restaurantBeanList = imagesBean.getRestaurant();
        if (restaurantBeanList != null) {
            restaurantNumberView.setText("餐厅 (" + restaurantBeanList.size() + ")");
            restaurantListView.setLayoutManager(new GridLayoutManager(this, GRID_ITEM_NUMBER));
            restaurantListView.setNestedScrollingEnabled(false);
            restaurantListView.setAdapter(new PictureListAdapter<>(restaurantBeanList, this));
        } else {
            restaurantNumberView.setVisibility(View.GONE);
            restaurantListView.setVisibility(View.GONE);
        }

        tabBarGroup = (TabBarGroup) findViewById(R.id.hotel_pictures_tabbar);
        tabBarGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Rebuilds the URL list from whichever grid owns the tapped view, so one handler serves all
     * three sections; the cast of getParent holds only while item views are direct children of the
     * RecyclerView.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, RoomDetailActivity.class);

        //获取RecyclerView中所有图片资源
        RecyclerView recyclerView = (RecyclerView) view.getParent();
        PictureListAdapter adapter = (PictureListAdapter) recyclerView.getAdapter();
        List dataList = adapter.getData();
        ArrayList<String> urls = new ArrayList<>();
        // Every element adds its URL and overwrites "type"; because each grid holds one bean type,
        // the last write matches the first. For example, three RoomImageBean items give three URLs
        // and type "room". An empty list adds no "type" extra at all.
        for (Object object : dataList) {
            if (object instanceof RoomImageBean) {
                urls.add(((RoomImageBean) object).getUrl());
                intent.putExtra("type", "room");
            } else if (object instanceof ExteriorBean) {
                urls.add(((ExteriorBean) object).getUrl());
                intent.putExtra("type", "exterior");
            } else if (object instanceof RestaurantBean) {
                urls.add(((RestaurantBean) object).getUrl());
                intent.putExtra("type", "restaurant");
            }
        }
        // The position received by onItemClick becomes the starting page in the detail screen,
        // indexing into urls.
        intent.putExtra("position", position);
        intent.putExtra("urls", urls);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(TabBarGroup group, int checkedId) {
        // Shows all three sections or only the chosen one; an id not listed here leaves visibility
        // as it was, but the checks below still run.
        switch (checkedId) {
            case R.id.hotel_pictures_all:
                roomNumberView.setVisibility(View.VISIBLE);
                roomListView.setVisibility(View.VISIBLE);
                exteriorNumberView.setVisibility(View.VISIBLE);
                exteriorListView.setVisibility(View.VISIBLE);
                restaurantNumberView.setVisibility(View.VISIBLE);
                restaurantListView.setVisibility(View.VISIBLE);
                break;
            case R.id.hotel_pictures_exterior:
                roomNumberView.setVisibility(View.GONE);
                roomListView.setVisibility(View.GONE);
                exteriorNumberView.setVisibility(View.VISIBLE);
                exteriorListView.setVisibility(View.VISIBLE);
                restaurantNumberView.setVisibility(View.GONE);
                restaurantListView.setVisibility(View.GONE);
                break;
            case R.id.hotel_pictures_room:
                roomNumberView.setVisibility(View.VISIBLE);
                roomListView.setVisibility(View.VISIBLE);
                exteriorNumberView.setVisibility(View.GONE);
                exteriorListView.setVisibility(View.GONE);
                restaurantNumberView.setVisibility(View.GONE);
                restaurantListView.setVisibility(View.GONE);
                break;
            case R.id.hotel_pictures_restaurant:
                roomNumberView.setVisibility(View.GONE);
                roomListView.setVisibility(View.GONE);
                exteriorNumberView.setVisibility(View.GONE);
                exteriorListView.setVisibility(View.GONE);
                restaurantNumberView.setVisibility(View.VISIBLE);
                restaurantListView.setVisibility(View.VISIBLE);
                break;
        }
        // A section hidden in init has no adapter, so these checks undo any VISIBLE set above. For
        // example, choosing "all" with a null restaurant list still hides the restaurant header
        // and grid.
        if (roomListView.getAdapter() == null) {
            roomNumberView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
        }
        if (exteriorListView.getAdapter() == null) {
            exteriorNumberView.setVisibility(View.GONE);
            exteriorListView.setVisibility(View.GONE);
        }
        if (restaurantListView.getAdapter() == null) {
            restaurantNumberView.setVisibility(View.GONE);
            restaurantListView.setVisibility(View.GONE);
        }
        // Returns to the top so the section now shown starts in view.
        scrollView.smoothScrollTo(0, 0);
    }
}
