/* Part of the backend stand-in (see BackendServer): the Taobao rebate module, under releaseTaobaoUrl. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Taobao goods with their rebate rate ("tbk_goods") and the Taobao orders reported to the rebate
 * service ("tbk_orders": status 0 under review, 1 credited, -1 invalid; an order with no "mid" is
 * not yet attached to a member). These calls carry the member id, not a token.
 */
class TaobaoApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "taobao/goods":
                return goods(r);
            case "taobao/findByMid":
                return findByMid(r);
            case "taobao/rate":
                return rate(r);
            case "taobao/order":
                return attachOrder(r);
            default:
                return Api.NOT_MINE;
        }
    }

    /** p is the Base64 of {"pageNo","pageSize","title"}: one page of the goods whose title holds the words. */
    private static JsonElement goods(Req r) {
        JsonObject query;
        try {
            query = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(r.str("p")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IllegalArgumentException | JsonParseException | IllegalStateException e) {
            throw new ApiError("参数错误");
        }
        String title = query.has("title") && !query.get("title").isJsonNull() ? query.get("title").getAsString().trim() : "";
        JsonArray found = new JsonArray();
        for (JsonElement e : r.store.list("tbk_goods")) {
            JsonObject item = e.getAsJsonObject();
            boolean all = true;
            for (String word : title.split("\\s+")) {
                all &= item.get("title").getAsString().toLowerCase().contains(word.toLowerCase());
            }
            if (all) {
                found.add(item);
            }
        }
        int pageNo = query.has("pageNo") ? query.get("pageNo").getAsInt() : 1;
        int pageSize = query.has("pageSize") ? query.get("pageSize").getAsInt() : 10;
        return Store.page(found, Math.max(1, pageNo), pageSize);
    }

    /** The member's orders, newest first, of one status ("" all), a page at a time, with their count. */
    private static JsonElement findByMid(Req r) {
        String mid = r.need("mid", "缺少会员ID");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : r.store.list("tbk_orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("mid").getAsString().equals(mid)
                    && (r.str("status").isEmpty() || order.get("status").getAsString().equals(r.str("status")))) {
                mine.add(order);
            }
        }
        Collections.sort(mine, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("createtime").getAsLong(), a.get("createtime").getAsLong());
            }
        });
        JsonArray rows = new JsonArray();
        for (JsonObject order : mine) {
            rows.add(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("result", Store.page(rows, Math.max(1, r.num("pageNo", 1)), r.num("pageSize", 10)));
        return data;
    }

    /** Whether the item earns a rebate: {"bool": true} for a known item with a rate above 0. */
    private static JsonElement rate(Req r) {
        JsonObject item = r.store.find("tbk_goods", "num_iid", r.str("shopId"));
        JsonObject data = new JsonObject();
        data.addProperty("bool", item != null && Double.parseDouble(item.get("rate").getAsString()) > 0);
        return data;
    }

    /** orderId is {"mid","taobaosn","mobile","device"}: attaches the paid Taobao order to the member, under review. */
    private static JsonElement attachOrder(Req r) {
        JsonObject paid;
        try {
            paid = JsonParser.parseString(r.str("orderId")).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError("参数错误");
        }
        String taobaosn = paid.has("taobaosn") ? paid.get("taobaosn").getAsString() : "";
        String mid = paid.has("mid") ? paid.get("mid").getAsString() : "";
        if (taobaosn.isEmpty() || mid.isEmpty()) {
            throw new ApiError("参数错误");
        }
        JsonObject order = r.store.find("tbk_orders", "taobaosn", taobaosn);
        if (order == null) {
            order = new JsonObject();
            order.addProperty("taobaosn", taobaosn);
            order.addProperty("title", "");
            order.addProperty("img", "");
            order.addProperty("price", 0);
            order.addProperty("status", 0);
            order.addProperty("createtime", System.currentTimeMillis());
            r.store.list("tbk_orders").add(order);
        } else if (!order.get("mid").getAsString().isEmpty()) {
            throw new ApiError("订单已被关联");
        }
        order.addProperty("mid", mid);
        order.add("mobile", paid.get("mobile"));
        order.add("device", paid.get("device"));
        return null;
    }
}
