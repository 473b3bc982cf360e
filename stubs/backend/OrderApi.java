/* Part of the backend stand-in (see BackendServer): cart, confirm order, pay, VIP, weibi top-up and orders after purchase. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Cart lines are "carts" rows {mid, goodsid, storeid, optionid, total}; orders are "orders" rows
 * with the address and goods copied at purchase. Order status: -1 cancelled, 0 unpaid, 1 paid,
 * 2 shipped, 3 received; iscomment 0 none, 1 commented, 2 commented again. A member's weibi
 * balance is its "credit2". Payments answer a Ping++ charge built from the order; the payment
 * service tells the server nothing back, so only a weibi deduction that covers the whole price
 * pays an order here (answered with code 4396).
 */
class OrderApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "shop/cart":
                return cart(r);
            case "shop/cart/set-total":
                return setCartTotal(r);
            case "shop/cart/remove":
                return removeFromCart(r);
            case "order/confirm":
                return confirm(r);
            case "order/create":
                return create(r);
            case "order/pay":
                return payInfo(r);
            case "order/pay/create":
                return payOrder(r);
            case "member/level":
                return level(r);
            case "member/level/upgrade":
                return upgrade(r);
            case "member/level/pay":
                return charge(unpaid(r, "level_orders"), r.str("channel"), "会员升级");
            case "member/payment":
                return weibiPayment(r);
            case "member/pay/create":
                return charge(unpaid(r, "weibi_payments"), r.str("channel"), "微币充值");
            case "order/list":
                return orderList(r);
            case "order/detail":
                return orderDetail(r);
            case "order/op/cancel":
                return cancel(r);
            case "order/op/complete":
                return changeStatus(r, "2", "3");
            case "order/op/delete":
                return delete(r);
            case "order/comment":
                return comment(r);
            case "express/kdniao":
                return express(r);
            default:
                return Api.NOT_MINE;
        }
    }

    // ---- cart ----

    /** The member's cart, grouped by store in the order the stores first appear. */
    private static JsonElement cart(Req r) {
        String mid = id(r.member());
        JsonArray groups = new JsonArray();
        for (JsonElement e : r.store.list("carts")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject goods = r.store.find("goods", "id", text(row, "goodsid"));
            if (!mid.equals(text(row, "mid")) || goods == null) {
                continue;
            }
            JsonObject option = option(goods, text(row, "optionid"));
            JsonObject line = new JsonObject();
            line.addProperty("goodsid", text(goods, "id"));
            line.addProperty("storeid", text(goods, "storeid"));
            line.addProperty("title", text(goods, "title"));
            line.addProperty("thumb", text(goods, "thumb"));
            line.addProperty("total", (int) number(row, "total"));
            line.addProperty("marketprice", price(goods, option));
            line.addProperty("stock", String.valueOf(stock(goods, option)));
            line.addProperty("optionid", option == null ? "0" : text(option, "id"));
            line.addProperty("optiontitle", option == null ? "" : text(option, "title"));
            line.addProperty("optionstock", option == null ? "" : text(option, "stock"));
            line.addProperty("type", text(goods, "type"));
            storeGroup(r, groups, text(goods, "storeid")).getAsJsonArray("goods").add(line);
        }
        return groups;
    }

    private static JsonObject storeGroup(Req r, JsonArray groups, String storeId) {
        for (JsonElement e : groups) {
            if (storeId.equals(text(e.getAsJsonObject().getAsJsonObject("store"), "id"))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject storeRow = r.store.find("stores", "id", storeId);
        JsonObject store = new JsonObject();
        store.addProperty("id", storeId);
        store.addProperty("storename", storeRow == null ? "" : text(storeRow, "storename"));
        store.add("active_content", storeRow == null || !storeRow.has("active_content")
                ? new JsonArray() : storeRow.get("active_content"));
        JsonObject group = new JsonObject();
        group.add("store", store);
        group.add("goods", new JsonArray());
        groups.add(group);
        return group;
    }

    private static JsonElement setCartTotal(Req r) {
        JsonObject row = cartRow(r, r.str("goodsid"), r.str("optionid"));
        JsonObject goods = r.store.need("goods", "id", r.str("goodsid"), "商品已下架");
        int total = r.num("total", 0);
        if (total < 1) {
            throw new ApiError("购买数量不能小于1");
        }
        if (total > stock(goods, option(goods, r.str("optionid")))) {
            throw new ApiError("库存不足");
        }
        row.addProperty("total", String.valueOf(total));
        return null;
    }

    /** ids: a JSON array of "goodsId_optionId". */
    private static JsonElement removeFromCart(Req r) {
        for (JsonElement id : JsonParser.parseString(r.need("ids", "请选择要移除的商品")).getAsJsonArray()) {
            String[] key = id.getAsString().split("_", 2);
            r.store.list("carts").remove(cartRow(r, key[0], key.length > 1 ? key[1] : "0"));
        }
        return null;
    }

    private static JsonObject cartRow(Req r, String goodsId, String optionId) {
        JsonObject row = findCartRow(r, goodsId, optionId);
        if (row == null) {
            throw new ApiError("购物车中没有该商品");
        }
        return row;
    }

    private static JsonObject findCartRow(Req r, String goodsId, String optionId) {
        for (JsonElement e : r.store.list("carts")) {
            JsonObject row = e.getAsJsonObject();
            if (id(r.member()).equals(text(row, "mid")) && goodsId.equals(text(row, "goodsid"))
                    && optionKey(optionId).equals(optionKey(text(row, "optionid")))) {
                return row;
            }
        }
        return null;
    }

    // ---- confirm and create an order ----

    /** One line to buy: the goods, its option (or null) and the count. */
    private static final class Line {
        JsonObject goods;
        JsonObject option;
        int total;
    }

    /** "goodsid,optionid,total|..."; goods that are gone are left out. */
    private static List<Line> lines(Req r, String spec) {
        List<Line> lines = new ArrayList<>();
        for (String part : spec.split("\\|")) {
            String[] f = part.split(",");
            JsonObject goods = f.length < 3 ? null : r.store.find("goods", "id", f[0]);
            if (goods == null) {
                continue;
            }
            Line line = new Line();
            line.goods = goods;
            line.option = option(goods, f[1]);
            line.total = Math.max(1, (int) num(f[2]));
            if (line.total > stock(goods, line.option)) {
                throw new ApiError(text(goods, "title") + " 库存不足");
            }
            lines.add(line);
        }
        return lines;
    }

    private static List<Line> requestLines(Req r) {
        return lines(r, "1".equals(r.str("fromcart")) ? r.str("goods")
                : r.str("goodsid") + "," + r.str("optionid") + "," + r.str("total"));
    }

    /** Weibi a member may use: all of it up to the price, when both reach 100. */
    private static double usableWeibi(JsonObject member, double goodsPrice, double credit) {
        double balance = number(member, "credit2");
        return credit > 0 || goodsPrice < 100 || balance < 100 ? 0 : Math.min(balance, goodsPrice);
    }

    private static JsonElement confirm(Req r) {
        JsonObject member = r.member();
        List<Line> lines = requestLines(r);
        double goodsPrice = 0;
        double credit = 0;
        int count = 0;
        JsonArray goods = new JsonArray();
        for (Line line : lines) {
            goodsPrice += num(price(line.goods, line.option)) * line.total;
            credit += number(line.goods, "credit") * line.total;
            count += line.total;
            JsonObject g = new JsonObject();
            g.addProperty("id", text(line.goods, "id"));
            g.addProperty("optionid", line.option == null ? "0" : text(line.option, "id"));
            g.addProperty("optiontitle", line.option == null ? "" : text(line.option, "title"));
            g.addProperty("title", text(line.goods, "title"));
            g.addProperty("thumb", text(line.goods, "thumb"));
            g.addProperty("total", String.valueOf(line.total));
            g.addProperty("marketprice", price(line.goods, line.option));
            g.addProperty("productprice", text(line.goods, "productprice"));
            g.addProperty("credit", money(number(line.goods, "credit")));
            goods.add(g);
        }
        JsonObject data = new JsonObject();
        data.add("address", address(r, r.str("address_id")));
        if (lines.isEmpty()) {
            data.add("store", JsonNull.INSTANCE);
        } else {
            JsonObject store = new JsonObject();
            String storeId = text(lines.get(0).goods, "storeid");
            JsonObject storeRow = r.store.find("stores", "id", storeId);
            store.addProperty("id", storeId);
            store.addProperty("storename", storeRow == null ? "" : text(storeRow, "storename"));
            data.add("store", store);
            data.add("active_content", storeRow == null || !storeRow.has("active_content")
                    ? new JsonArray() : storeRow.get("active_content"));
        }
        data.add("goods", goods);
        data.addProperty("goodsprice", money(goodsPrice));
        data.addProperty("total", count);
        data.addProperty("deductcredit", credit);
        data.addProperty("deductcredit2", money(usableWeibi(member, goodsPrice, credit)));
        data.addProperty("dis_price", "快递免邮");
        return data;
    }

    /** The member's address by id, else their default one, else the first; JSON null when none. */
    private static JsonElement address(Req r, String addressId) {
        JsonObject found = null;
        for (JsonElement e : r.store.list("addresses")) {
            JsonObject row = e.getAsJsonObject();
            if (!id(r.member()).equals(text(row, "mid"))) {
                continue;
            }
            boolean wanted = addressId.isEmpty() ? found == null || "1".equals(text(row, "isdefault"))
                    : addressId.equals(text(row, "id"));
            if (wanted) {
                found = row;
            }
        }
        if (found == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject address = new JsonObject();
        for (String key : new String[]{"id", "realname", "mobile", "province", "city", "area", "address"}) {
            address.addProperty(key, text(found, key));
        }
        return address;
    }

    private static JsonElement create(Req r) {
        JsonObject member = r.member();
        JsonElement address = address(r, r.need("addressid", "还未添加收货地址"));
        if (address.isJsonNull()) {
            throw new ApiError("收货地址不存在");
        }
        List<Line> lines = requestLines(r);
        if (lines.isEmpty()) {
            throw new ApiError("下单失败，所购商品可能已下架");
        }
        double goodsPrice = 0;
        double credit = 0;
        JsonArray goods = new JsonArray();
        for (Line line : lines) {
            String price = price(line.goods, line.option);
            goodsPrice += num(price) * line.total;
            credit += number(line.goods, "credit") * line.total;
            JsonObject snapshot = new JsonObject();
            snapshot.addProperty("title", text(line.goods, "title"));
            snapshot.addProperty("thumb", text(line.goods, "thumb"));
            snapshot.addProperty("marketprice", price);
            JsonObject g = new JsonObject();
            g.addProperty("goodsid", text(line.goods, "id"));
            g.addProperty("optionid", line.option == null ? "0" : text(line.option, "id"));
            g.addProperty("optionname", line.option == null ? "" : text(line.option, "title"));
            g.addProperty("price", money(num(price) * line.total));
            g.addProperty("total", String.valueOf(line.total));
            g.add("goods", snapshot);
            goods.add(g);
            addStock(line.goods, line.option, -line.total);
            if ("1".equals(r.str("fromcart"))) {
                r.store.list("carts").remove(findCartRow(r, text(line.goods, "id"), text(g, "optionid")));
            }
        }
        JsonObject order = new JsonObject();
        int id = r.store.nextId("orders");
        order.addProperty("id", String.valueOf(id));
        order.addProperty("mid", id(member));
        order.addProperty("ordersn", "SH" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
                + String.format(Locale.US, "%06d", id));
        double cut = "1".equals(r.str("credit2")) ? usableWeibi(member, goodsPrice, credit) : 0;
        useWeibi(r, order, -cut, "购物抵扣");
        order.addProperty("storeid", text(lines.get(0).goods, "storeid"));
        order.addProperty("status", "0");
        order.addProperty("goodsprice", money(goodsPrice));
        order.addProperty("cut", money(cut));
        order.addProperty("postage", "0.00");
        order.addProperty("price", money(goodsPrice - cut));
        order.addProperty("deductcredit", money(credit));
        order.addProperty("remark", r.str("remark"));
        order.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("ordertype", "0");
        order.addProperty("recharge", "0");
        order.addProperty("iscomment", "0");
        order.addProperty("express", "");
        order.addProperty("expresssn", "");
        order.add("address", address);
        order.add("goods", goods);
        r.store.list("orders").add(order);
        return new JsonPrimitive(id);
    }

    // ---- pay ----

    private static JsonElement payInfo(Req r) {
        JsonObject order = unpaid(r, "orders");
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "ordersn", "price", "goodsprice"}) {
            info.addProperty(key, text(order, key));
        }
        JsonObject data = new JsonObject();
        data.add("order", info);
        return data;
    }

    private static JsonElement payOrder(Req r) {
        JsonObject order = unpaid(r, "orders");
        if (number(order, "price") <= 0) {
            order.addProperty("status", "1");
            throw new ApiError(4396, "订单已使用微币支付");
        }
        return charge(order, r.str("channel"), "微返订单" + text(order, "ordersn"));
    }

    /** The member's row of the list with id "orderid", still unpaid. */
    private static JsonObject unpaid(Req r, String list) {
        JsonObject row = mine(r, list, r.str("orderid"));
        if (!"0".equals(text(row, "status"))) {
            throw new ApiError("订单已支付或已关闭");
        }
        return row;
    }

    /** A Ping++ charge for the row's "price", which the payment SDK takes as it is. */
    private static JsonElement charge(JsonObject row, String channel, String subject) {
        String orderNo = text(row, row.has("ordersn") ? "ordersn" : "logno");
        // The credential built here holds only the order number and the amount in fen under the
        // channel's key, and the charge says livemode false and paid false, unlike a charge from
        // Ping++, whose credential carries the signed payment parameters that the channel's app or
        // SDK needs to start a payment.
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        JsonObject channelCredential = new JsonObject();
        channelCredential.addProperty("order_no", orderNo);
        channelCredential.addProperty("amount", Math.round(number(row, "price") * 100));
        credential.add(channel, channelCredential);
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + orderNo);
        charge.addProperty("object", "charge");
        charge.addProperty("livemode", false);
        charge.addProperty("paid", false);
        charge.addProperty("channel", channel);
        charge.addProperty("order_no", orderNo);
        charge.addProperty("amount", Math.round(number(row, "price") * 100));
        charge.addProperty("currency", "cny");
        charge.addProperty("subject", subject);
        charge.add("credential", credential);
        return charge;
    }

    // ---- VIP and weibi ----

    /** The VIP screen counts from level "0" (no VIP); time is the VIP's end ("0" = for good). */
    private static JsonElement level(Req r) {
        JsonObject member = r.member();
        JsonObject data = new JsonObject();
        data.addProperty("level", number(member, "level") < 2 ? "0" : text(member, "level"));
        data.addProperty("time", text(member, "vip_time"));
        return data;
    }

    /** An upgrade order for a plan of "member_levels" (type 1-3 VIP, 4 city agent). */
    private static JsonElement upgrade(Req r) {
        JsonObject member = r.member();
        JsonObject plan = r.store.need("member_levels", "type", r.str("type"), "没有这种会员套餐");
        if (number(member, "level") >= number(plan, "level") && "0".equals(text(member, "vip_time"))) {
            throw new ApiError("您已是" + text(member, "levelname"));
        }
        JsonObject order = new JsonObject();
        int id = r.store.nextId("level_orders");
        order.addProperty("id", String.valueOf(id));
        order.addProperty("mid", id(member));
        order.addProperty("ordersn", "VIP" + String.format(Locale.US, "%08d", id));
        order.addProperty("type", text(plan, "type"));
        order.addProperty("price", text(plan, "price"));
        order.addProperty("status", "0");
        r.store.list("level_orders").add(order);
        JsonObject data = new JsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("price", text(plan, "price"));
        data.add("order", answer);
        JsonObject level = new JsonObject();
        level.addProperty("level", text(plan, "levelname"));
        data.add("level", level);
        return data;
    }

    /** A weibi top-up of "money" yuan, paid through member/pay/create. */
    private static JsonElement weibiPayment(Req r) {
        double money = r.dec("money");
        if (money <= 0) {
            throw new ApiError("请输入金额");
        }
        JsonObject payment = new JsonObject();
        int id = r.store.nextId("weibi_payments");
        payment.addProperty("id", String.valueOf(id));
        payment.addProperty("mid", id(r.member()));
        payment.addProperty("logno", "WB" + String.format(Locale.US, "%08d", id));
        payment.addProperty("price", money(money));
        payment.addProperty("status", "0");
        r.store.list("weibi_payments").add(payment);
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(id));
        data.addProperty("logno", text(payment, "logno"));
        data.addProperty("money", money(money));
        return data;
    }

    // ---- orders after purchase ----

    private static JsonElement orderList(Req r) {
        JsonArray all = new JsonArray();
        for (JsonElement e : r.store.mine("orders", r.member())) {
            JsonObject order = e.getAsJsonObject();
            if (!order.has("deleted") && !"-1".equals(text(order, "status"))
                    && (r.str("status").isEmpty() || r.str("status").equals(text(order, "status")))) {
                JsonObject row = copy(order, "id", "storeid", "status", "price", "ordertype", "recharge",
                        "iscomment", "express", "expresssn");
                JsonObject store = new JsonObject();
                store.addProperty("id", text(order, "storeid"));
                store.addProperty("storename", storeField(r, order, "storename"));
                row.add("store", store);
                row.add("ordergoods", order.get("goods"));
                all.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("recordCount", String.valueOf(all.size()));
        data.add("dataList", Store.page(all, r.page(), r.num("pagesize", 10)));
        return data;
    }

    private static JsonElement orderDetail(Req r) {
        JsonObject order = mine(r, "orders", r.str("orderid"));
        JsonObject info = copy(order, "id", "ordersn", "status", "price", "storeid", "createtime", "express",
                "expresssn", "recharge", "iscomment", "cut", "postage");
        info.add("address", order.get("address"));
        JsonObject store = new JsonObject();
        store.addProperty("storename", storeField(r, order, "storename"));
        store.addProperty("phone", storeField(r, order, "phone"));
        JsonObject data = new JsonObject();
        data.add("order", info);
        data.add("store", store);
        data.add("goods", order.get("goods"));
        return data;
    }

    /** Cancels an unpaid order: the stock and the weibi it used come back. */
    private static JsonElement cancel(Req r) {
        JsonObject order = mine(r, "orders", r.str("orderid"));
        changeStatus(r, "0", "-1");
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject goods = r.store.find("goods", "id", text(g, "goodsid"));
            if (goods != null) {
                addStock(goods, option(goods, text(g, "optionid")), (int) number(g, "total"));
            }
        }
        useWeibi(r, order, number(order, "cut"), "取消订单退还");
        return null;
    }

    /** Changes the member's weibi for an order and logs it where the assets screens read ("credit_logs"). */
    private static void useWeibi(Req r, JsonObject order, double amount, String remark) {
        if (amount == 0) {
            return;
        }
        r.member().addProperty("credit2", money(number(r.member(), "credit2") + amount));
        JsonObject log = new JsonObject();
        log.addProperty("mid", id(r.member()));
        log.addProperty("type", "1");
        log.addProperty("remark", remark);
        log.addProperty("ordersn", text(order, "ordersn"));
        log.addProperty("credits", (amount > 0 ? "+" : "") + money(amount));
        log.addProperty("createtime", System.currentTimeMillis() / 1000);
        r.store.list("credit_logs").add(log);
    }

    private static JsonElement changeStatus(Req r, String from, String to) {
        JsonObject order = mine(r, "orders", r.str("orderid"));
        if (!from.equals(text(order, "status"))) {
            throw new ApiError("订单状态已改变，请刷新");
        }
        order.addProperty("status", to);
        return null;
    }

    /** Only a received order leaves the member's list. */
    private static JsonElement delete(Req r) {
        changeStatus(r, "3", "3");
        mine(r, "orders", r.str("orderid")).addProperty("deleted", "1");
        return null;
    }

    /** A comment on a received order, kept in "comments"; a second one is the last allowed. */
    private static JsonElement comment(Req r) {
        JsonObject order = mine(r, "orders", r.str("orderid"));
        if (!"3".equals(text(order, "status"))) {
            throw new ApiError("确认收货后才能评价");
        }
        if ("2".equals(text(order, "iscomment"))) {
            throw new ApiError("该订单已评价");
        }
        JsonArray images = new JsonArray();
        if (!r.str("images").isEmpty()) {
            try {
                // strict JSON, as a server's parser reads it
                images = new Gson().getAdapter(JsonArray.class).fromJson(r.str("images"));
            } catch (IOException | JsonParseException e) {
                throw new ApiError("图片格式错误");
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(r.store.nextId("comments")));
        comment.addProperty("mid", id(r.member()));
        comment.addProperty("orderid", text(order, "id"));
        comment.addProperty("goodsid", r.str("goodsid"));
        comment.addProperty("storeid", text(order, "storeid"));
        comment.addProperty("content", r.need("content", "请输入评论内容"));
        comment.add("images", images);
        for (String key : new String[]{"service_fraction", "logistics_fraction", "describe_fraction"}) {
            comment.addProperty(key, String.valueOf(Math.max(1, Math.min(5, r.num(key, 5)))));
        }
        comment.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        r.store.list("comments").add(comment);
        order.addProperty("iscomment", "0".equals(text(order, "iscomment")) ? "1" : "2");
        return null;
    }

    /** The courier's trace of a parcel ("express_traces" rows {com, nu, AcceptTime, AcceptStation}), latest first. */
    private static JsonElement express(Req r) {
        JsonArray traces = new JsonArray();
        for (JsonElement e : r.store.list("express_traces")) {
            JsonObject row = e.getAsJsonObject();
            if (r.str("com").equals(text(row, "com")) && r.str("nu").equals(text(row, "nu"))) {
                traces.add(copy(row, "AcceptTime", "AcceptStation"));
            }
        }
        return traces;
    }

    // ---- helpers ----

    /** The member's row of a list, else "订单不存在". */
    private static JsonObject mine(Req r, String list, String id) {
        JsonObject row = r.store.find(list, "id", id);
        if (row == null || !id(r.member()).equals(text(row, "mid"))) {
            throw new ApiError("订单不存在");
        }
        return row;
    }

    private static String storeField(Req r, JsonObject order, String key) {
        JsonObject store = r.store.find("stores", "id", text(order, "storeid"));
        return store == null ? "" : text(store, key);
    }

    private static JsonObject option(JsonObject goods, String optionId) {
        if (goods.has("options") && !optionKey(optionId).equals("0")) {
            for (JsonElement e : goods.getAsJsonArray("options")) {
                if (optionId.equals(text(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String optionKey(String optionId) {
        return optionId.isEmpty() ? "0" : optionId;
    }

    private static String price(JsonObject goods, JsonObject option) {
        return text(option == null ? goods : option, "marketprice");
    }

    /** The goods' stock ("total") or its option's ("stock"). */
    private static int stock(JsonObject goods, JsonObject option) {
        return option == null ? (int) number(goods, "total") : (int) number(option, "stock");
    }

    private static void addStock(JsonObject goods, JsonObject option, int count) {
        if (option == null) {
            goods.addProperty("total", String.valueOf(stock(goods, null) + count));
        } else {
            option.addProperty("stock", String.valueOf(stock(goods, option) + count));
        }
    }

    private static JsonObject copy(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, text(row, key));
        }
        return out;
    }

    private static String id(JsonObject row) {
        return text(row, "id");
    }

    static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double number(JsonObject row, String key) {
        return num(text(row, key));
    }

    private static double num(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
