/*
 * Tests the hotel main screen's orders and favourites tabs, which share one list view id. row()
 * lets a frame pass, then reads a view inside the list child at a visible position. The order test
 * opens, pays and rebooks from rows, then cancels with a reason and deletes a cancelled order,
 * checking the server's order list. The favourites test needs a login, and the list must reload
 * after a favourite is removed elsewhere.
 */
package com.zensario.mobile.weifan.hotel;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.hotel.HotelMainActivity;
import com.zensario.mobile.weifan.module.hotel.detail.activity.HotelDetailActivity;
import com.zensario.mobile.weifan.module.hotel.order.OrderDetailActivity;
import com.zensario.mobile.weifan.module.hotel.order.OrderPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member's hotel orders and favourite hotels. */
public class HotelOrdersTest extends HotelTest {

    static View row(Activity hotel, int position, int id) {
        frame();
        // Positions count the children on screen, not adapter items, so they hold only while every
        // row is visible.
        return ((RecyclerView) hotel.findViewById(R.id.swipe_target)).getChildAt(position).findViewById(id);
    }

    @Test
    public void ordersOpenPayAgainCancelRebookAndDelete() {
        login();
        HotelMainActivity hotel = openHotel(true);
        tap(hotel, "我的订单");
        waitFor(hotel, "如家酒店(深圳华强北店)");
        assertEquals("未支付", ((TextView) row(hotel, 0, R.id.item_hotel_order_status)).getText().toString());

        tap(hotel, "如家酒店(深圳华强北店)");
        Intent detail = started(hotel);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening an order passes its server id as a string extra.
        assertEquals("2", detail.getStringExtra("id"));
        row(hotel, 0, R.id.item_hotel_order_pay).performClick();
        settle();
        Intent payAgain = started(hotel);
        assertEquals(OrderPayActivity.class.getName(), payAgain.getComponent().getClassName());
        // a pay screen recreated, as on a rotation, keeps its order
        ActivityController<OrderPayActivity> pay = Robolectric.buildActivity(OrderPayActivity.class, payAgain).setup();
        pay.recreate();
        click(pay.get(), R.id.hotel_order_pay_detail);
        assertEquals("2", started(pay.get()).getStringExtra("id"));
        // The same button on the second row starts that hotel's detail, 10004, for a new booking
        // instead of a payment.
        row(hotel, 1, R.id.item_hotel_order_pay).performClick();
        assertEquals("10004", started(hotel).getStringExtra(HotelDetailActivity.GET_HOTEL_ID));

        row(hotel, 0, R.id.item_hotel_order_cancel).performClick();
        // Item 4 of the cancel-reason dialog is saved on the order as its CancelCode text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        waitFor(hotel, "已取消");
        JsonObject order = server.list("hotel_orders").get(1).getAsJsonObject();
        assertEquals("行程变更", order.get("CancelCode").getAsString());

        // After the cancel, the valid and cancelled tabs each hold one row. Deleting the cancelled
        // one leaves its tab empty and removes the order from the server, two orders down to one.
        tap(hotel, "有效订单");
        waitForRows(hotel.findViewById(R.id.swipe_target), 1);
        tap(hotel, "取消订单");
        waitForRows(hotel.findViewById(R.id.swipe_target), 1);
        row(hotel, 0, R.id.item_hotel_order_delete).performClick();
        confirm();
        waitFor(hotel, "您还没有任何已取消的酒店订单哟！");
        assertEquals(1, server.list("hotel_orders").size());
    }

    @Test
    public void favouritesNeedALogInAndRefreshAfterAnUnfavourite() {
        HotelMainActivity hotel = openHotel(true);
        tap(hotel, "我的收藏");
        // Before login the favourites tab shows the log-in prompt. After login, moving to another
        // tab and back reloads the list.
        waitFor(hotel, "亲，您还未登录或登录已失效");

        login();
        tap(hotel, "酒店首页");
        tap(hotel, "我的收藏");
        waitFor(hotel, "深圳福田喜来登酒店");
        assertEquals("五星级", ((TextView) row(hotel, 0, R.id.item_hotel_collection_level)).getText().toString());
        tap(hotel, "深圳福田喜来登酒店");
        HotelDetailActivity detail = next(hotel);
        waitFor(detail, "豪华大床房");
        click(detail, R.id.hotel_detail_collection);
        settle();
        // Removing the favourite on the detail screen and going back makes the list reload, and it
        // now shows the empty message.
        detail.onBackPressed();
        answer(detail, hotel);
        waitFor(hotel, "您还没有收藏过任何酒店");
    }
}
