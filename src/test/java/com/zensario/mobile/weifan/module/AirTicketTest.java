/*
 * Covers the air-ticket module from the search form through the flight list, booking, payment,
 * passengers, orders and favourites. Shared helpers build on each other: openFlights opens
 * tomorrow's Beijing to Shanghai list, bookFirstFlight books from it, and pickPassengers works on
 * the form that opens. Checks read screen text, toasts and the records in the server field.
 * Several tests count against that field's starting lists, such as four air orders, two saved
 * guests and one favourite flight.
 */
package com.zensario.mobile.weifan.module;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.datepicker.DatePickerActivity;
import com.zensario.mobile.weifan.db.SearchRecord;
import com.zensario.mobile.weifan.db.SearchRecordUtils;
import com.zensario.mobile.weifan.module.airticket.JPMainActivity;
import com.zensario.mobile.weifan.module.airticket.list.JPListActivity;
import com.zensario.mobile.weifan.module.airticket.order.JPOrderAddActivity;
import com.zensario.mobile.weifan.module.airticket.order.JPOrderBackSignApplyActivity;
import com.zensario.mobile.weifan.module.airticket.order.JPOrderBackSignDetailActivity;
import com.zensario.mobile.weifan.module.airticket.order.JPOrderDetailActivity;
import com.zensario.mobile.weifan.module.airticket.order.JPOrderPayActivity;
import com.zensario.mobile.weifan.module.airticket.person.JPPersonAddActivity;
import com.zensario.mobile.weifan.module.airticket.person.JPPersonListActivity;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.StringUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The air-ticket module. */
public class AirTicketTest extends ModuleTest {

    /** The home grid's air icon. */
    static JPMainActivity openAir() {
        // Starts the home screen directly and settles so its banner, history and restored form are
        // in place.
        JPMainActivity air = start(new Intent(RuntimeEnvironment.getApplication(), JPMainActivity.class));
        settle();
        return air;
    }

    /** Picks the city on the city picker the home opens. */
    static void pickCity(Activity home, int id, String city) {
        // Waits for a known city as the sign that the picker has loaded, filters by typing the
        // name, taps the match in the search results and hands the choice back to home.
        click(home, id);
        Activity cities = next(home);
        waitFor(cities, "北京");
        type(cities, R.id.et_search, city);
        tap(cities.findViewById(R.id.listview_search_result), city);
        answer(cities, home);
    }

    /** The flights of the row at this position: its departure time. */
    static String depTime(ExpandableListView list, int group) {
        // Builds the group view straight from the adapter instead of reading an on-screen child,
        // so it works for any group, whether or not that group is laid out.
        return ((android.widget.TextView) list.getExpandableListAdapter().getGroupView(group, false, null, list)
                .findViewById(R.id.item_airlines_dep_time)).getText().toString();
    }

    @Test
    public void searchChecksSwapAndHistory() {
        // an earlier search whose day has passed
        SearchRecord old = new SearchRecord();
        // The record's describe field joins the two cities and their codes with "-", and its
        // timestamp is a day old. The home restores the record into the form, but searching it is
        // refused as expired.
        old.setType(4);
        old.setName("北京-广州 01/05(周一)");
        old.setDescribe("北京-广州-PEK-CAN");
        old.setTimestamp(System.currentTimeMillis() - 24 * 3600 * 1000);
        SearchRecordUtils.save(old);
        login();
        JPMainActivity air = openAir();
        // the form opens on it, an hour from now
        assertEquals("北京", text(air, R.id.ticket_home_from_address));
        tap(air, "北京-广州 01/05(周一)");
        click(air, R.id.ticket_home_search);
        waitForToast("航班时间已过期，请重新选择");
        // The expired record is also dropped from the history list.
        assertEquals(0, rows(air.findViewById(R.id.ticket_home_airlines_history)));

        // Choosing Beijing as destination matches the restored departure, so the search is
        // refused.
        pickCity(air, R.id.ticket_home_to_address, "北京");
        click(air, R.id.ticket_home_search);
        waitForToast("出发地与目的地不能相同");
        // With Shanghai as departure, the switch button swaps the two cities, putting Beijing back
        // as departure.
        pickCity(air, R.id.ticket_home_from_address, "上海");
        click(air, R.id.ticket_home_address_switch);
        assertEquals("北京", text(air, R.id.ticket_home_from_address));
        click(air, R.id.ticket_home_search);
        JPListActivity list = next(air);
        assertEquals("北京 → 上海", text(list, R.id.top_bar_title));
        // The successful search adds one history entry; clearing asks for confirmation before it
        // empties the list.
        assertEquals(1, rows(air.findViewById(R.id.ticket_home_airlines_history)));
        click(air, R.id.ticket_home_airlines_clear);
        confirm();
        assertEquals(0, rows(air.findViewById(R.id.ticket_home_airlines_history)));
    }

