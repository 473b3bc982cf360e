/* Part of the backend stand-in (see BackendServer): phone credit, data plan and fuel-card recharge. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

/**
 * The recharge options (seed "recharge_items": type "0" phone credit, "2" data plan, "1" fuel card
 * with its card kind yk_type) and the recharges the member places. A recharge is a direct-charge
 * shop order ("orders" row with recharge "1"), so the payment screen loads and pays it through
 * order/pay like any order and it shows in the member's orders.
 */
class RechargeApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "recharge/index/phone":
                return items(r);
            case "recharge/telrecharge/post-recharge":
                return order(r, "0", "话费充值");
            case "recharge/telrecharge/postflow":
                return order(r, "2", "流量充值");
            case "recharge/telrecharge/postoil":
                return order(r, "1", "加油卡充值");
            default:
                return Api.NOT_MINE;
        }
    }

    private static JsonElement items(Req r) {
        String type = r.str("type");
        phone(r, "phone");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list("recharge_items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("type").getAsString().equals(type)
                    && (!"1".equals(type) || item.get("yk_type").getAsString().equals(r.str("yk_type")))) {
                out.add(AirApi.pick(item, "id", "price", "describe"));
            }
        }
        return out;
    }

    /** Places a recharge of the option for the phone (a fuel card also names its holder and number). */
    private static JsonElement order(Req r, String type, String title) {
        JsonObject member = r.member();
        String phone = phone(r, "recharge_phone");
        JsonObject item = r.store.find("recharge_items", "id", r.str("recharge_id"));
        if (item == null || !item.get("type").getAsString().equals(type)) {
            throw new ApiError("充值项不存在");
        }
        String price = AirApi.money(item.get("price").getAsDouble());
        int id = r.store.nextId("orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.add("mid", member.get("id"));
        order.addProperty("ordersn", "CZ" + AirApi.format(System.currentTimeMillis() / 1000, "yyyyMMdd")
                + String.format(Locale.US, "%06d", id));
        order.addProperty("storeid", "");
        order.addProperty("status", "0");
        order.addProperty("goodsprice", price);
        order.addProperty("cut", "0.00");
        order.addProperty("postage", "0.00");
        order.addProperty("price", price);
        order.addProperty("deductcredit", "0.00");
        order.addProperty("remark", "");
        order.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("ordertype", "0");
        order.addProperty("recharge", "1");
        order.addProperty("iscomment", "0");
        order.addProperty("express", "");
        order.addProperty("expresssn", "");
        order.addProperty("recharge_phone", phone);
        order.add("recharge_id", item.get("id"));
        if ("1".equals(type)) {
            order.addProperty("username", r.need("username", "请输入姓名"));
            order.addProperty("oil_card", r.need("oil_card", "请输入加油卡号"));
        }
        JsonObject snapshot = new JsonObject();
        snapshot.addProperty("title", title + " " + phone + " " + item.get("describe").getAsString());
        snapshot.addProperty("thumb", "img/recharge.png");
        snapshot.addProperty("marketprice", price);
        JsonObject line = new JsonObject();
        line.addProperty("goodsid", "");
        line.addProperty("optionid", "0");
        line.addProperty("optionname", "");
        line.addProperty("price", price);
        line.addProperty("total", "1");
        line.add("goods", snapshot);
        JsonArray goods = new JsonArray();
        goods.add(line);
        order.add("goods", goods);
        r.store.list("orders").add(order);
        return new JsonPrimitive(id);
    }

    private static String phone(Req r, String key) {
        String phone = r.need(key, "请输入手机号码");
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            throw new ApiError("请输入正确的手机号");
        }
        return phone;
    }
}
