/* Part of the backend stand-in (see BackendServer): assets, identity, bank cards, Alipay, team, personal withdrawal. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

class AssetsApi {
    /** Card types of "bank_cards": 1 WeChat, 2 bank card, 3 Alipay. */
    private static final String WECHAT = "1", BANK = "2", ALIPAY = "3";

    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "member/credit/detail":
                return creditDetail(r);
            case "member/credit/day-credit1":
                return dayCredit1(r);
            case "member/credit/day-credit2":
                return dayCredit2(r);
            case "member/info/auth-member":
                return authMember(r);
            case "member/info/authentication":
                return authenticate(r);
            case "member/bank-card":
                return cards(r);
            case "member/bank-card/bind":
                return bind(r);
            case "member/bank-card/unbind":
                r.store.list("bank_cards").remove(myCard(r, r.str("cardid")));
                return null;
            case "member/bank-card/bank-ali-pay":
                return defaultAlipay(r);
            case "member/team":
                return team(r);
            case "member/team/child":
            case "member/team/child1":
            case "member/team/child2":
            case "member/team/child3":
                return Store.pageData(children(r, path), r);
            case "member/team/store":
                return Store.pageData(r.store.mine("team_stores", r.member()), r);
            case "member/rebate":
                return field("credit2", money(r.member(), "credit2"));
            case "member/deposit/apply":
                return withdraw(r);
            case "member/credit/credit":
                return Store.pageData(r.store.mine("withdrawals", r.member()), r);
            default:
                return Api.NOT_MINE;
        }
    }

    /** Records of weibi (type "1") or points (type "0"), a page at a time, with the balance. */
    private static JsonElement creditDetail(Req r) {
        JsonObject member = r.member();
        String type = r.str("type");
        JsonObject data = Store.pageData(logs(r, type, false), r);
        data.addProperty("credit", money(member, "1".equals(type) ? "credit2" : "credit1").toPlainString());
        return data;
    }

    /** Today's new points and their records. */
    private static JsonElement dayCredit1(Req r) {
        JsonArray today = logs(r, "0", true);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : today) {
            sum = sum.add(new BigDecimal(e.getAsJsonObject().get("credits").getAsString().replace("+", "")));
        }
        JsonObject data = field("credit1", sum);
        data.add("credit_log", today);
        return data;
    }

    /** Weibi: the balance, today's and yesterday's new weibi. */
    private static JsonElement dayCredit2(Req r) {
        JsonObject data = field("credit2", money(r.member(), "credit2"));
        data.addProperty("daycredit2", sumOfDay(logs(r, "1", false), 0).toPlainString());
        data.addProperty("yesterday", sumOfDay(logs(r, "1", false), 1).toPlainString());
        return data;
    }

    private static JsonArray logs(Req r, String type, boolean todayOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.mine("credit_logs", r.member())) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("type").getAsString().equals(type) && (!todayOnly || daysAgo(row) == 0)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The gains (not the spending) of the day that is so many days back. */
    private static BigDecimal sumOfDay(JsonArray rows, int days) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : rows) {
            String credits = e.getAsJsonObject().get("credits").getAsString();
            if (daysAgo(e.getAsJsonObject()) == days && !credits.startsWith("-")) {
                sum = sum.add(new BigDecimal(credits.replace("+", "")));
            }
        }
        return sum;
    }

    /** Rows keep "createtime" in seconds, or "days_ago" in the seed so that "today" stays today. */
    private static long daysAgo(JsonObject row) {
        if (row.has("days_ago")) {
            return row.get("days_ago").getAsLong();
        }
        long now = System.currentTimeMillis() / 1000;
        return now / 86400 - row.get("createtime").getAsLong() / 86400;
    }

    private static JsonElement authMember(Req r) {
        JsonObject member = r.member();
        if (!member.has("id_number")) {
            return new JsonObject();
        }
        JsonObject data = field("id_number", null);
        data.add("id_number", member.get("id_number"));
        data.add("realname", member.get("realname"));
        return data;
    }

    private static JsonElement authenticate(Req r) {
        JsonObject member = r.member();
        if (member.has("id_number")) {
            throw new ApiError("您已完成身份认证");
        }
        member.addProperty("realname", r.need("name", "请输入真实姓名"));
        member.addProperty("id_number", r.need("id_number", "请输入身份证号码"));
        return null;
    }

    private static JsonElement cards(Req r) {
        JsonObject data = new JsonObject();
        data.add("wx", new JsonArray());
        data.add("bank", new JsonArray());
        data.add("alipay", new JsonArray());
        JsonArray all = r.store.mine("bank_cards", r.member());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject card = all.get(i).getAsJsonObject();
            String type = card.get("type").getAsString();
            data.getAsJsonArray(WECHAT.equals(type) ? "wx" : BANK.equals(type) ? "bank" : "alipay").add(card);
        }
        return data;
    }

    /** Binds a WeChat account (type 1), a bank card (2) or an Alipay account (3). */
    private static JsonElement bind(Req r) {
        JsonObject member = r.member();
        String type = r.str("type");
        JsonObject info = new JsonObject();
        if (WECHAT.equals(type)) {
            info.addProperty("nickname", r.str("nickname"));
            info.addProperty("openid", r.need("openid", "微信授权信息不全"));
            info.addProperty("unionid", r.str("unionid"));
        } else if (BANK.equals(type)) {
            info.addProperty("username", r.need("usernamer", "请先输入姓名"));
            info.addProperty("mobile", r.str("mobile"));
            info.addProperty("id_number", r.str("id_number"));
            info.addProperty("back_name", r.need("back_name", "请先选择银行卡类型"));
            info.addProperty("card_number", r.need("card_number", "请先输入银行卡卡号"));
        } else if (ALIPAY.equals(type)) {
            info.addProperty("username", r.need("username", "请输入真实姓名"));
            info.addProperty("alipay", r.need("alipay", "请输入支付宝账号"));
            if (!r.str("bank_id").isEmpty()) {
                r.store.list("bank_cards").remove(myCard(r, r.str("bank_id")));
            }
        } else {
            throw new ApiError("账户类型错误");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(r.store.nextId("bank_cards")));
        card.add("mid", member.get("id"));
        card.addProperty("type", type);
        card.addProperty("is_default", "1".equals(r.str("is_default")) ? "1" : "0");
        card.add("card_info", info);
        r.store.list("bank_cards").add(card);
        return null;
    }

    /** A card of the member by its id; a WeChat account may also be named by its openid. */
    private static JsonObject myCard(Req r, String id) {
        JsonObject card = r.store.find("bank_cards", "id", id);
        for (JsonElement e : r.store.mine("bank_cards", r.member())) {
            JsonObject info = e.getAsJsonObject().getAsJsonObject("card_info");
            if (card == null && info.has("openid") && info.get("openid").getAsString().equals(id)) {
                card = e.getAsJsonObject();
            }
        }
        if (card == null || !card.get("mid").getAsString().equals(r.member().get("id").getAsString())) {
            throw new ApiError("账户不存在");
        }
        return card;
    }

    /** The member's Alipay account (the default one, else the latest), or an empty object. */
    private static JsonElement defaultAlipay(Req r) {
        JsonObject found = new JsonObject();
        for (JsonElement e : r.store.mine("bank_cards", r.member())) {
            JsonObject card = e.getAsJsonObject();
            if (ALIPAY.equals(card.get("type").getAsString())
                    && (found.size() == 0 || "1".equals(card.get("is_default").getAsString()))) {
                found = card;
            }
        }
        return found;
    }

    /** Counts of the team: members referred directly (1), by them (2) and by those (3), and shops. */
    private static JsonElement team(Req r) {
        JsonObject member = r.member();
        int[] levels = new int[3];
        for (int level = 1; level <= 3; level++) {
            levels[level - 1] = level(r, member, level).size();
        }
        JsonObject data = field("child", levels[0] + levels[1] + levels[2]);
        data.addProperty("child1", String.valueOf(levels[0]));
        data.addProperty("child2", String.valueOf(levels[1]));
        data.addProperty("child3", String.valueOf(levels[2]));
        data.addProperty("store", String.valueOf(r.store.mine("team_stores", member).size()));
        return data;
    }

    private static JsonArray children(Req r, String path) {
        JsonObject member = r.member();
        if (path.endsWith("child")) {
            JsonArray all = new JsonArray();
            for (int level = 1; level <= 3; level++) {
                all.addAll(level(r, member, level));
            }
            return all;
        }
        return level(r, member, path.charAt(path.length() - 1) - '0');
    }

    /** The members at that level below the member, following "pid" (who referred them). */
    private static JsonArray level(Req r, JsonObject member, int level) {
        JsonArray current = new JsonArray();
        current.add(member);
        for (int i = 0; i < level; i++) {
            JsonArray next = new JsonArray();
            for (JsonElement e : r.store.list("members")) {
                JsonObject m = e.getAsJsonObject();
                for (JsonElement parent : current) {
                    if (m.has("pid") && m.get("pid").getAsString().equals(parent.getAsJsonObject().get("id").getAsString())) {
                        next.add(teamRow(m));
                    }
                }
            }
            current = next;
        }
        return current;
    }

    private static JsonObject teamRow(JsonObject m) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "avatar", "nickname", "level", "createtime", "expiry_date"}) {
            if (m.has(key)) {
                row.add(key, m.get(key));
            }
        }
        return row;
    }

    /** A withdrawal to a bound account: taken from the weibi balance, recorded as "申请中". */
    private static JsonElement withdraw(Req r) {
        JsonObject member = r.member();
        BigDecimal amount = new BigDecimal(r.dec("money")).setScale(2, BigDecimal.ROUND_DOWN);
        myCard(r, r.need("cardid", "请先绑定提现账户"));
        if (amount.signum() <= 0 || amount.compareTo(money(member, "credit2")) > 0) {
            throw new ApiError("可提现金额不足");
        }
        member.addProperty("credit2", money(member, "credit2").subtract(amount).toPlainString());
        JsonObject row = new JsonObject();
        row.add("mid", member.get("id"));
        row.addProperty("title", "提现到微信");
        row.addProperty("money", amount.toPlainString());
        row.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
        row.addProperty("status", "1");
        r.store.list("withdrawals").add(row);
        return null;
    }

    private static BigDecimal money(JsonObject member, String key) {
        return member.has(key) ? new BigDecimal(member.get(key).getAsString()) : BigDecimal.ZERO;
    }

    private static JsonObject field(String key, Object value) {
        JsonObject data = new JsonObject();
        if (value != null) {
            data.addProperty(key, value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString());
        }
        return data;
    }
}
