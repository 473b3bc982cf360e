/* Part of the backend stand-in (see BackendServer): the air-ticket module. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stations, the daily flight schedule (seed "air_flights", each with its seats), favourite flights,
 * saved passengers and air orders with their payment and refund requests. An unpaid order can be
 * paid for 20 minutes after it is made.
 */
class AirApi {
    /** How long an unpaid order can be paid, in seconds. */
    static final long PAY_SECONDS = 20 * 60;

    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "air/index/adv":
                return r.store.list("air_banners");
            case "air/index/station":
                return r.store.list("air_stations");
            case "air/index/lines":
                return lines(r);
            case "air/index/collection":
                return collect(r);
            case "air/index/cancel-collection":
                r.store.list("air_collections").remove(own(r, "air_collections", r.str("id"), "该航班未收藏"));
                return null;
            case "air/index/collection-list":
                return collections(r);
            case "air/index/guest-list":
                return guests(r);
            case "air/index/add-guest":
                return saveGuest(r);
            case "air/index/del-guest":
                r.store.list("air_guests").remove(own(r, "air_guests", r.str("id"), "乘机人不存在"));
                return null;
            case "air/order":
                return order(r);
            case "air/order/order-info":
                return pick(own(r, "air_orders", r.str("id"), "订单不存在"), "fromDate", "depTime", "arriTime",
                        "form_floor", "to_floor", "companyName", "planeType", "realprice", "createtime");
            case "air/order/order-list":
                return orders(r);
            case "air/order/order-cancel":
                return cancel(r);
            case "air/order/order-del":
                return delete(r);
            case "air/order/order-retreat":
                return retreat(r);
            case "air/pay/create":
                return pay(r);
            default:
                return Api.NOT_MINE;
        }
    }

    /** The flights of the route on any day, with their seats and the member's favourite of that day. */
    private static JsonElement lines(Req r) {
        String date = r.need("date", "请选择出发日期");
        JsonObject member = r.memberOrNull();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : r.store.list("air_flights")) {
            JsonObject flight = e.getAsJsonObject();
            if (flight.get("orgCity").getAsString().equals(r.str("from"))
                    && flight.get("dstCity").getAsString().equals(r.str("to"))) {
                JsonObject line = flight.deepCopy();
                JsonObject seats = new JsonObject();
                seats.add("airSeat", line.remove("airSeat"));
                line.add("airSeats", seats);
                JsonObject favourite = member == null ? null : favourite(r, member, flight, date);
                line.addProperty("collection", favourite == null ? "" : favourite.get("id").getAsString());
                found.add(line);
            }
        }
        final String key = !r.str("PriceSort").isEmpty() ? "basePrice" : !r.str("DateSort").isEmpty() ? "depTime" : null;
        if (key != null) {
            final boolean desc = "ksort".equals(r.str("PriceSort")) || "ksort".equals(r.str("DateSort"));
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int order = "basePrice".equals(key)
                            ? Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble())
                            : a.get(key).getAsString().compareTo(b.get(key).getAsString());
                    return desc ? -order : order;
                }
            });
        }
        JsonArray out = new JsonArray();
        for (JsonObject line : found) {
            out.add(line);
        }
        return out;
    }

    private static JsonObject favourite(Req r, JsonObject member, JsonObject flight, String date) {
        for (JsonElement e : r.store.list("air_collections")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("mid").equals(member.get("id")) && row.get("flightNo").equals(flight.get("flightNo"))
                    && format(row.get("date").getAsLong(), "yyyy-MM-dd").equals(date)) {
                return row;
            }
        }
        return null;
    }

    private static JsonElement collect(Req r) {
        JsonObject member = r.member();
        JsonObject flight = r.store.need("air_flights", "flightNo", r.need("flightNo", "航班号不能为空"), "航班不存在");
        if (favourite(r, member, flight, format(Long.parseLong(r.need("date", "请选择出发日期")), "yyyy-MM-dd")) != null) {
            throw new ApiError("该航班已收藏");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(r.store.nextId("air_collections")));
        row.add("mid", member.get("id"));
        row.add("flightNo", flight.get("flightNo"));
        row.add("companyName", flight.get("flightCompanyName"));
        row.add("planeType", flight.get("planeType"));
        row.add("orgCity", flight.get("orgCity"));
        row.add("dstCity", flight.get("dstCity"));
        row.add("from", flight.get("orgCityName"));
        row.add("to", flight.get("dstCityName"));
        row.add("depTime", flight.get("depTime"));
        row.add("arriTime", flight.get("arriTime"));
        row.add("price", flight.get("basePrice"));
        row.addProperty("date", r.str("date"));
        r.store.list("air_collections").add(row);
        JsonObject data = new JsonObject();
        data.add("id", row.get("id"));
        return data;
    }

    private static JsonElement collections(Req r) {
        JsonArray mine = mine(r, "air_collections");
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.page(mine, r.page(), r.num("pagesize", 10))) {
            JsonObject row = pick(e.getAsJsonObject(), "id", "depTime", "arriTime", "companyName", "flightNo",
                    "planeType", "price", "from", "to", "orgCity", "dstCity");
            long date = e.getAsJsonObject().get("date").getAsLong();
            row.addProperty("time", format(date, "MM月dd日"));
            row.addProperty("timeDay", format(date, "EEEE").replace("星期", "周"));
            list.add(row);
        }
        return pageOf(mine.size(), list);
    }

    private static JsonElement guests(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(r, "air_guests")) {
            out.add(pick(e.getAsJsonObject(), "id", "name", "card", "mobile"));
        }
        return out;
    }

    private static JsonElement saveGuest(Req r) {
        JsonObject guest;
        if (r.str("id").isEmpty()) {
            guest = new JsonObject();
            guest.addProperty("id", String.valueOf(r.store.nextId("air_guests")));
            guest.add("mid", r.member().get("id"));
            r.store.list("air_guests").add(guest);
        } else {
            guest = own(r, "air_guests", r.str("id"), "乘机人不存在");
        }
        guest.addProperty("name", r.need("username", "请输入乘机人姓名"));
        guest.addProperty("card", r.need("card", "请输入身份证号"));
        guest.addProperty("mobile", r.str("mobile"));
        return null;
    }

    /** Books the seat for each passenger; the price is taken from the schedule, not from the client. */
    private static JsonElement order(Req r) {
        JsonObject member = r.member();
        JsonObject flight = r.store.need("air_flights", "flightNo", r.str("flightNo"), "航班不存在");
        JsonObject seat = null;
        for (JsonElement e : flight.getAsJsonArray("airSeat")) {
            if (e.getAsJsonObject().get("seatCode").getAsString().equals(r.str("seatCode"))) {
                seat = e.getAsJsonObject();
            }
        }
        if (seat == null) {
            throw new ApiError("舱位不存在");
        }
        JsonObject contact = JsonParser.parseString(r.need("Contact_user", "请填写联系人")).getAsJsonObject();
        JsonArray passengers = JsonParser.parseString(r.need("OrderUser", "请选择乘机人")).getAsJsonArray();
        if (passengers.size() == 0) {
            throw new ApiError("请选择乘机人");
        }
        int n = passengers.size();
        double par = seat.get("parPrice").getAsDouble();
        double taxes = flight.get("adultAirportTax").getAsDouble() + flight.get("adultFuelTax").getAsDouble();
        String id = String.valueOf(r.store.nextId("air_orders"));
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.add("mid", member.get("id"));
        row.addProperty("status", "0");
        row.add("seatCode", seat.get("seatCode"));
        row.add("seatName", seat.get("seatMsg"));
        row.addProperty("date", r.need("date", "请选择出发日期"));
        row.addProperty("fromDate", r.str("fromDate"));
        row.add("from", flight.get("orgCity"));
        row.add("to", flight.get("dstCity"));
        row.add("form_floor", flight.get("orgCityName"));
        row.add("to_floor", flight.get("dstCityName"));
        row.add("companyCode", flight.get("flightCompanyCode"));
        row.add("companyName", flight.get("flightCompanyName"));
        row.add("flightNo", flight.get("flightNo"));
        row.add("planeType", flight.get("planeType"));
        row.add("depTime", flight.get("depTime"));
        row.add("arriTime", flight.get("arriTime"));
        row.addProperty("oneprice", money(par));
        row.addProperty("totalprice", money(par * n));
        row.addProperty("realprice", money((par + taxes) * n));
        row.add("username", contact.get("name"));
        row.add("mobile", contact.get("mobile"));
        row.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        JsonArray names = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject p = passengers.get(i).getAsJsonObject();
            JsonObject name = new JsonObject();
            name.add("name", p.get("name"));
            name.add("card", p.get("card"));
            name.addProperty("status", "0");
            name.addProperty("orderNos", "T" + id + "-" + (i + 1));
            names.add(name);
        }
        row.add("name", names);
        r.store.list("air_orders").add(row);
        return row.get("id");
    }

    /** Newest first; "pay" keeps the unpaid orders, "cancel" the refunded ones. */
    private static JsonElement orders(Req r) {
        String status = r.str("status");
        JsonArray mine = mine(r, "air_orders");
        JsonArray chosen = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            String s = mine.get(i).getAsJsonObject().get("status").getAsString();
            if ("all".equals(status) || ("pay".equals(status) && "0".equals(s)) || ("cancel".equals(status) && "-2".equals(s))) {
                JsonObject row = mine.get(i).getAsJsonObject().deepCopy();
                row.remove("mid");
                chosen.add(row);
            }
        }
        return pageOf(chosen.size(), Store.page(chosen, r.page(), r.num("pageSize", 10)));
    }

    private static JsonElement cancel(Req r) {
        JsonObject order = own(r, "air_orders", r.str("id"), "订单不存在");
        if (!"0".equals(order.get("status").getAsString())) {
            throw new ApiError("只能取消待支付的订单");
        }
        order.addProperty("status", "-1");
        return null;
    }

    private static JsonElement delete(Req r) {
        JsonObject order = own(r, "air_orders", r.str("id"), "订单不存在");
        String status = order.get("status").getAsString();
        if (!"-2".equals(status) && !"-1".equals(status) && !"3".equals(status)) {
            throw new ApiError("该订单不能删除");
        }
        r.store.list("air_orders").remove(order);
        return null;
    }

    /** Marks the named passengers' tickets as being refunded ("6"); the airline settles them later. */
    private static JsonElement retreat(Req r) {
        JsonObject order = own(r, "air_orders", r.str("id"), "订单不存在");
        if (!"2".equals(order.get("status").getAsString())) {
            throw new ApiError("该订单不能退签");
        }
        String reason = r.need("reason", "请选择退签原因");
        List<JsonObject> tickets = new ArrayList<>();
        for (String no : r.need("OrderNos", "请选择退签的乘机人").split(",")) {
            JsonObject ticket = null;
            for (JsonElement e : order.getAsJsonArray("name")) {
                if (e.getAsJsonObject().get("orderNos").getAsString().equals(no)) {
                    ticket = e.getAsJsonObject();
                }
            }
            if (ticket == null || "6".equals(ticket.get("status").getAsString()) || "10".equals(ticket.get("status").getAsString())) {
                throw new ApiError("该乘机人不能退签");
            }
            tickets.add(ticket);
        }
        for (JsonObject ticket : tickets) {
            ticket.addProperty("status", "6");
        }
        order.addProperty("reason", reason);
        order.addProperty("result", r.str("result"));
        return null;
    }

    private static JsonElement pay(Req r) {
        JsonObject order = own(r, "air_orders", r.str("orderid"), "订单不存在");
        if (!"0".equals(order.get("status").getAsString())) {
            throw new ApiError("该订单无需支付");
        }
        if (System.currentTimeMillis() / 1000 - order.get("createtime").getAsLong() > PAY_SECONDS) {
            throw new ApiError("订单已失效");
        }
        return charge(r, "air" + order.get("id").getAsString(), order.get("realprice").getAsDouble(), "机票订单");
    }

    // ---- helpers shared by the module areas of this package ----

    /** A Ping++ charge object for the order, to be paid in the client (the payment itself is outside). */
    static JsonObject charge(Req r, String orderNo, double amount, String subject) {
        String channel = r.str("channel");
        if (!"alipay".equals(channel) && !"wx".equals(channel)) {
            throw new ApiError("不支持的支付方式");
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + r.store.newToken().substring(0, 24));
        charge.addProperty("object", "charge");
        charge.addProperty("livemode", false);
        charge.addProperty("paid", false);
        charge.addProperty("channel", channel);
        charge.addProperty("order_no", orderNo);
        charge.addProperty("amount", Math.round(amount * 100));
        charge.addProperty("currency", "cny");
        charge.addProperty("subject", subject);
        charge.addProperty("body", subject);
        return charge;
    }

    /** The member's row of the list with this id, or the call is refused with the message. */
    static JsonObject own(Req r, String listName, String id, String message) {
        JsonObject member = r.member();
        JsonObject row = r.store.find(listName, "id", id);
        if (row == null || !row.get("mid").equals(member.get("id"))) {
            throw new ApiError(message);
        }
        return row;
    }

    /** The member's rows of a list, in their order. */
    static JsonArray mine(Req r, String listName) {
        JsonObject member = r.member();
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list(listName)) {
            if (e.getAsJsonObject().get("mid").equals(member.get("id"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** A copy of the row with only the given fields. */
    static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            if (row.has(field)) {
                out.add(field, row.get(field));
            }
        }
        return out;
    }

    static JsonObject pageOf(int recordCount, JsonArray dataList) {
        JsonObject data = new JsonObject();
        data.addProperty("recordCount", recordCount);
        data.add("dataList", dataList);
        return data;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** Formats a timestamp in seconds. */
    static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
