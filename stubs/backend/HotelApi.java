/* Part of the backend stand-in (see BackendServer): the hotel module. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Hotels, their rooms and rate plans (seed keys hotels, hotel_rooms, hotel_rate_plans), the
 * members' guests, hotel orders and favourites (hotel_guests, hotel_orders, hotel_collections),
 * the banner (hotel_advs) and the module switch (hotel_switch). A plan's price is per night and its
 * Stock the rooms it has each night; booked orders that are not cancelled take rooms from it.
 */
class HotelApi {
    private static final String CANCELLED = "取消订单";
    private static final String UNPAID = "未支付";

    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "hotel/index/switch":
                JsonObject status = new JsonObject();
                status.addProperty("status", r.store.db.has("hotel_switch") ? r.store.db.get("hotel_switch").getAsString() : "open");
                return status;
            case "hotel/index/advs":
                return advs(r);
            case "hotel/index":
                return search(r);
            case "hotel/index/detail":
                return detail(r);
            case "hotel/index/collection":
                return collect(r);
            case "hotel/index/cancel-collection":
                r.store.list("hotel_collections").remove(own(r, "hotel_collections", r.str("id"), "该收藏不存在"));
                return null;
            case "hotel/index/collection-list":
                return collections(r);
            case "hotel/index/booking":
                return booking(r);
            case "hotel/index/namevalidate":
                return nameValidate(r);
            case "hotel/index/validate":
                checkOrder(r);
                return null;
            case "hotel/order":
                return new JsonPrimitive(createOrder(r));
            case "hotel/order/order-info":
                return orderInfo(own(r, "hotel_orders", r.str("id"), "订单不存在"));
            case "hotel/index/skuvalidate":
                return skuValidate(r);
            case "hotel/pay/create":
                return payCreate(r);
            case "hotel/order/orderlist":
                return orders(r);
            case "hotel/order/orderdetail":
                return orderDetail(own(r, "hotel_orders", r.str("OrderId"), "订单不存在"));
            case "hotel/order/ordercancel":
                return cancelOrder(r);
            case "hotel/order/order-del":
                r.store.list("hotel_orders").remove(own(r, "hotel_orders", r.str("id"), "订单不存在"));
                return null;
            case "hotel/index/gustlist":
                return guests(r);
            case "hotel/index/addguest":
                return addGuest(r);
            case "hotel/index/delguest":
                r.store.list("hotel_guests").remove(own(r, "hotel_guests", r.str("id"), "入住人不存在"));
                return null;
            default:
                return Api.NOT_MINE;
        }
    }

    /** A picture path of the seed as the absolute address the app loads as it is. */
    private static String img(String path) {
        return "http://localhost:" + BackendServer.PORT + "/img/" + path;
    }

    private static JsonElement advs(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list("hotel_advs")) {
            JsonObject adv = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("thumb", adv.get("thumb").getAsString());
            row.addProperty("link", "http://localhost:" + BackendServer.PORT + "/" + adv.get("link").getAsString());
            out.add(row);
        }
        return out;
    }

    // ---- stays and prices ----

    /** The nights of a stay, refused when the dates are missing or not in order. */
    private static List<LocalDate> nights(String arrival, String departure) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(arrival);
            to = LocalDate.parse(departure);
        } catch (DateTimeParseException e) {
            throw new ApiError("入住日期或离店日期有误");
        }
        if (!from.isBefore(to)) {
            throw new ApiError("离店日期须晚于入住日期");
        }
        List<LocalDate> nights = new ArrayList<>();
        for (LocalDate d = from; d.isBefore(to); d = d.plusDays(1)) {
            nights.add(d);
        }
        return nights;
    }

    private static String money(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private static List<JsonObject> rows(Req r, String list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list(list)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get(field).getAsString().equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The hotel's lowest nightly price over its rate plans. */
    private static BigDecimal lowRate(Req r, String hotelId) {
        BigDecimal low = null;
        for (JsonObject plan : rows(r, "hotel_rate_plans", "HotelId", hotelId)) {
            BigDecimal price = plan.get("Price").getAsBigDecimal();
            if (low == null || price.compareTo(low) < 0) {
                low = price;
            }
        }
        return low == null ? BigDecimal.ZERO : low;
    }

    /** Rooms of the plan still free on every night of the stay, leaving out one order. */
    private static int available(Req r, JsonObject plan, List<LocalDate> nights, String exceptOrder) {
        int free = plan.get("Stock").getAsInt();
        for (LocalDate night : nights) {
            int booked = 0;
            for (JsonObject order : rows(r, "hotel_orders", "RatePlanId", plan.get("RatePlanId").getAsString())) {
                if (!CANCELLED.equals(order.get("showstatus").getAsString()) && !order.get("id").getAsString().equals(exceptOrder)
                        && !night.isBefore(LocalDate.parse(order.get("arrival_date").getAsString()))
                        && night.isBefore(LocalDate.parse(order.get("departure_date").getAsString()))) {
                    booked += order.get("number_rooms").getAsInt();
                }
            }
            free = Math.min(free, plan.get("Stock").getAsInt() - booked);
        }
        return Math.max(free, 0);
    }

    // ---- search and detail ----

    private static JsonElement search(Req r) {
        List<LocalDate> nights = nights(r.str("ArrivalDate"), r.str("DepartureDate"));
        String query = r.str("QueryText");
        List<String> stars = starRates(r.str("StarRate"));
        BigDecimal low = r.str("LowRate").isEmpty() ? null : new BigDecimal(r.str("LowRate"));
        BigDecimal high = r.str("HighRate").isEmpty() ? null : new BigDecimal(r.str("HighRate"));
        double[] position = null;
        if (!r.str("Position").isEmpty()) {
            JsonObject p = JsonParser.parseString(r.str("Position")).getAsJsonObject();
            position = new double[]{p.get("Latitude").getAsDouble(), p.get("Longitude").getAsDouble(), p.get("Radius").getAsDouble()};
        }
        final List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : r.store.list("hotels")) {
            JsonObject h = e.getAsJsonObject();
            double distance = position == null ? 0 : distance(position[0], position[1],
                    h.get("Latitude").getAsDouble(), h.get("Longitude").getAsDouble());
            BigDecimal rate = lowRate(r, h.get("HotelId").getAsString());
            if (matches(r, h, "CityId", "CityId") && matches(r, h, "DistrictId", "DistrictId")
                    && matches(r, h, "BusinessZoneId", "BusinessZoneId") && matches(r, h, "BrandId", "BrandId")
                    && hasAll(h, "Facilities", r.str("Facilities")) && hasAll(h, "Properties", r.str("ProductProperties"))
                    && hasAny(h, "Themes", r.str("ThemeIds"))
                    && (query.isEmpty() || h.get("HotelName").getAsString().contains(query)
                    || h.get("Address").getAsString().contains(query) || query.contains(h.get("District").getAsString()))
                    && (stars == null || stars.contains(h.get("StarRate").getAsString()))
                    && (low == null || rate.compareTo(low) >= 0) && (high == null || rate.compareTo(high) <= 0)
                    && (position == null || distance <= position[2])) {
                JsonObject row = new JsonObject();
                row.addProperty("HotelId", h.get("HotelId").getAsString());
                row.addProperty("HotelName", h.get("HotelName").getAsString());
                row.addProperty("LowRate", money(rate));
                row.addProperty("Distance", Math.round(distance));
                row.add("StarRate", h.get("StarRate"));
                row.add("Category", h.get("Category"));
                row.add("Latitude", h.get("Latitude"));
                row.add("Longitude", h.get("Longitude"));
                row.addProperty("ThumbNailUrl", img(h.get("Thumb").getAsString()));
                row.add("ReviewCount", h.get("ReviewCount"));
                row.add("ReviewScore", h.get("ReviewScore"));
                row.add("HotelFlags", h.get("HotelFlags"));
                found.add(row);
            }
        }
        sort(found, r.str("Sort"));
        JsonArray all = new JsonArray();
        for (JsonObject row : found) {
            all.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.add("Datalist", Store.page(all, Math.max(1, r.num("PageIndex", 1)), r.num("PageSize", 10)));
        return data;
    }

    /** The star ratings a StarRate asks for; null for any ("0", "" and "A" for 不限 and all). */
    private static List<String> starRates(String starRate) {
        if (starRate.isEmpty() || "0".equals(starRate) || "A".equals(starRate)) {
            return null;
        }
        return Arrays.asList(starRate.split(","));
    }

    private static boolean matches(Req r, JsonObject hotel, String param, String field) {
        return r.str(param).isEmpty() || r.str(param).equals(hotel.get(field).getAsString());
    }

    private static boolean hasAll(JsonObject hotel, String field, String wanted) {
        List<String> has = Arrays.asList(hotel.get(field).getAsString().split(","));
        for (String id : wanted.split(",")) {
            if (!id.isEmpty() && !has.contains(id)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasAny(JsonObject hotel, String field, String wanted) {
        if (wanted.isEmpty()) {
            return true;
        }
        List<String> has = Arrays.asList(hotel.get(field).getAsString().split(","));
        for (String id : wanted.split(",")) {
            if (has.contains(id)) {
                return true;
            }
        }
        return false;
    }

    private static void sort(List<JsonObject> rows, final String sort) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                switch (sort) {
                    case "RateAsc":
                        return a.get("LowRate").getAsBigDecimal().compareTo(b.get("LowRate").getAsBigDecimal());
                    case "RateDesc":
                        return b.get("LowRate").getAsBigDecimal().compareTo(a.get("LowRate").getAsBigDecimal());
                    case "StarRankDesc":
                        return Double.compare(b.get("StarRate").getAsDouble(), a.get("StarRate").getAsDouble());
                    case "DistanceAsc":
                        return Long.compare(a.get("Distance").getAsLong(), b.get("Distance").getAsLong());
                    default:
                        return 0;
                }
            }
        });
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Pictures of one kind: the seed keeps how many, they are named after the owner and kind. */
    private static JsonArray pictures(JsonObject owner, String id, String kind) {
        JsonArray out = new JsonArray();
        int count = owner.has("Pictures") && owner.getAsJsonObject("Pictures").has(kind)
                ? owner.getAsJsonObject("Pictures").get(kind).getAsInt() : 0;
        for (int i = 1; i <= count; i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("Url", img("hotel/" + id + "_" + kind.toLowerCase() + i + ".png"));
            picture.addProperty("SizeType", 1);
            picture.addProperty("WaterMark", "");
            out.add(picture);
        }
        return out;
    }

    private static JsonElement detail(Req r) {
        List<LocalDate> nights = nights(r.str("ArrivalDate"), r.str("DepartureDate"));
        JsonObject h = r.store.need("hotels", "HotelId", r.str("HotelIds"), "酒店不存在");
        String hotelId = h.get("HotelId").getAsString();
        JsonObject member = r.memberOrNull();
        JsonObject data = new JsonObject();
        String collection = "";
        if (member != null) {
            for (JsonObject c : rows(r, "hotel_collections", "hotelid", hotelId)) {
                if (c.get("mid").getAsString().equals(member.get("id").getAsString())) {
                    collection = c.get("id").getAsString();
                }
            }
        }
        data.addProperty("collection", collection);
        data.add("Facilities", h.get("Facilities"));

        JsonObject detail = new JsonObject();
        for (String field : new String[]{"HotelName", "Address", "Phone", "Category", "Latitude", "Longitude",
                "Features", "GeneralAmenities", "Traffic"}) {
            detail.add(field, h.get(field));
        }
        detail.addProperty("ThumbNailUrl", img(h.get("Thumb").getAsString()));
        JsonObject review = new JsonObject();
        int count = h.get("ReviewCount").getAsInt();
        int good = h.get("ReviewGood").getAsInt();
        review.addProperty("Count", String.valueOf(count));
        review.addProperty("Good", String.valueOf(good));
        review.addProperty("Poor", h.get("ReviewPoor").getAsString());
        review.addProperty("Score", count == 0 ? "0%" : Math.round(good * 100.0 / count) + "%");
        detail.add("Review", review);
        data.add("Detail", detail);

        JsonObject images = new JsonObject();
        images.add("Room", pictures(h, hotelId, "Room"));
        images.add("Exterior", pictures(h, hotelId, "Exterior"));
        images.add("Restaurant", pictures(h, hotelId, "Restaurant"));
        data.add("Images", images);
        data.add("adv", images.get("Exterior"));

        JsonArray rooms = new JsonArray();
        for (JsonObject room : rows(r, "hotel_rooms", "HotelId", hotelId)) {
            JsonObject out = new JsonObject();
            for (String field : new String[]{"RoomId", "Name", "Floor", "Broadnet", "BedType", "Description",
                    "Comments", "Area", "Capcity"}) {
                out.add(field, room.get(field));
            }
            JsonArray roomImages = pictures(room, room.get("RoomId").getAsString(), "Room");
            out.add("room_images", roomImages);
            out.addProperty("ImageUrl", roomImages.size() > 0 ? roomImages.get(0).getAsJsonObject().get("Url").getAsString() : "");
            JsonArray plans = new JsonArray();
            BigDecimal money = null;
            for (JsonObject plan : rows(r, "hotel_rate_plans", "RoomId", room.get("RoomId").getAsString())) {
                plans.add(ratePlan(r, plan, nights));
                BigDecimal price = plan.get("Price").getAsBigDecimal();
                money = money == null || price.compareTo(money) < 0 ? price : money;
            }
            out.addProperty("money", money == null ? "" : money(money));
            out.add("RatePlans", plans);
            rooms.add(out);
        }
        data.add("Rooms", rooms);
        return data;
    }

    private static JsonObject ratePlan(Req r, JsonObject plan, List<LocalDate> nights) {
        BigDecimal price = plan.get("Price").getAsBigDecimal();
        JsonObject out = new JsonObject();
        out.add("RatePlanId", plan.get("RatePlanId"));
        out.add("RatePlanName", plan.get("RatePlanName"));
        out.add("HotelCode", plan.get("HotelCode"));
        out.add("RoomTypeId", plan.get("RoomId"));
        out.add("CustomerType", plan.get("CustomerType"));
        out.add("InstantConfirmation", plan.get("InstantConfirmation"));
        out.add("IsLastMinuteSale", plan.get("IsLastMinuteSale"));
        out.add("MinDays", plan.get("MinDays"));
        out.add("MaxDays", plan.get("MaxDays"));
        out.addProperty("MinAmount", 1);
        out.addProperty("PaymentType", "Prepay");
        out.addProperty("CurrencyCode", "RMB");
        out.addProperty("Status", true);
        out.addProperty("ShowPrice", money(price));
        out.addProperty("AverageRate", money(price));
        out.addProperty("TotalRate", money(price.multiply(BigDecimal.valueOf(nights.size()))));
        out.addProperty("CurrentAlloment", String.valueOf(available(r, plan, nights, "")));
        out.addProperty("StartTime", nights.get(0).toString());
        out.addProperty("EndTime", nights.get(nights.size() - 1).plusDays(1).toString());
        JsonArray nightly = new JsonArray();
        for (LocalDate night : nights) {
            JsonObject n = new JsonObject();
            n.addProperty("Date", night.toString());
            n.addProperty("Member", money(price));
            n.add("Cost", plan.get("Cost"));
            n.addProperty("Status", true);
            n.addProperty("AddBed", "");
            n.addProperty("coupon", "0");
            nightly.add(n);
        }
        out.add("NightlyRates", nightly);
        return out;
    }

    // ---- favourites ----

    /** A row of a member's list by its id, refused when it is not the member's. */
    private static JsonObject own(Req r, String list, String id, String message) {
        JsonObject row = r.store.need(list, "id", id, message);
        if (!row.get("mid").getAsString().equals(r.member().get("id").getAsString())) {
            throw new ApiError(message);
        }
        return row;
    }

    private static JsonElement collect(Req r) {
        String mid = r.member().get("id").getAsString();
        JsonObject hotel = r.store.need("hotels", "HotelId", r.str("id"), "酒店不存在");
        JsonObject data = new JsonObject();
        for (JsonObject c : rows(r, "hotel_collections", "mid", mid)) {
            if (c.get("hotelid").getAsString().equals(hotel.get("HotelId").getAsString())) {
                data.add("id", c.get("id"));
                return data;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(r.store.nextId("hotel_collections")));
        c.addProperty("mid", mid);
        c.add("hotelid", hotel.get("HotelId"));
        r.store.list("hotel_collections").add(c);
        data.add("id", c.get("id"));
        return data;
    }

    private static JsonElement collections(Req r) {
        String mid = r.member().get("id").getAsString();
        JsonArray all = new JsonArray();
        List<JsonObject> mine = rows(r, "hotel_collections", "mid", mid);
        Collections.reverse(mine);
        for (JsonObject c : mine) {
            JsonObject h = r.store.need("hotels", "HotelId", c.get("hotelid").getAsString(), "酒店不存在");
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.add("hotelid", h.get("HotelId"));
            row.add("hotelname", h.get("HotelName"));
            row.add("address", h.get("Address"));
            row.addProperty("category", h.get("Category").getAsString());
            row.add("features", h.get("Features"));
            row.addProperty("image", img(h.get("Thumb").getAsString()));
            all.add(row);
        }
        int size = r.num("pagesize", r.num("pageSize", 10));
        JsonObject data = new JsonObject();
        data.addProperty("recordCount", all.size());
        data.add("dataList", Store.page(all, r.page(), size));
        return data;
    }

    // ---- booking and orders ----

    private static JsonObject plan(Req r, String ratePlanId) {
        return r.store.need("hotel_rate_plans", "RatePlanId", ratePlanId, "该房价已失效，请重新选择");
    }

    private static JsonElement booking(Req r) {
        JsonObject plan = plan(r, r.str("RatePlanId"));
        JsonObject data = new JsonObject();
        data.addProperty("Amount", available(r, plan, nights(r.str("ArrivalDate"), r.str("DepartureDate")), ""));
        return data;
    }

    /** A name as on an identity card: 2 to 10 Chinese characters, with "·" only inside. */
    private static boolean validName(String name) {
        return name.matches("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,8}[\\u4e00-\\u9fa5]$");
    }

    private static JsonElement nameValidate(Req r) {
        JsonArray out = new JsonArray();
        if (r.params.has("Names") && r.params.get("Names").isJsonArray()) {
            for (JsonElement e : r.params.getAsJsonArray("Names")) {
                JsonObject row = new JsonObject();
                row.addProperty("Name", e.getAsString());
                row.addProperty("IsValid", validName(e.getAsString()));
                out.add(row);
            }
        }
        return out;
    }

    /** Checks an order as hotel/index/validate and hotel/order get it; answers its plan. */
    private static JsonObject checkOrder(Req r) {
        r.member();
        JsonObject plan = plan(r, r.str("RatePlanId"));
        if (!plan.get("HotelId").getAsString().equals(r.str("HotelId"))) {
            throw new ApiError("该房价已失效，请重新选择");
        }
        List<LocalDate> nights = nights(r.str("ArrivalDate"), r.str("DepartureDate"));
        if (nights.size() < plan.get("MinDays").getAsInt() || nights.size() > plan.get("MaxDays").getAsInt()) {
            throw new ApiError("入住天数不符合该房价的要求");
        }
        int rooms = r.num("NumberOfRooms", 0);
        if (rooms < 1) {
            throw new ApiError("请选择房间数");
        }
        if (rooms > available(r, plan, nights, "")) {
            throw new ApiError("房间库存不足，请重新选择房间数");
        }
        JsonArray guests = JsonParser.parseString(r.need("OrderRoom", "请填写入住人")).getAsJsonArray();
        if (guests.size() != rooms) {
            throw new ApiError("每间房需填写一位入住人");
        }
        for (JsonElement g : guests) {
            if (!validName(g.getAsJsonObject().get("name").getAsString())) {
                throw new ApiError("入住人姓名无效");
            }
        }
        JsonObject contact = JsonParser.parseString(r.need("Contact_user", "请填写联系人")).getAsJsonObject();
        if (!contact.get("mobile").getAsString().matches("^1[3-9]\\d{9}$")) {
            throw new ApiError("联系人手机号码有误");
        }
        BigDecimal total = plan.get("Price").getAsBigDecimal().multiply(BigDecimal.valueOf((long) rooms * nights.size()));
        if (r.dec("realPrice") == 0 || new BigDecimal(r.str("realPrice").trim()).compareTo(total) != 0) {
            throw new ApiError("房价已变动，请重新下单");
        }
        return plan;
    }

    private static int createOrder(Req r) {
        JsonObject plan = checkOrder(r);
        JsonObject hotel = r.store.need("hotels", "HotelId", r.str("HotelId"), "酒店不存在");
        JsonObject room = r.store.need("hotel_rooms", "RoomId", plan.get("RoomId").getAsString(), "房型不存在");
        JsonObject contact = JsonParser.parseString(r.str("Contact_user")).getAsJsonObject();
        int id = r.store.nextId("hotel_orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.add("mid", r.member().get("id"));
        order.addProperty("orderid", "H" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        order.add("hotelId", hotel.get("HotelId"));
        order.add("hotelname", hotel.get("HotelName"));
        order.add("address", hotel.get("Address"));
        order.add("phone", hotel.get("Phone"));
        order.add("room_name", room.get("Name"));
        order.add("RatePlanId", plan.get("RatePlanId"));
        order.addProperty("number_rooms", r.num("NumberOfRooms", 1));
        JsonArray roomInfo = new JsonArray();
        for (JsonElement g : JsonParser.parseString(r.str("OrderRoom")).getAsJsonArray()) {
            JsonObject guest = new JsonObject();
            guest.add("name", g.getAsJsonObject().get("name"));
            roomInfo.add(guest);
        }
        order.add("room_info", roomInfo);
        order.add("username", contact.get("name"));
        order.add("mobile", contact.get("mobile"));
        order.addProperty("arrival_date", r.str("ArrivalDate"));
        order.addProperty("departure_date", r.str("DepartureDate"));
        order.addProperty("EarliestArrivalTime", r.str("EarliestArrivalTime"));
        order.addProperty("LatestArrivalTime", r.str("LatestArrivalTime"));
        order.addProperty("realprice", new BigDecimal(r.str("realPrice").trim()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("showstatus", UNPAID);
        r.store.list("hotel_orders").add(order);
        return id;
    }

    private static JsonElement orderInfo(JsonObject order) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"hotelname", "orderid", "arrival_date", "departure_date", "realprice"}) {
            data.add(field, order.get(field));
        }
        return data;
    }

    private static JsonElement skuValidate(Req r) {
        JsonObject order = own(r, "hotel_orders", r.str("OrderId"), "订单不存在");
        JsonObject plan = plan(r, order.get("RatePlanId").getAsString());
        int free = available(r, plan, nights(order.get("arrival_date").getAsString(), order.get("departure_date").getAsString()),
                order.get("id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("IsOK", free >= order.get("number_rooms").getAsInt());
        return data;
    }

    /** The charge of an unpaid order for the payment SDK (amount in fen). */
    private static JsonElement payCreate(Req r) {
        JsonObject order = own(r, "hotel_orders", r.str("orderid"), "订单不存在");
        if (!UNPAID.equals(order.get("showstatus").getAsString())) {
            throw new ApiError("该订单不能支付");
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_hotel_" + order.get("id").getAsString());
        charge.addProperty("object", "charge");
        charge.addProperty("channel", r.need("channel", "请选择支付方式"));
        charge.add("order_no", order.get("orderid"));
        charge.addProperty("amount", order.get("realprice").getAsBigDecimal().movePointRight(2).intValue());
        charge.addProperty("currency", "cny");
        charge.add("subject", order.get("hotelname"));
        charge.addProperty("body", "酒店预订");
        charge.addProperty("paid", false);
        return charge;
    }

    private static JsonElement orders(Req r) {
        String mid = r.member().get("id").getAsString();
        String status = r.str("status");
        JsonArray all = new JsonArray();
        List<JsonObject> mine = rows(r, "hotel_orders", "mid", mid);
        Collections.reverse(mine);
        for (JsonObject order : mine) {
            boolean cancelled = CANCELLED.equals(order.get("showstatus").getAsString());
            if ("effective".equals(status) && cancelled || "cancel".equals(status) && !cancelled) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "hotelId", "showstatus", "hotelname", "realprice", "arrival_date", "departure_date"}) {
                row.add(field, order.get(field));
            }
            all.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("recordCount", all.size());
        data.add("dataList", Store.page(all, r.page(), r.num("pageSize", 10)));
        return data;
    }

    private static JsonElement orderDetail(JsonObject order) {
        JsonObject data = new JsonObject();
        JsonObject hotel = new JsonObject();
        hotel.add("Name", order.get("hotelname"));
        hotel.add("Address", order.get("address"));
        hotel.add("Phone", order.get("phone"));
        data.add("OrderHotel", hotel);
        for (String field : new String[]{"room_name", "number_rooms", "room_info", "username", "mobile", "arrival_date",
                "departure_date", "LatestArrivalTime", "realprice"}) {
            data.add(field, order.get(field));
        }
        return data;
    }

    private static JsonElement cancelOrder(Req r) {
        JsonObject order = own(r, "hotel_orders", r.str("OrderId"), "订单不存在");
        if (!UNPAID.equals(order.get("showstatus").getAsString())) {
            throw new ApiError("该订单不能取消");
        }
        order.addProperty("showstatus", CANCELLED);
        order.addProperty("CancelCode", r.need("CancelCode", "请选择取消原因"));
        order.addProperty("Reason", r.str("Reason"));
        return null;
    }

    // ---- guests ----

    private static JsonElement guests(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : rows(r, "hotel_guests", "mid", r.member().get("id").getAsString())) {
            JsonObject row = new JsonObject();
            row.add("id", g.get("id"));
            row.add("name", g.get("name"));
            out.add(row);
        }
        return out;
    }

    private static JsonElement addGuest(Req r) {
        String mid = r.member().get("id").getAsString();
        String name = r.need("username", "请输入入住人姓名");
        if (!validName(name)) {
            throw new ApiError("入住人姓名无效");
        }
        for (JsonObject g : rows(r, "hotel_guests", "mid", mid)) {
            if (g.get("name").getAsString().equals(name)) {
                throw new ApiError("该入住人已存在");
            }
        }
        JsonObject guest = new JsonObject();
        guest.addProperty("id", String.valueOf(r.store.nextId("hotel_guests")));
        guest.addProperty("mid", mid);
        guest.addProperty("name", name);
        r.store.list("hotel_guests").add(guest);
        return null;
    }
}