    @Test
    public void aNewSearchNeedsBothCities() {
        login();
        JPMainActivity air = openAir();
        click(air, R.id.ticket_home_search);
        waitForToast("请先选择出发地");
        pickCity(air, R.id.ticket_home_from_address, "北京");
        click(air, R.id.ticket_home_search);
        waitForToast("请先选择目的地");
    }

    /** The flights of 北京 → 上海 tomorrow, as the home's search opens them. */
    static JPListActivity openFlights() {
        // Tomorrow is now plus 24 hours, sent both as a yyyy-MM-dd date and as a raw timestamp.
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JPListActivity.class);
        intent.putExtra("fromCityName", "北京");
        intent.putExtra("toCityName", "上海");
        intent.putExtra("fromCityCode", "PEK");
        intent.putExtra("toCityCode", "SHA");
        intent.putExtra("date", DateTimeUtils.stampToDate(tomorrow, "yyyy-MM-dd"));
        intent.putExtra("timestamp", tomorrow);
        JPListActivity list = start(intent);
        // 08:00 is one of the flights' departure times and is waited for as the sign that the list
        // has loaded.
        waitFor(list, "08:00");
        return list;
    }

    /** The first flight's economy seat → the booking form. */
    static JPOrderAddActivity bookFirstFlight() {
        JPListActivity list = openFlights();
        ((ExpandableListView) list.findViewById(R.id.airlines_list)).expandGroup(0);
        // Expanding the first group shows its seat classes; the economy row opens the booking
        // form.
        settle();
        tap(list, "经济舱");
        return next(list);
    }

    /** Ticks the saved passengers by name on the passenger list the form opens. */
    static void pickPassengers(JPOrderAddActivity form, String... names) {
        // Waits for the first name as the sign the list has loaded, then taps each name to tick it
        // and confirms the choice back to the form.
        click(form, R.id.airticket_order_add_person_pick);
        JPPersonListActivity persons = next(form);
        waitFor(persons, names[0]);
        for (String name : names) {
            tap(persons, name);
        }
        click(persons, R.id.airticket_person_choose);
        answer(persons, form);
    }

    @Test
    public void searchSortAndFavouriteFlights() {
        login();
        JPMainActivity air = openAir();
        // banner: two pictures, one dot each
        ViewGroup banner = (ViewGroup) air.findViewById(R.id.ticket_home_banner);
        // The banner's second child holds one dot per picture, so 2 dots mean two pictures;
        // clicking the first picture opens a web page given by its url extra.
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("http://localhost:18080/h5/air/summer.html", shadowOf(air).getNextStartedActivity().getStringExtra("url"));
        pickCity(air, R.id.ticket_home_from_address, "北京");
        pickCity(air, R.id.ticket_home_to_address, "上海");
        // the day after tomorrow, on the calendar
        click(air, R.id.ticket_home_date);
        DatePickerActivity dates = next(air);
        // The month index counts whole months from now to the chosen day. For example, two days
        // after the 30th of December gives (1 × 12) + 0 − 11 = 1, the next month's page in the
        // calendar.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        RecyclerView months = (RecyclerView) dates.findViewById(R.id.plan_time_calender);
        int month = (day.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR)) * 12
                + day.get(Calendar.MONTH) - Calendar.getInstance().get(Calendar.MONTH);
        months.scrollToPosition(month);
        settle();
        // The day number is tapped within that month's page only.
        tap(months.getLayoutManager().findViewByPosition(month), String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        click(dates, R.id.plan_time_confirm);
        answer(dates, air);
        click(air, R.id.ticket_home_search);
        JPListActivity list = next(air);
        assertEquals("北京 → 上海", text(list, R.id.top_bar_title));
        // The list header shows the date as month-day plus the weekday, with 星期 shortened to 周.
        assertEquals(DateTimeUtils.stampToDate(day.getTimeInMillis(), "MM-dd EEEE").replace("星期", "周"),
                text(list, R.id.airlines_date));
        waitFor(list, "08:00");
        ExpandableListView lines = (ExpandableListView) list.findViewById(R.id.airlines_list);
        assertEquals(3, lines.getExpandableListAdapter().getGroupCount());

        // Sorting by price from low to high puts 13:30 first and 08:00 last of the three flights.
        click(list, R.id.airlines_sort_by_price);
        tap(popupView(), "由低到高");
        assertEquals("由低到高", text(list, R.id.airlines_sort_by_price));
        waitFor(list, "13:30");
        assertEquals("13:30", depTime(lines, 0));
        assertEquals("08:00", depTime(lines, 2));

        // Favouriting the first row appends a record after the one already stored, so index 1 is
        // the new one, with flight MU5102.
        tap(lines.getChildAt(0), "可收藏");
        waitForToast("收藏成功！");
        JsonObject favourite = server.list("air_collections").get(1).getAsJsonObject();
        assertEquals("MU5102", favourite.get("flightNo").getAsString());
        waitFor(lines.getChildAt(0), "已收藏");

        // the search is kept in the recent searches, and the home opens on it again
        air = openAir();
        assertEquals("北京", text(air, R.id.ticket_home_from_address));
        assertEquals("上海", text(air, R.id.ticket_home_to_address));
        assertEquals(1, ((RecyclerView) air.findViewById(R.id.ticket_home_airlines_history)).getAdapter().getItemCount());
    }

    @Test
    public void bookTwoSeatsAndPay() {
        login();
        JPOrderAddActivity form = bookFirstFlight();
        assertEquals("经济舱", text(form, R.id.airticket_order_add_seatname));
        pickPassengers(form, "王小明", "李红");
        // (860 + 50 + 20) × 2
        assertEquals("共(2)人", text(form, R.id.airticket_order_add_person_number));
        assertEquals("￥1860.00", text(form, R.id.airticket_order_add_total_price));
        click(form, R.id.airticket_order_add_total_price);
        // The price breakdown popup shows the passenger count, and Back closes it before the form
        // is filled in.
        assertEquals("x2人", text(popupView(), R.id.airticket_order_price_total_number));
        popupView().getRootView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        type(form, R.id.airticket_order_add_name, "王小明");
        type(form, R.id.airticket_order_add_phone, USER_MOBILE);
        click(form, R.id.airticket_order_add_agree_check);
        click(form, R.id.airticket_order_add_submit);
        // Submitting creates the order on the server after the four stored ones, hence index 4,
        // with both passengers in its name array.
        JPOrderPayActivity pay = waitForNext(form);
        waitFor(pay, "￥1860.00");
        JsonObject order = server.list("air_orders").get(4).getAsJsonObject();
        assertEquals("1860.00", order.get("realprice").getAsString());
        assertEquals(2, order.getAsJsonArray("name").size());
        assertEquals("北京-上海/国航738", text(pay, R.id.airticket_order_pay_name));
        // the notices linked from the form
        TextView agreement = (TextView) form.findViewById(R.id.airticket_order_add_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        // The first clickable span in the agreement text opens the battery notice page, with its
        // title and url extras.
        Intent notice = shadowOf(form).getNextStartedActivity();
        assertEquals("锂电池及危险品须知", notice.getStringExtra("title"));
        assertEquals("http://localhost:18080/h5/html5/airport/li_power.html", notice.getStringExtra("url"));

        // Paying and then cancelling leaves the new order's status at "0".
        click(pay, R.id.airticket_order_pay_alipay);
        confirm();
        waitForToast("已取消支付");
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void bookingChecks() {
        login();
        JPOrderAddActivity form = bookFirstFlight();
        // The checks run in a fixed order, and each is reached only once the one before it passes:
        // passenger, contact name, phone, phone format, then agreement to the notices.
        click(form, R.id.airticket_order_add_submit);
        waitForToast("请先选择乘机人");
        clickHidden(form, R.id.airticket_order_add_total_price); // empty before a passenger is picked
        waitForToast("请先选择乘机人");
        pickPassengers(form, "李红");
        click(form, R.id.airticket_order_add_submit);
        waitForToast("请先输入联系人姓名");
        type(form, R.id.airticket_order_add_name, "李红");
        click(form, R.id.airticket_order_add_submit);
        waitForToast("请先输入手机号码");
        // The seven-digit 1390000 fails the format check, while the eleven-digit 13900000000
        // passes it.
        type(form, R.id.airticket_order_add_phone, "1390000");
        click(form, R.id.airticket_order_add_submit);
        waitForToast("请输入正确的手机号码");
        type(form, R.id.airticket_order_add_phone, "13900000000");
        click(form, R.id.airticket_order_add_submit);
        waitForToast("请先阅读并同意《锂电池及危险品须知》和《特殊旅客购票须知》");
        // No refused submit reaches the server, so the four stored orders remain.
        assertEquals(4, server.list("air_orders").size());
    }

    @Test
    public void addAndDeletePassengers() {
        login();
        JPOrderAddActivity form = bookFirstFlight();
        click(form, R.id.airticket_order_add_person_pick);
        JPPersonListActivity persons = next(form);
        waitFor(persons, "李红");
        click(persons, R.id.airticket_person_add);
        JPPersonAddActivity add = next(persons);
        type(add, R.id.airticket_person_add_name, "赵六");
        // An 18-character ID ending in X is accepted.
        type(add, R.id.airticket_person_add_idcard, "44030419850101123X");
        click(add, R.id.airticket_person_add_submit);
        waitForToast("乘机人添加成功！");
        answer(add, persons);
        waitFor(persons, "身份证：44030419850101123X");
        // Two stored guests plus the one just added.
        assertEquals(3, server.list("air_guests").size());

        tap(persons, "李红");
        click(persons, R.id.airticket_person_delete);
        confirm();
        // Deleting the ticked passenger after confirmation removes it both on the server and from
        // the list.
        assertEquals(2, server.list("air_guests").size());
        assertEquals(null, find(persons.getWindow().getDecorView(), "李红"));
    }

    @Test
    public void passengerChecks() {
        login();
        // Adds four copies of the first guest with ids 10 to 13 and new names, giving six guests,
        // one more than the five the list allows.
        for (int i = 0; i < 4; i++) {
            JsonObject guest = server.list("air_guests").get(0).getAsJsonObject().deepCopy();
            guest.addProperty("id", String.valueOf(10 + i));
            guest.addProperty("name", "乘客" + i);
            server.list("air_guests").add(guest);
        }
        JPOrderAddActivity form = bookFirstFlight();
        click(form, R.id.airticket_order_add_person_pick);
        JPPersonListActivity persons = next(form);
        waitFor(persons, "李红");
        // Tapping the same name twice ticks it and then unticks it, so nobody is picked and
        // choosing is refused.
        tap(persons, "李红");
        tap(persons, "李红");
        clickHidden(persons, R.id.airticket_person_choose); // hidden while nobody is picked
        waitForToast("请先选择至少一个乘机人");
        // Ticking all six exceeds the limit of five.
        for (String name : new String[]{"王小明", "李红", "乘客0", "乘客1", "乘客2", "乘客3"}) {
            tap(persons, name);
        }
        click(persons, R.id.airticket_person_choose);
        waitForToast("最多可选择5个乘机人");

        click(persons, R.id.airticket_person_add);
        JPPersonAddActivity add = next(persons);
        // The add form checks, in order, the name, an ID present, the ID format and then the phone
        // format.
        click(add, R.id.airticket_person_add_submit);
        waitForToast("请先输入真实姓名");
        type(add, R.id.airticket_person_add_name, "赵六");
        click(add, R.id.airticket_person_add_submit);
        waitForToast("请先输入身份证号");
        // A 10-digit ID is refused as malformed.
        type(add, R.id.airticket_person_add_idcard, "4403041985");
        click(add, R.id.airticket_person_add_submit);
        waitForToast("请输入正确的身份证号");
        type(add, R.id.airticket_person_add_idcard, "44030419850101123X");
        type(add, R.id.airticket_person_add_phone, "12345");
        click(add, R.id.airticket_person_add_submit);
        waitForToast("请输入正确的手机号码");
        // None of the refused submits added a guest, so six remain.
        assertEquals(6, server.list("air_guests").size());
    }

    @Test
    public void ordersPayAgainCancelAndDelete() {
        login();
        JPMainActivity air = openAir();
        click(air, R.id.ticket_main_orders);
        waitFor(air, "待支付");
        tap(air, "待付款订单");
        waitFor(air, "立即支付");
        // The pending tab holds one unpaid order.
        assertEquals(1, rows(air.findViewById(R.id.swipe_target)));
        // paying again: the order is past its 20 minutes
        tap(air, "立即支付");
        JPOrderPayActivity pay = next(air);
        waitFor(pay, "说明：订单超过20仍未支付，已失效！");
        assertEquals(View.GONE, pay.findViewById(R.id.airticket_order_pay_alipay).getVisibility());

        // Cancelling sets the stored order at index 3 to status "-1" and leaves the pending tab
        // empty.
        tap(air, "取消订单");
        confirm();
        waitForToast("订单已取消！");
        assertEquals("-1", server.list("air_orders").get(3).getAsJsonObject().get("status").getAsString());
        waitFor(air, "您还没有任何待付款的机票订单哟！");

        // On the all-orders tab the cancelled order can be deleted, leaving three stored orders
        // and three rows.
        tap(air, "全部订单");
        waitFor(air, "已取消");
        tap(air, "删除订单");
        confirm();
        waitForToast("订单已删除！");
        assertEquals(3, server.list("air_orders").size());
        waitFor(air, "已退签");
        assertEquals(3, rows(air.findViewById(R.id.swipe_target)));
    }

    @Test
    public void refundATicketOfAnIssuedOrder() {
        login();
        JPMainActivity air = openAir();
        click(air, R.id.ticket_main_orders);
        waitFor(air, "已出票");
        tap(air, "已出票");
        JPOrderDetailActivity detail = next(air);
        // Passenger ID numbers are shown masked by StringUtils.hideIdCardNumber.
        assertEquals("王小明\n身份证号：" + StringUtils.hideIdCardNumber("110101199003070011") + "\n李红\n身份证号："
                + StringUtils.hideIdCardNumber("310101199205120022"), text(detail, R.id.airticket_order_detail_peoples));
        click(detail, R.id.airticket_order_detail_backsign);
        JPOrderBackSignApplyActivity apply = next(detail);
        // A refund needs a ticked passenger and a reason. After submitting, only the chosen
        // passenger's status becomes "6", the other keeps "2", and the order stores the reason.
        click(apply, R.id.airticket_order_backsign_apply_submit);
        waitForToast("请先选择要退签的乘机人！");
        tap(apply, "王小明");
        click(apply, R.id.airticket_order_backsign_apply_submit);
        waitForToast("请先选择退签原因！");
        click(apply, R.id.airticket_order_backsign_apply_reason_summary);
        tap(dialogView(), "行程改变");
        type(apply, R.id.airticket_order_backsign_apply_reason_detail, "改期出差");
        click(apply, R.id.airticket_order_backsign_apply_submit);
        waitForToast("退签申请已提交成功，请等待处理！");
        JsonObject order = server.list("air_orders").get(0).getAsJsonObject();
        assertEquals("6", order.getAsJsonArray("name").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("2", order.getAsJsonArray("name").get(1).getAsJsonObject().get("status").getAsString());
        assertEquals("行程改变", order.get("reason").getAsString());

        // a refunded order opens its refund detail
        tap(air, "已退签");
        JPOrderBackSignDetailActivity refunded = next(air);
        assertEquals("已退签", text(refunded, R.id.airticket_order_backsign_detail_back_status));
        assertEquals("￥1230", text(refunded, R.id.airticket_order_backsign_detail_back_price));
    }

    @Test
    public void favouriteFlightsSearchAgainAndRemove() {
        login();
        JPMainActivity air = openAir();
        click(air, R.id.ticket_main_collection);
        waitFor(air, "11:00-13:15");
        // The favourite row shows the airline and flight number separated by a tab.
        assertEquals("国航\tCA1502", text(air, R.id.item_collection_flight_company));
        // Tapping the favourite searches its route again, from Shanghai to Beijing.
        tap(air, "11:00-13:15");
        JPListActivity list = next(air);
        assertEquals("上海 → 北京", text(list, R.id.top_bar_title));
        waitFor(list, "国航CA1502");

        // Removing the only favourite empties the server list and shows the empty message.
        tap(air, "取消收藏");
        waitForToast("已取消收藏");
        assertEquals(0, server.list("air_collections").size());
        waitFor(air, "您还没有收藏过任何航班");
    }
}
