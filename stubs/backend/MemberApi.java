/* Part of the backend stand-in (see BackendServer): the member centre: index, profile, addresses, favourites, messages, feedback, share. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MemberApi {
    /** Message categories of member/push, by the type that member/push/list-msg takes. */
    private static final String[][] PUSH_KINDS = {{"1", "credit_msg"}, {"2", "dynamic_msg"},
            {"3", "logistics_msg"}, {"4", "store_msg"}, {"5", "system_msg"}};

    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "member/index":
                return index(r);
            case "member/account/status":
                return accountStatus(r);
            case "member/info":
                return info(r);
            case "member/info/save":
                return saveInfo(r);
            case "shop/address":
                return addresses(r);
            case "shop/address/save":
                return saveAddress(r);
            case "shop/address/set-default":
                setDefault(r.member(), own(r, "addresses", r.need("id", "地址不存在"), "地址不存在"), r);
                return null;
            case "shop/address/delete":
                r.store.list("addresses").remove(own(r, "addresses", r.need("id", "地址不存在"), "地址不存在"));
                return null;
            case "member/favorite/favorite-goods":
                return favoriteGoods(r);
            case "member/favorite/favorite-store":
                return favoriteStores(r);
            case "member/push":
                return pushSummary(r);
            case "member/push/list-msg":
                return messages(r);
            case "member/feedback":
                return feedback(r);
            case "member/share":
                return share(r);
            default:
                return Api.NOT_MINE;
        }
    }

    /** A stored image path as the address the app loads (full addresses stay as they are). */
    static String imageUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return MiscApi.IMAGE_BASE + path.replaceFirst("^img/", "");
    }

    private static String text(JsonObject row, String key, String fallback) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : fallback;
    }

    private static String mid(JsonObject member) {
        return member.get("id").getAsString();
    }

    /** A row of the member's own, or the call is refused with the message. */
    private static JsonObject own(Req r, String listName, String id, String message) {
        JsonObject row = r.store.need(listName, "id", id, message);
        if (!text(row, "mid", "").equals(mid(r.member()))) {
            throw new ApiError(message);
        }
        return row;
    }

    /** The member's store: the one they own, or null. */
    private static JsonObject storeOf(Req r, JsonObject member) {
        return r.store.find("stores", "mid", mid(member));
    }

    private static JsonElement index(Req r) {
        JsonObject member = r.member();
        JsonObject data = new JsonObject();
        JsonObject m = new JsonObject();
        m.addProperty("nickname", text(member, "nickname", ""));
        m.addProperty("avatar", imageUrl(text(member, "avatar", "")));
        JsonObject level = new JsonObject();
        level.addProperty("levelname", text(member, "levelname", ""));
        m.add("level", level);
        data.add("member", m);

        // order counts: 待付款 (status 0), 待发货 (1), 待收货 (2), 待评价 (3, not yet commented)
        int[] counts = new int[4];
        for (JsonElement e : r.store.mine("orders", member)) {
            JsonObject order = e.getAsJsonObject();
            int status = Integer.parseInt(text(order, "status", "-1"));
            if (status >= 0 && status <= 2 || status == 3 && !"1".equals(text(order, "iscomment", "0"))) {
                counts[status]++;
            }
        }
        JsonObject order = new JsonObject();
        for (int i = 0; i < 4; i++) {
            order.addProperty("all" + i, String.valueOf(counts[i]));
        }
        data.add("order", order);

        JsonObject credit = new JsonObject();
        credit.addProperty("totalcredit1", text(member, "credit1", "0"));
        // today's new points and weibi, as the assets area counts them
        credit.add("daycredit1", AssetsApi.handle("member/credit/day-credit1", r).getAsJsonObject().get("credit1"));
        credit.add("daycredit2", AssetsApi.handle("member/credit/day-credit2", r).getAsJsonObject().get("daycredit2"));
        credit.addProperty("credit2", text(member, "credit2", "0"));
        credit.addProperty("numbie", text(member, "numbie", "0"));
        data.add("mycredit", credit);

        JsonObject store = storeOf(r, member);
        if (store != null) {
            JsonObject s = new JsonObject();
            s.addProperty("id", text(store, "id", ""));
            data.add("store", s);
        }
        return data;
    }

    /** 1 with an open shop; else the application's state (-10 in review, -11 refused, with the reason); 0 with none. */
    private static JsonElement accountStatus(Req r) {
        JsonObject member = r.member();
        JsonObject data = new JsonObject();
        JsonObject application = r.store.find("shop_applications", "mid", mid(member));
        if (storeOf(r, member) != null) {
            data.addProperty("status", 1);
        } else if (application != null) {
            data.addProperty("status", Integer.parseInt(text(application, "status", "-10")));
            data.addProperty("desc", text(application, "desc", ""));
        } else {
            data.addProperty("status", 0);
        }
        return data;
    }

    private static JsonElement info(Req r) {
        JsonObject member = r.member();
        JsonObject data = new JsonObject();
        data.addProperty("nickname", text(member, "nickname", ""));
        data.addProperty("avatar", imageUrl(text(member, "avatar", "")));
        return data;
    }

    /** Saves the fields sent (nickname, avatar); the others stay. */
    private static JsonElement saveInfo(Req r) {
        JsonObject member = r.member();
        for (String key : new String[]{"nickname", "avatar"}) {
            if (!r.str(key).trim().isEmpty()) {
                member.addProperty(key, r.str(key).trim());
            }
        }
        return null;
    }

    private static JsonElement addresses(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.store.mine("addresses", r.member())) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.remove("mid");
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Makes the address the member's only default one. */
    private static void setDefault(JsonObject member, JsonObject address, Req r) {
        for (JsonElement e : r.store.mine("addresses", member)) {
            e.getAsJsonObject().addProperty("isdefault", e == address ? "1" : "0");
        }
    }

    /** A new address (empty id) or changes to one of the member's. */
    private static JsonElement saveAddress(Req r) {
        JsonObject member = r.member();
        JsonObject address;
        if (r.str("id").isEmpty()) {
            address = new JsonObject();
            address.addProperty("id", String.valueOf(r.store.nextId("addresses")));
            address.addProperty("mid", mid(member));
            address.addProperty("isdefault", "0");
            r.store.list("addresses").add(address);
        } else {
            address = own(r, "addresses", r.str("id"), "地址不存在");
        }
        address.addProperty("realname", r.need("realname", "请输入您的姓名"));
        address.addProperty("mobile", r.need("mobile", "请输入正确的联系方式"));
        address.addProperty("province", r.need("province", "请选择所在地区"));
        address.addProperty("city", r.str("city"));
        address.addProperty("area", r.str("area"));
        address.addProperty("address", r.need("address", "请输入您的详细地址"));
        if ("1".equals(r.str("isdefault"))) {
            setDefault(member, address, r);
        } else if (!r.str("isdefault").isEmpty()) {
            address.addProperty("isdefault", "0");
        }
        return null;
    }

    /** The favourite goods; "id" is the goods' store, which the list opens the goods with. */
    private static JsonElement favoriteGoods(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : r.store.mine("goods_favorites", r.member())) {
            JsonObject goods = r.store.find("goods", "id", text(e.getAsJsonObject(), "goodsid", ""));
            if (goods != null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(goods, "storeid", ""));
                row.addProperty("goodsid", text(goods, "id", ""));
                for (String key : new String[]{"title", "thumb", "marketprice", "productprice", "type"}) {
                    row.addProperty(key, text(goods, key, ""));
                }
                rows.add(row);
            }
        }
        return Store.pageData(rows, r);
    }

    private static JsonElement favoriteStores(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : r.store.mine("store_favorites", r.member())) {
            JsonObject store = r.store.find("stores", "id", text(e.getAsJsonObject(), "storeid", ""));
            if (store != null) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "storename", "logo", "star", "type"}) {
                    row.addProperty(key, text(store, key, ""));
                }
                rows.add(row);
            }
        }
        return Store.pageData(rows, r);
    }

    /** The member's messages of one category ("cat" 1-5), most recent first. */
    private static JsonArray messagesOf(Req r, JsonObject member, String cat) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.mine("messages", member)) {
            if (text(e.getAsJsonObject(), "cat", "").equals(cat)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Per category the latest message, and read "0" while any of that category is unread. */
    private static JsonElement pushSummary(Req r) {
        JsonObject member = r.member();
        JsonObject data = new JsonObject();
        for (String[] kind : PUSH_KINDS) {
            JsonArray list = messagesOf(r, member, kind[0]);
            if (list.size() == 0) {
                continue;
            }
            JsonObject latest = list.get(0).getAsJsonObject();
            String read = "1";
            for (JsonElement e : list) {
                if ("0".equals(text(e.getAsJsonObject(), "read", "1"))) {
                    read = "0";
                }
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("body", text(latest, "body", ""));
            summary.addProperty("createtime", text(latest, "createtime", ""));
            summary.addProperty("read", read);
            data.add(kind[1], summary);
        }
        return data;
    }

    /** One page of a category; the messages handed out count as read. */
    private static JsonElement messages(Req r) {
        JsonArray list = messagesOf(r, r.member(), r.need("type", "消息类型错误"));
        JsonObject data = Store.pageData(list, r);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dataList")) {
            e.getAsJsonObject().addProperty("read", "1");
            JsonObject row = e.getAsJsonObject().deepCopy();
            for (String key : new String[]{"id", "mid", "cat", "read"}) {
                row.remove(key);
            }
            out.add(row);
        }
        data.add("dataList", out);
        return data;
    }

    private static JsonElement feedback(Req r) {
        JsonObject member = r.member();
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(r.store.nextId("feedbacks")));
        row.addProperty("mid", mid(member));
        row.addProperty("type", r.str("type"));
        row.addProperty("connect", r.str("connect"));
        row.addProperty("content", r.need("content", "请输入15-200个字符"));
        row.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        r.store.list("feedbacks").add(row);
        return null;
    }

    /** The member's invite code and the address of its QR image. */
    private static JsonElement share(Req r) {
        JsonObject member = r.member();
        String code = text(member, "sharecode", mid(member));
        JsonObject data = new JsonObject();
        data.addProperty("sharecode", code);
        data.addProperty("qrcode", imageUrl("qrcode/share_" + code + ".png"));
        return data;
    }
}
