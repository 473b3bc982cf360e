/* Part of the backend stand-in (see BackendServer): the car-insurance module. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Insurers, the cover items (seed "insurance_items"), and the member's applications: an application
 * ("insurance/confirm") waits with status "0" until the insurer quotes it; then "1" can be paid, "2"
 * is being issued, "-1" failed and "3" is an issued policy.
 */
class InsuranceApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "insurance/index":
                return r.store.list("insurers");
            case "insurance/index/items":
                return r.store.db.get("insurance_items");
            case "insurance/confirm":
                return confirm(r);
            case "insurance/order":
                return orders(r);
            case "insurance/order/details":
                return details(r);
            case "insurance/order/order-info":
                return info(r, payable(r, r.str("id")));
            case "insurance/order/address":
                return address(r);
            case "insurance/pay/create": {
                JsonObject order = payable(r, r.str("orderid"));
                return AirApi.charge(r, order.get("ordersn").getAsString(), order.get("price").getAsDouble(), "车险保单");
            }
            default:
                return Api.NOT_MINE;
        }
    }

    /** Files the application of the draft sent as "basic"; the price follows from the insurer's quote. */
    private static JsonElement confirm(Req r) {
        JsonObject member = r.member();
        JsonObject basic = JsonParser.parseString(r.need("basic", "投保信息不能为空")).getAsJsonObject();
        String insurer = basic.has("insurance_id") ? basic.get("insurance_id").getAsString() : "";
        r.store.need("insurers", "id", insurer, "请先选择保险公司");
        for (String key : new String[]{"username", "phone", "id_number", "plate_number", "frame_number", "engine_number"}) {
            if (!basic.has(key) || basic.get(key).getAsString().isEmpty()) {
                throw new ApiError("投保信息不完整");
            }
        }
        String id = String.valueOf(r.store.nextId("insurance_orders"));
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.add("mid", member.get("id"));
        order.addProperty("insurance_id", insurer);
        order.addProperty("ordersn", "BX" + System.currentTimeMillis() / 1000 + id);
        order.addProperty("status", "0");
        order.addProperty("price", "");
        order.addProperty("policy", "");
        order.addProperty("onsettime", "");
        order.addProperty("endtime", "");
        order.addProperty("addressid", "");
        order.add("basic", basic);
        r.store.list("insurance_orders").add(order);
        return null;
    }

    /** Status "0" lists what is still open (newest first), "1" the issued policies. */
    private static JsonElement orders(Req r) {
        boolean finished = "1".equals(r.str("status"));
        JsonArray mine = AirApi.mine(r, "insurance_orders");
        JsonArray chosen = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject order = mine.get(i).getAsJsonObject();
            if ("3".equals(order.get("status").getAsString()) == finished) {
                JsonObject row = AirApi.pick(order, "id", "status", "price", "policy");
                JsonObject basic = order.getAsJsonObject("basic");
                row.add("plate_number", basic.get("plate_number"));
                row.add("engine_number", basic.get("engine_number"));
                row.add("frame_number", basic.get("frame_number"));
                row.add("logo", insurer(r, order).get("logo"));
                chosen.add(row);
            }
        }
        return AirApi.pageOf(chosen.size(), Store.page(chosen, r.page(), r.num("pageSize", 10)));
    }

    /** The policy's items by name, with what was chosen for each ("(不计免赔)" when that was taken). */
    private static JsonElement details(Req r) {
        JsonObject order = AirApi.own(r, "insurance_orders", r.str("id"), "保单不存在");
        JsonObject basic = order.getAsJsonObject("basic");
        JsonObject items = new JsonObject();
        JsonObject all = r.store.db.getAsJsonObject("insurance_items");
        for (String group : new String[]{"compulsory", "additional"}) {
            for (JsonElement e : all.getAsJsonArray(group)) {
                JsonObject item = e.getAsJsonObject();
                String key = item.get("key").getAsString();
                if (basic.has(key)) {
                    String[] value = basic.get(key).getAsString().split(",");
                    items.addProperty(item.get("name").getAsString(),
                            value.length > 1 && "1".equals(value[1]) ? value[0] + "(不计免赔)" : value[0]);
                }
            }
        }
        JsonObject data = AirApi.pick(order, "insurance_id", "status", "policy", "price", "onsettime", "endtime");
        data.add("policy_item", items);
        data.add("title", insurer(r, order).get("title"));
        data.add("mobile", basic.get("phone"));
        return data;
    }

    private static JsonObject info(Req r, JsonObject order) {
        JsonObject data = new JsonObject();
        data.add("order", AirApi.pick(order, "id", "ordersn", "price"));
        JsonObject address = order.get("addressid").getAsString().isEmpty() ? null
                : r.store.find(ADDRESSES, "id", order.get("addressid").getAsString());
        data.add("address", address == null ? null : addressBean(address));
        return data;
    }

    /** Sends the policy to one of the member's shop addresses. */
    private static JsonElement address(Req r) {
        JsonObject order = payable(r, r.str("id"));
        JsonObject address = AirApi.own(r, ADDRESSES, r.str("addressid"), "收货地址不存在");
        order.add("addressid", address.get("id"));
        return addressBean(address);
    }

    /** The member's shop addresses (kept by the address book's area). */
    private static final String ADDRESSES = "addresses";

    private static JsonObject addressBean(JsonObject address) {
        return AirApi.pick(address, "id", "realname", "mobile", "province", "city", "area", "address");
    }

    /** The member's quoted, unpaid order; code 1008 when it can't be paid. */
    private static JsonObject payable(Req r, String id) {
        JsonObject order = AirApi.own(r, "insurance_orders", id, "保单不存在");
        if (!"1".equals(order.get("status").getAsString())) {
            throw new ApiError(1008, "该保单暂不能支付");
        }
        return order;
    }

    private static JsonObject insurer(Req r, JsonObject order) {
        return r.store.need("insurers", "id", order.get("insurance_id").getAsString(), "保险公司不存在");
    }
}
