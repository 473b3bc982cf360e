/*
 * Drives hotel booking through the screens one tap at a time. openBooking starts from the detail
 * of hotel 10003, opens its first room, presses the book button of one rate-plan row and returns
 * the order form that the two order tests start from. bookingMakesAnUnpaidOrder goes from the form
 * through guest picking to an unpaid order, its pay screen and its detail. The other two tests
 * cover the form's refusals and the guest list. Results are read back from the server's order and
 * guest lists.
 */
package com.zensario.mobile.weifan.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.module.hotel.HotelMainActivity;
import com.zensario.mobile.weifan.module.hotel.order.OrderAddActivity;
import com.zensario.mobile.weifan.module.hotel.order.OrderPayActivity;
import com.zensario.mobile.weifan.module.hotel.person.PersonListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Booking a room, the guests, the order and its payment. */
public class HotelBookingTest extends HotelTest {

    /** The detail of 深圳福田喜来登酒店 → its first room → the rate plan of that row → the form. */
    static OrderAddActivity openBooking(int plan) {
        login();
        Activity detail = HotelDetailTest.openDetail("10003");
        HotelDetailTest.rooms(detail).getChildAt(0).performClick();
        Activity room = next(detail);
        ListView plans = (ListView) room.findViewById(R.id.rooms);
        // setSelection only scrolls. getChildAt counts visible children, not adapter positions, so
        // the plan's position minus the first visible one picks the row. For example, plan 1 with
        // position 1 already first gives child 0. frame() runs between the two so the children
        // reflect the scroll.
        plans.setSelection(plan);
        frame();
        plans.getChildAt(plan - plans.getFirstVisiblePosition()).findViewById(R.id.item_hotel_room_plan_book).performClick();
        // The book button starts the form, and next(room) takes it once things have settled.
        settle();
        return next(room);
    }

    @Test
    public void bookingMakesAnUnpaidOrder() {
        OrderAddActivity order = openBooking(0);
        click(order, R.id.hotel_order_add_room_number_container);
        // Item 1 of the room-count dialog is the second choice, two rooms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("2间", text(order, R.id.hotel_order_add_room_number));
        // The price follows the room count: 2 rooms × ￥888.00, the single-room price the detail
        // test sees for this plan, gives ￥1776.00.
        assertEquals("￥1776.00", text(order, R.id.hotel_order_add_price));

        click(order, R.id.hotel_order_add_person_choose);
        PersonListActivity guests = next(order);
        settle();
        // Two guests are chosen to fill the two rooms; with roomNumber 1 the list refuses a second
        // guest, as the last test shows.
        tap(guests, "王小明");
        tap(guests, "李华");
        click(guests, R.id.hotel_person_choose);
        answer(guests, order);
        // The contact fields take the name and phone of the first guest chosen.
        assertEquals("王小明", text(order, R.id.hotel_order_add_person_name));
        assertEquals("13800138000", text(order, R.id.hotel_order_add_person_phone));

        click(order, R.id.hotel_order_add_submit);
        settle();
        OrderPayActivity pay = next(order);
        // Before this submit the server holds two orders, as the validation test checks, so the
        // new one is appended at index 2.
        JsonObject saved = server.list("hotel_orders").get(2).getAsJsonObject();
        assertEquals("未支付", saved.get("showstatus").getAsString());
        // The pay screen shows the number the server gave the order, so both are compared.
        assertEquals(saved.get("orderid").getAsString(), text(pay, R.id.hotel_order_pay_ordersn));
        assertEquals("￥1776.00", text(pay, R.id.hotel_order_pay_price));

        // The payment is answered with a cancel: the toast reports it and the order stays unpaid.
        click(pay, R.id.hotel_order_pay_alipay);
        confirm();
        settle();
        // the payment service stand-in never takes money
        assertEquals("已取消支付", lastToast());
        assertEquals("未支付", saved.get("showstatus").getAsString());

        click(pay, R.id.hotel_order_pay_detail);
        Activity detail = next(pay);
        settle();
        // The order detail joins every chosen guest with 、.
        assertEquals("王小明、李华", text(detail, R.id.hotel_order_detail_customers));

        // Going back may start more than one activity. The loop skips intents until one targets
        // the hotel main screen, which must be asked for index 2; 0 is the default here, so a
        // missing extra fails.
        pay.onBackPressed();
        Intent back;
        do {
            back = started(pay);
        } while (!back.getComponent().getClassName().equals(HotelMainActivity.class.getName()));
        assertEquals(2, back.getIntExtra("index", 0));
    }

