/* Part of the backend stand-in (see BackendServer): offline shops, shop pages, pay codes, collecting payments, opening a shop, the merchant. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Shops are "stores" rows (type "0" online, "1" offline; "mid" is the owner). Favourites are
 * "store_favorites" rows {mid, storeid}. A shop's money: "store_income" rows {storeid, money,
 * title, createtime} (payments collected by scanning a member's pay code) plus its paid orders
 * ("orders" with status 1-3), less its withdrawals, "store_deposits" rows {storeid, money,
 * from_today, from_history, createtime}. Shop applications are "shop_applications" rows, -10 in
 * review. A member's pay code is kept in "pay_codes" rows {mid, code, outtime}.
 */
class StoreApi {
    /** A pay code's second field: Base64 of the md5 of this tag, as the scanning app checks it. */
    private static final String PAY_CODE_TAG = "shallbuy-member-pay-code";
    /** How long a pay code stays valid, in seconds. */
    private static final int PAY_CODE_SECONDS = 300;

    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "shop/recom-store":
                return recommended(r);
            case "shop/offline/category-store":
                return offlineStores(r);
            case "shop/store/details":
                return details(r);
            case "shop/store":
                return shopMain(r);
            case "shop/store/goods":
                return shopGoods(r);
            case "shop/store/collection":
                return collect(r);
            case "shop/store/dayprice":
                return dayPrice(r);
            case "shop/store/account":
                return account(r);
            case "shop/store/s-order":
                return storeOrders(r);
            case "shop/store/with-log":
                return withdrawals(r);
            case "member/deposit/store-index":
                return balance(r);
            case "member/store-info/writ-type":
                return limit(r);
            case "member/deposit/store-apply":
                return withdraw(r);
            case "member/account/apply":
                return apply(r);
            case "member/payment/pay-code":
                return payCode(r);
            case "shop/scan-code/member":
                return payer(r);
            case "shop/scan-code/pay":
                return collectPayment(r);
            case "order/scanpay":
                return scanPayInfo(r);
            case "order/scanpay/pay":
                return scanPay(r);
            default:
                return Api.NOT_MINE;
        }
    }

    // ---- shops ----

    private static JsonElement recommended(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list("stores")) {
            JsonObject store = e.getAsJsonObject();
            if ("1".equals(text(store, "isrecom"))) {
                out.add(copy(store, "id", "storename", "logo", "sales"));
            }
        }
        return out;
    }

    /** Offline shops of the city ("全国" or none: all), by category and name, nearest first. */
    private static JsonElement offlineStores(Req r) {
        final double lat = r.dec("lat");
        final double lng = r.dec("lng");
        String city = r.str("city");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : r.store.list("stores")) {
            JsonObject store = e.getAsJsonObject();
            if ("1".equals(text(store, "type"))
                    && (city.isEmpty() || "全国".equals(city) || city.equals(text(store, "city")))
                    && (r.str("pcate").isEmpty() || r.str("pcate").equals(text(store, "pcate")))
                    && (r.str("ccate").isEmpty() || r.str("ccate").equals(text(store, "ccate")))
                    && text(store, "storename").contains(r.str("storename").trim())) {
                JsonObject row = copy(store, "id", "storename", "logo", "address", "star");
                row.addProperty("distance", distance(lat, lng, number(store, "lat"), number(store, "lng")));
                found.add(row);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(a.get("distance").getAsInt(), b.get("distance").getAsInt());
            }
        });
        return page(r, found, "pageSize");
    }

    /** Metres between two points (haversine). */
    private static int distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static JsonObject shop(Req r, String id) {
        return r.store.need("stores", "id", id, "店铺不存在");
    }

    private static boolean isFavorite(Req r, JsonObject store) {
        JsonObject member = r.memberOrNull();
        return member != null && favorite(r, text(member, "id"), text(store, "id")) != null;
    }

    private static JsonObject favorite(Req r, String mid, String storeid) {
        for (JsonElement e : r.store.list("store_favorites")) {
            JsonObject row = e.getAsJsonObject();
            if (mid.equals(text(row, "mid")) && storeid.equals(text(row, "storeid"))) {
                return row;
            }
        }
        return null;
    }

    private static String favorites(Req r, JsonObject store) {
        int count = 0;
        for (JsonElement e : r.store.list("store_favorites")) {
            if (text(store, "id").equals(text(e.getAsJsonObject(), "storeid"))) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    private static List<JsonObject> goodsOf(Req r, JsonObject store, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (text(store, "id").equals(text(goods, "storeid")) && (flag == null || "1".equals(text(goods, flag)))) {
                out.add(goods);
            }
        }
        return out;
    }

    private static JsonArray advs(JsonObject store) {
        JsonArray out = new JsonArray();
        if (store.has("advs")) {
            for (JsonElement e : store.getAsJsonArray("advs")) {
                JsonObject adv = new JsonObject();
                adv.add("thumb", e);
                out.add(adv);
            }
        }
        return out;
    }

    private static JsonElement details(Req r) {
        JsonObject store = shop(r, r.need("storeid", "店铺不存在"));
        JsonObject set = copy(store, "id", "type", "storename", "logo", "img", "address", "lat", "lng", "phone",
                "description", "star", "createtime");
        set.addProperty("qrcode", qrcode(store));
        set.addProperty("collection", favorites(r, store));
        set.addProperty("favorite", isFavorite(r, store) ? 1 : 0);
        set.add("comment", store.get("comment"));
        JsonObject data = new JsonObject();
        data.add("set", set);
        data.addProperty("goods_total", String.valueOf(goodsOf(r, store, null).size()));
        data.add("advs", advs(store));
        return data;
    }

    private static JsonElement shopMain(Req r) {
        JsonObject store = shop(r, r.str("storeid"));
        JsonObject set = copy(store, "storename", "logo", "img", "address", "star");
        set.addProperty("collection", favorites(r, store));
        set.addProperty("favorite", isFavorite(r, store) ? "1" : "0");
        JsonObject total = new JsonObject();
        total.addProperty("all_total", String.valueOf(goodsOf(r, store, null).size()));
        total.addProperty("isrecom_total", String.valueOf(goodsOf(r, store, "isrecommand").size()));
        total.addProperty("isnew_total", String.valueOf(goodsOf(r, store, "isnew").size()));
        JsonObject data = new JsonObject();
        data.add("advs", advs(store));
        data.add("set", set);
        data.add("goods_total", total);
        return data;
    }

    /** type 1 all, 2 recommended, 3 new. */
    private static JsonElement shopGoods(Req r) {
        String type = r.str("type");
        String flag = "2".equals(type) ? "isrecommand" : "3".equals(type) ? "isnew" : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : goodsOf(r, shop(r, r.str("storeid")), flag)) {
            rows.add(copy(goods, "id", "storeid", "title", "thumb", "marketprice"));
        }
        return page(r, rows, "pageSize");
    }

    /** Adds the shop to the member's favourites, or takes it out when it is there. */
    private static JsonElement collect(Req r) {
        String mid = text(r.member(), "id");
        JsonObject store = shop(r, r.str("storeid"));
        JsonObject row = favorite(r, mid, text(store, "id"));
        if (row != null) {
            r.store.list("store_favorites").remove(row);
        } else {
            row = new JsonObject();
            row.addProperty("id", String.valueOf(r.store.nextId("store_favorites")));
            row.addProperty("mid", mid);
            row.addProperty("storeid", text(store, "id"));
            r.store.list("store_favorites").add(row);
        }
        return null;
    }

    /**
     * The shop's own pay code, as a PNG data URL: the text is a link carrying storeid=, which the
     * app's scan-to-pay reads.
     */
    private static String qrcode(JsonObject store) {
        String text = "http://localhost:" + BackendServer.PORT + "/h5/store/pay?storeid=" + text(store, "id");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new ApiError("二维码生成失败");
        }
    }

    // ---- the merchant ----

    /** The member's own shop: the one given by id, or, with none given, the one they own. */
    private static JsonObject myStore(Req r, String storeid) {
        JsonObject member = r.member();
        JsonObject store = storeid.isEmpty() ? r.store.find("stores", "mid", text(member, "id"))
                : r.store.find("stores", "id", storeid);
        if (store == null || !text(member, "id").equals(text(store, "mid"))) {
            throw new ApiError("您还没有店铺");
        }
        return store;
    }

    private static long todayStart() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() / 1000;
    }

    /** The shop's takings {today, before today}: payments collected and its paid orders. */
    private static double[] income(Req r, JsonObject store) {
        double[] sums = new double[2];
        long today = todayStart();
        for (JsonElement e : r.store.list("store_income")) {
            JsonObject row = e.getAsJsonObject();
            if (text(store, "id").equals(text(row, "storeid"))) {
                sums[(long) number(row, "createtime") >= today ? 0 : 1] += number(row, "money");
            }
        }
        for (JsonElement e : r.store.list("orders")) {
            JsonObject row = e.getAsJsonObject();
            String status = text(row, "status");
            if (text(store, "id").equals(text(row, "storeid")) && ("1".equals(status) || "2".equals(status) || "3".equals(status))) {
                sums[(long) number(row, "createtime") >= today ? 0 : 1] += number(row, "goodsprice");
            }
        }
        return sums;
    }

    /** What may be withdrawn {from today's takings, from earlier ones, all}. */
    private static double[] available(Req r, JsonObject store) {
        double[] income = income(r, store);
        double today = income[0];
        double history = income[1];
        long start = todayStart();
        for (JsonElement e : r.store.list("store_deposits")) {
            JsonObject row = e.getAsJsonObject();
            if (text(store, "id").equals(text(row, "storeid"))) {
                if ((long) number(row, "createtime") >= start) {
                    today -= number(row, "from_today");
                    history -= number(row, "from_history");
                } else {
                    history -= number(row, "money");
                }
            }
        }
        return new double[]{today, history, today + history};
    }

    private static JsonElement dayPrice(Req r) {
        JsonObject store = myStore(r, r.str("storeid"));
        double[] income = income(r, store);
        JsonObject data = new JsonObject();
        data.add("store", copy(store, "storename", "logo", "phone"));
        JsonObject amount = new JsonObject();
        amount.addProperty("amountday", money(income[0]));
        amount.addProperty("amounttotal", money(income[0] + income[1]));
        data.add("amount", amount);
        int[] counts = new int[4];
        for (JsonElement e : r.store.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            int status = (int) number(order, "status");
            if (text(store, "id").equals(text(order, "storeid")) && status >= 0 && status <= 3 && !order.has("deleted")
                    && (status < 3 || "0".equals(text(order, "iscomment")))) {
                counts[status]++;
            }
        }
        JsonObject order = new JsonObject();
        for (int i = 0; i < 4; i++) {
            order.addProperty("all" + i, String.valueOf(counts[i]));
        }
        data.add("order", order);
        data.addProperty("qrcode", qrcode(store));
        return data;
    }

    private static JsonElement account(Req r) {
        JsonObject store = myStore(r, r.str("storeid"));
        double[] income = income(r, store);
        JsonObject admoun = new JsonObject();
        admoun.addProperty("amount", money(available(r, store)[2]));
        admoun.addProperty("amountday", money(income[0]));
        admoun.addProperty("amounttotal", money(income[0] + income[1]));
        JsonObject data = new JsonObject();
        data.add("activity", store.has("activity") ? store.get("activity") : JsonNull.INSTANCE);
        data.add("admoun", admoun);
        return data;
    }

    /** The shop's orders, newest first, by status, in the rows of order/list. */
    private static JsonElement storeOrders(Req r) {
        JsonObject store = myStore(r, r.str("storeid"));
        List<JsonObject> rows = new ArrayList<>();
        JsonArray orders = r.store.list("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (text(store, "id").equals(text(order, "storeid")) && !"-1".equals(text(order, "status"))
                    && (r.str("status").isEmpty() || r.str("status").equals(text(order, "status")))) {
                JsonObject row = copy(order, "id", "storeid", "status", "price", "ordertype", "recharge",
                        "iscomment", "express", "expresssn");
                row.add("store", copy(store, "id", "storename"));
                row.add("ordergoods", order.has("goods") ? order.get("goods") : new JsonArray());
                rows.add(row);
            }
        }
        return page(r, rows, "pagesize");
    }

    private static JsonElement withdrawals(Req r) {
        JsonObject store = myStore(r, r.str("storeid"));
        List<JsonObject> rows = new ArrayList<>();
        JsonArray deposits = r.store.list("store_deposits");
        for (int i = deposits.size() - 1; i >= 0; i--) {
            JsonObject row = deposits.get(i).getAsJsonObject();
            if (text(store, "id").equals(text(row, "storeid"))) {
                rows.add(copy(row, "title", "money", "createtime"));
            }
        }
        return page(r, rows, "pageSize");
    }

    private static JsonElement balance(Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("money", money(available(r, myStore(r, ""))[2]));
        return data;
    }

    private static final String[] LIMIT_TITLES = {"", "今日营业额可提现", "历史营业额可提现", "全部营业额可提现"};

    /** type 1 today's takings, 2 earlier ones, 3 all. */
    private static int limitType(Req r, String key) {
        int type = r.num(key, 0);
        if (type < 1 || type > 3) {
            throw new ApiError("提现类型错误");
        }
        return type;
    }

    private static JsonElement limit(Req r) {
        int type = limitType(r, "type");
        JsonObject data = new JsonObject();
        data.addProperty("money", money(available(r, myStore(r, ""))[type - 1]));
        data.addProperty("title", LIMIT_TITLES[type] + "，1-3个工作日到账");
        return data;
    }

    /** A withdrawal of "money" from the takings of account_type; an all-takings one uses earlier ones first. */
    private static JsonElement withdraw(Req r) {
        int type = limitType(r, "account_type");
        JsonObject store = myStore(r, "");
        double money = Math.round(r.dec("money") * 100) / 100.0;
        double[] available = available(r, store);
        if (money <= 0) {
            throw new ApiError("请输入提现金额");
        }
        if (money > available[type - 1] + 0.001) {
            throw new ApiError("超过了可提现金额");
        }
        double fromHistory = type == 2 ? money : type == 3 ? Math.min(money, available[1]) : 0;
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(r.store.nextId("store_deposits")));
        row.addProperty("storeid", text(store, "id"));
        row.addProperty("title", "提现（" + LIMIT_TITLES[type].replace("可提现", "") + "）");
        row.addProperty("money", money(money));
        row.addProperty("from_today", money(money - fromHistory));
        row.addProperty("from_history", money(fromHistory));
        row.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        r.store.list("store_deposits").add(row);
        return null;
    }

    // ---- opening a shop ----

    private static JsonObject part(Req r, String key) {
        try {
            return JsonParser.parseString(r.need(key, "申请资料不完整")).getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof ApiError) {
                throw e;
            }
            throw new ApiError("申请资料不完整");
        }
    }

    private static void needIn(JsonObject part, String... keys) {
        for (String key : keys) {
            if (text(part, key).isEmpty()) {
                throw new ApiError("申请资料不完整");
            }
        }
    }

    /** Keeps the application for review (-10); a refused one is replaced by the new one. */
    private static JsonElement apply(Req r) {
        JsonObject member = r.member();
        String mid = text(member, "id");
        if (r.store.find("stores", "mid", mid) != null) {
            throw new ApiError("您已开通店铺");
        }
        JsonObject basic = part(r, "basic");
        JsonObject business = part(r, "business");
        JsonObject identity = part(r, "identity");
        JsonObject account = part(r, "account");
        needIn(basic, "storename", "province", "city", "district", "address");
        needIn(business, "pacte", "rate");
        needIn(identity, "license", "license_number", "idcard", "id_number", "realname");
        needIn(account, "username", "mobile", "password");
        if (!text(account, "password").equals(text(account, "repassword"))) {
            throw new ApiError("两次输入的密码不一致");
        }
        JsonObject application = r.store.find("shop_applications", "mid", mid);
        if (application != null && "-10".equals(text(application, "status"))) {
            throw new ApiError("您的店铺正在审核中");
        }
        if (application == null) {
            application = new JsonObject();
            application.addProperty("id", String.valueOf(r.store.nextId("shop_applications")));
            application.addProperty("mid", mid);
            r.store.list("shop_applications").add(application);
        }
        application.addProperty("status", "-10");
        application.addProperty("desc", "");
        application.add("basic", basic);
        application.add("business", business);
        application.add("identity", identity);
        application.add("account", account);
        application.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        return null;
    }

    // ---- pay codes and payments ----

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The member's pay code: Base64 of "mid&Base64(md5(tag))&outtime&nonce", valid until outtime
     * (seconds). refresh=1, or an expired code, makes a new one.
     */
    private static JsonElement payCode(Req r) {
        JsonObject member = r.member();
        String mid = text(member, "id");
        long now = System.currentTimeMillis() / 1000;
        JsonObject code = r.store.find("pay_codes", "mid", mid);
        if (code == null) {
            code = new JsonObject();
            code.addProperty("mid", mid);
            r.store.list("pay_codes").add(code);
        }
        if ("1".equals(r.str("refresh")) || number(code, "outtime") < now) {
            long outtime = now + PAY_CODE_SECONDS;
            Base64.Encoder b64 = Base64.getEncoder();
            String text = mid + "&" + b64.encodeToString(md5(PAY_CODE_TAG).getBytes(StandardCharsets.UTF_8)) + "&"
                    + outtime + "&" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
            code.addProperty("code", b64.encodeToString(text.getBytes(StandardCharsets.UTF_8)));
            code.addProperty("outtime", String.valueOf(outtime));
        }
        JsonObject data = copy(code, "code", "outtime");
        JsonObject level = new JsonObject();
        level.addProperty("levelname", text(member, "levelname"));
        data.add("level", level);
        return data;
    }

    /** The member whose pay code the merchant scanned. */
    private static JsonElement payer(Req r) {
        myStore(r, "");
        JsonObject payer = r.store.need("members", "id", r.str("mid"), "会员不存在");
        JsonObject data = copy(payer, "nickname", "mobile");
        data.addProperty("avatar", MemberApi.imageUrl(text(payer, "avatar")));
        return data;
    }

    /** The merchant takes "money" from the scanned member's weibi into the shop's takings. */
    private static JsonElement collectPayment(Req r) {
        JsonObject store = myStore(r, r.str("storeid"));
        JsonObject payer = r.store.need("members", "id", r.str("mid"), "会员不存在");
        if (text(payer, "id").equals(text(store, "mid"))) {
            throw new ApiError("不能对自己收款");
        }
        double money = Math.round(r.dec("money") * 100) / 100.0;
        if (money <= 0) {
            throw new ApiError("请输入金额");
        }
        if (number(payer, "credit2") + 0.001 < money) {
            throw new ApiError("该会员微币余额不足");
        }
        payer.addProperty("credit2", money(number(payer, "credit2") - money));
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(r.store.nextId("store_income")));
        row.addProperty("storeid", text(store, "id"));
        row.addProperty("mid", text(payer, "id"));
        row.addProperty("title", "扫码收款");
        row.addProperty("money", money(money));
        row.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        r.store.list("store_income").add(row);
        return null;
    }

    private static JsonObject offlineShop(Req r) {
        JsonObject store = shop(r, r.str("storeid"));
        if (!"1".equals(text(store, "type"))) {
            throw new ApiError("该店铺不支持扫码支付");
        }
        return store;
    }

    private static JsonElement scanPayInfo(Req r) {
        JsonObject member = r.member();
        JsonObject data = new JsonObject();
        data.add("store", copy(offlineShop(r), "storename"));
        data.addProperty("deductcredit2", money(number(member, "credit2")));
        return data;
    }

    /**
     * An unpaid order of the shop for "money": weibi may pay up to half of it, the rest ("pay") is
     * paid through order/pay like any order. Answers the order id.
     */
    private static JsonElement scanPay(Req r) {
        JsonObject member = r.member();
        JsonObject store = offlineShop(r);
        double money = Math.round(r.dec("money") * 100) / 100.0;
        double weibi = Math.round(r.dec("deductcredit2") * 100) / 100.0;
        double pay = Math.round(r.dec("pay") * 100) / 100.0;
        if (money < 0.01) {
            throw new ApiError("金额不能小于0.01");
        }
        if (weibi < 0 || weibi > number(member, "credit2") + 0.001 || weibi > money / 2 + 0.001) {
            throw new ApiError("微币抵扣金额错误");
        }
        if (Math.abs(money - weibi - pay) > 0.001) {
            throw new ApiError("支付金额错误");
        }
        member.addProperty("credit2", money(number(member, "credit2") - weibi));
        int id = r.store.nextId("orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.addProperty("mid", text(member, "id"));
        order.addProperty("ordersn", "SM" + String.format(Locale.US, "%08d", id));
        order.addProperty("storeid", text(store, "id"));
        order.addProperty("status", "0");
        order.addProperty("goodsprice", money(money));
        order.addProperty("cut", money(weibi));
        order.addProperty("postage", "0.00");
        order.addProperty("price", money(pay));
        order.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("ordertype", "1");
        order.addProperty("recharge", "0");
        order.addProperty("iscomment", "0");
        order.addProperty("express", "");
        order.addProperty("expresssn", "");
        order.add("goods", new JsonArray());
        r.store.list("orders").add(order);
        return new JsonPrimitive(id);
    }

    // ---- helpers ----

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static double number(JsonObject row, String key) {
        try {
            return Double.parseDouble(text(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static JsonObject copy(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, text(row, key));
        }
        return out;
    }

    /** {recordCount, dataList} of one page; the page size comes under the given key. */
    private static JsonElement page(Req r, List<JsonObject> rows, String sizeKey) {
        JsonArray all = new JsonArray();
        for (JsonObject row : rows) {
            all.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("recordCount", rows.size());
        data.add("dataList", Store.page(all, r.page(), r.num(sizeKey, 10)));
        return data;
    }
}
