/*
 * Tests a hotel's detail screen and where it leads. openDetail starts the screen directly with a
 * hotel id and waits for a room name to appear, so the room list has loaded before rooms() is
 * read; the booking test reuses both helpers. The main test reaches the detail from a search row
 * and then checks the facilities, the picture gallery, navigation, the room page and the booking
 * form. The other tests cover toggling a favourite and opening the calendar from the arrival date.
 */
package com.zensario.mobile.weifan.hotel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.module.hotel.detail.activity.HotelDetailActivity;
import com.zensario.mobile.weifan.module.hotel.order.OrderAddActivity;
import com.zensario.mobile.weifan.module.hotel.search.HotelSearchActivity;
import com.zensario.mobile.weifan.module.map.BaiduRouteActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

/** A hotel's detail, its pictures, facilities, rooms and rate plans. */
public class HotelDetailTest extends HotelTest {

    /** The detail as a search row opens it: the hotel and the search's dates (none: the defaults). */
    static HotelDetailActivity openDetail(String hotelId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class);
        intent.putExtra(HotelDetailActivity.GET_HOTEL_ID, hotelId);
        HotelDetailActivity detail = start(intent);
        // Waiting for a room name means the room rows exist when a caller clicks
        // rooms(detail).getChildAt(0).
        waitFor(detail, "豪华大床房");
        return detail;
    }

    static ListView rooms(Activity detail) {
        return (ListView) detail.findViewById(R.id.hotel_detail_all_rooms);
    }

    @Test
    public void detailLeadsThroughRoomsAndPlansToTheBookingForm() {
        HotelSearchActivity search = HotelSearchTest.openSearch();
        ((RecyclerView) search.findViewById(R.id.swipe_target)).scrollToPosition(2);
        // A RecyclerView makes views only for rows near the screen, so the list is scrolled first;
        // tap then finds the hotel's row by its text.
        tap(search, "深圳福田喜来登酒店");
        HotelDetailActivity detail = next(search);
        waitFor(detail, "豪华大床房");
        assertEquals("深圳福田喜来登酒店", text(detail, R.id.hotel_detail_name));
        assertEquals("五星级", text(detail, R.id.hotel_detail_rating_text));
        assertEquals("96%", text(detail, R.id.hotel_detail_good_comment_per));
        assertEquals("5", text(detail, R.id.hotel_detail_pic_number));
        // The adapter count is used instead of visible children, so rooms off screen are counted
        // too.
        assertEquals(2, rooms(detail).getAdapter().getCount());

        click(detail, R.id.hotel_detail_amenity);
        Activity amenity = next(detail);
        // find searches the whole decor view, so a non-null result means the facility and the
        // phone number are shown somewhere on the screen.
        assertNotNull(find(amenity.getWindow().getDecorView(), "健身房"));
        assertNotNull(find(amenity.getWindow().getDecorView(), "0755-88881003"));

        click(detail, R.id.hotel_detail_pic_number_container);
        Activity pictures = next(detail);
        assertEquals("客房 (2)", text(pictures, R.id.hotel_pictures_room_number));
        tap(pictures, "外观");
        // Choosing the exterior tab hides the room pictures. The second exterior picture then
        // opens the full view at 2 of 2.
        assertEquals(View.GONE, pictures.findViewById(R.id.hotel_pictures_room_list).getVisibility());
        ((RecyclerView) pictures.findViewById(R.id.hotel_pictures_exterior_list)).getChildAt(1).performClick();
        Activity big = next(pictures);
        assertEquals("外观图片", text(big, R.id.hotel_room_detail_title));
        assertEquals("2/2", text(big, R.id.hotel_room_detail_pic_number));

        // navigation needs the storage and phone permissions and a mounted card
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // Navigation needs both permissions and mounted external storage; with any of them absent
        // the route screen is not the activity started.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        click(detail, R.id.hotel_detail_navigation);
        settle();
        assertEquals(BaiduRouteActivity.class.getName(), started(detail).getComponent().getClassName());

        rooms(detail).getChildAt(0).performClick();
        Activity room = next(detail);
        assertEquals("豪华大床房", text(room, R.id.name));
        assertEquals("45平米", text(room, R.id.size_text));
        assertEquals("免费WIFI", text(room, R.id.wifi_text));
        assertEquals("2张", text(room, R.id.rooms_img_total));
        tap(room, "预订");
        OrderAddActivity order = next(room);
        // the plan has 3 rooms free
        assertEquals(3, order.getIntent().getIntExtra("amount", 0));
        assertEquals("深圳福田喜来登酒店", text(order, R.id.hotel_order_add_name));
        assertEquals("￥888.00", text(order, R.id.hotel_order_add_price));
    }

    @Test
    public void favouriteToggles() {
        login();
        HotelDetailActivity detail = openDetail("10003");
        // Hotel 10003 starts as a favourite of the logged-in member. The first click removes it,
        // leaving the server's list empty, and the second adds it back under the same id.
        click(detail, R.id.hotel_detail_collection);
        settle();
        assertEquals("已取消收藏！", lastToast());
        assertEquals(0, server.list("hotel_collections").size());
        click(detail, R.id.hotel_detail_collection);
        settle();
        assertEquals("收藏成功！", lastToast());
        assertEquals("10003", server.list("hotel_collections").get(0).getAsJsonObject().get("hotelid").getAsString());
    }

    @Test
    public void tappingADateOfTheStayOpensTheCalendar() {
        HotelDetailActivity detail = openDetail("10003");
        View arrival = detail.findViewById(R.id.hotel_detail_arrival_time);
        int[] at = new int[2];
        // scrolled down to the row, then a tap on the arrival date's text
        detail.findViewById(R.id.hotel_detail_scroll).scrollTo(0, 300);
        frame();
        arrival.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View window = detail.getWindow().getDecorView();
        // The down and up events go to the window root, 5 px inside the date's corner and 50 ms
        // apart. The tap therefore passes through the scroll view's own touch handling, which
        // performClick would skip.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        settle();
        DatePickerActivity dates = next(detail);
        pickDays(dates, 1, 4);
        answer(dates, detail);
        waitFor(detail, "共3晚");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Day 1 from today was picked as arrival, so the field shows tomorrow as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), text(detail, R.id.hotel_detail_arrival_time));
    }
}