    @Test
    public void submitChecksTheStayTheGuestsAndTheContact() {
        // 连住三晚特惠: three nights at least
        OrderAddActivity order = openBooking(1);
        // The plan in row 1 needs at least three nights, and the form opens with one, so the first
        // submit is refused with both numbers in the toast.
        click(order, R.id.hotel_order_add_submit);
        assertEquals("最少要入住3晚，当前为1晚", lastToast());
        click(order, R.id.hotel_order_add_date_range);
        DatePickerActivity dates = next(order);
        // Days 1 and 4 from today are arrival and departure: 4 − 1 = 3 nights, the plan's minimum.
        pickDays(dates, 1, 4);
        answer(dates, order);
        assertEquals("共3晚", text(order, R.id.hotel_order_add_date_total));

        // The first child of the guest container is the guest-name field; it is set directly
        // rather than typed.
        TextView guest = (TextView) ((ViewGroup) order.findViewById(R.id.hotel_order_add_person_container)).getChildAt(0);
        // Each row holds the guest name, contact name, phone and the toast expected. The rows
        // follow the order the form checks in, and each row cures the previous failure so the next
        // check is reached. The last row's seven digits are too short for a mobile number.
        String[][] steps = {
                {"", "", "13800138000", "请先填入所有入住人姓名"},
                {"Tom", "", "13800138000", "入住人姓名只允许为中文"},
                {"张", "", "13800138000", "请先输入联系人姓名"},
                {"张", "Tom", "13800138000", "联系人姓名只允许为中文"},
                {"张", "张三", "", "请先输入联系方式"},
                {"张", "张三", "1380013", "请输入正确的手机号码"},
        };
        for (String[] step : steps) {
            guest.setText(step[0]);
            type(order, R.id.hotel_order_add_person_name, step[1]);
            type(order, R.id.hotel_order_add_person_phone, step[2]);
            click(order, R.id.hotel_order_add_submit);
            assertEquals(step[3], lastToast());
        }
        // the server finds a one-character name no real name: the form says so and goes no further
        type(order, R.id.hotel_order_add_person_phone, "13800138000");
        click(order, R.id.hotel_order_add_submit);
        waitForDialog(order, "姓名无效，请重新输入：张");
        assertEquals(2, server.list("hotel_orders").size());
    }

    @Test
    public void guestsAreAddedCheckedAndDeleted() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonListActivity.class);
        // With one room only one guest may be chosen; the later two-guest tap depends on this.
        intent.putExtra("roomNumber", 1);
        PersonListActivity guests = start(intent);
        settle();
        click(guests, R.id.hotel_person_add);
        Activity add = next(guests);
        // The add screen refuses an empty name and then a non-Chinese one. After that it refuses a
        // one-character name that only the server rejects, answered by a dialog instead of a
        // toast.
        click(add, R.id.hotel_person_add_submit);
        assertEquals("请先输入真实姓名", lastToast());
        type(add, R.id.hotel_person_add_name, "Tom");
        click(add, R.id.hotel_person_add_submit);
        assertEquals("只允许输入中文", lastToast());
        type(add, R.id.hotel_person_add_name, "张");
        click(add, R.id.hotel_person_add_submit);
        waitForDialog(add, "姓名无效，请重新输入：张");
        type(add, R.id.hotel_person_add_name, "赵六");
        click(add, R.id.hotel_person_add_submit);
        settle();
        assertEquals("入住人添加成功！", lastToast());
        answer(add, guests);
        // Three rows: the two guests already on the server plus the one just added.
        assertEquals(3, rows(guests, R.id.hotel_person_list));

        tap(guests, "王小明");
        tap(guests, "赵六");
        click(guests, R.id.hotel_person_choose);
        // Two guests tapped for a one-room stay trips the limit. Both stay ticked, so the delete
        // that follows removes both.
        assertEquals("最多可选择1个入住人", lastToast());
        click(guests, R.id.hotel_person_delete);
        confirm();
        settle();
        assertEquals(1, rows(guests, R.id.hotel_person_list));
        // Of the three guests only the one never tapped is left on the server.
        assertEquals("李华", server.list("hotel_guests").get(0).getAsJsonObject().get("name").getAsString());
    }
}
