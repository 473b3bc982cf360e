/* Part of the backend stand-in (see BackendServer): the invest module. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Projects ("invest_projects"), share orders ("invest_orders", paid when "paytime" is set), the
 * member's holdings with their credits ("invest_incomes"), credit records and withdrawals. Shares
 * sold are the paid orders' shares; an order waits unpaid until the payment service confirms it.
 */
class InvestApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "investment/confirm":
                return confirm(r);
            case "investment/confirm/order":
                return createOrder(r);
            case "investment/order/details":
                return orderDetails(myOrder(r, r.str("id")), r.store);
            case "investment/pay/create":
                return payCreate(r);
            case "investment/order":
                return orders(r);
            case "investment/my-income":
                return incomes(r);
            case "investment/my-income/income-details":
                return incomeDetails(r);
            case "investment/my-income/invest-record":
                return creditRecords(r);
            case "investment/withdrawals":
                return available(r);
            case "investment/withdrawals/apply":
                return accounts(r);
            case "investment/withdrawals/with":
                return withdraw(r);
            case "investment/withdrawals/with-log":
                return withdrawals(r);
            default:
                return Api.NOT_MINE;
        }
    }

    private static JsonObject project(Store store, String id) {
        return store.need("invest_projects", "id", id, "投资项目不存在");
    }

    /** Shares of the project sold: the paid orders' shares. */
    private static int sold(Store store, String projectId) {
        int sold = 0;
        for (JsonElement e : store.list("invest_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("investment_id").getAsString().equals(projectId) && !o.get("paytime").getAsString().isEmpty()) {
                sold += o.get("total").getAsInt();
            }
        }
        return sold;
    }

    /** Shares the member may still buy: the per-member limit less the member's orders, at most those left. */
    private static int surplus(Store store, JsonObject project, String mid) {
        int mine = 0;
        for (JsonElement e : store.list("invest_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("investment_id").getAsString().equals(project.get("id").getAsString())
                    && o.get("mid").getAsString().equals(mid)) {
                mine += o.get("total").getAsInt();
            }
        }
        int left = project.get("total_number").getAsInt() - sold(store, project.get("id").getAsString());
        return Math.max(0, Math.min(project.get("single_number").getAsInt() - mine, left));
    }

    private static JsonElement confirm(Req r) {
        String mid = r.member().get("id").getAsString();
        JsonObject project = project(r.store, r.str("id"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"title", "total_number", "money", "single_number"}) {
            data.add(key, project.get(key));
        }
        data.addProperty("summary", String.valueOf(sold(r.store, r.str("id"))));
        data.addProperty("member_surplus", surplus(r.store, project, mid));
        return data;
    }

    private static JsonElement createOrder(Req r) {
        String mid = r.member().get("id").getAsString();
        JsonObject project = project(r.store, r.str("id"));
        if (!"0".equals(project.get("status").getAsString())) {
            throw new ApiError("该项目不在筹建中，不能参与");
        }
        for (JsonElement e : r.store.list("invest_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("investment_id").getAsString().equals(r.str("id")) && o.get("mid").getAsString().equals(mid)
                    && o.get("paytime").getAsString().isEmpty()) {
                throw new ApiError(4002, "您在该项目还有未付款的订单，请先付款");
            }
        }
        int number = r.num("number", 0);
        int surplus = surplus(r.store, project, mid);
        if (number < 1 || number > surplus) {
            throw new ApiError("仅可购买" + surplus + "股");
        }
        BigDecimal one = new BigDecimal(project.get("money").getAsString());
        JsonObject order = new JsonObject();
        int id = r.store.nextId("invest_orders");
        order.addProperty("id", String.valueOf(id));
        order.addProperty("mid", mid);
        order.addProperty("investment_id", r.str("id"));
        order.addProperty("ordersn", "IV" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        order.addProperty("total", String.valueOf(number));
        order.addProperty("one_money", one.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("money", one.multiply(new BigDecimal(number)).setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("paytime", "");
        order.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.store.list("invest_orders").add(order);
        JsonObject data = new JsonObject();
        data.add("orderid", order.get("id"));
        data.add("title", project.get("title"));
        data.add("investment_id", order.get("investment_id"));
        data.add("ordersn", order.get("ordersn"));
        data.add("price", order.get("money"));
        data.add("total", order.get("total"));
        data.add("one_money", order.get("one_money"));
        return data;
    }

    private static JsonObject myOrder(Req r, String id) {
        JsonObject order = r.store.need("invest_orders", "id", id, "订单不存在");
        if (!order.get("mid").getAsString().equals(r.member().get("id").getAsString())) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    private static JsonObject orderDetails(JsonObject order, Store store) {
        JsonObject project = project(store, order.get("investment_id").getAsString());
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "investment_id", "ordersn", "total", "one_money", "money", "paytime", "createtime"}) {
            data.add(key, order.get(key));
        }
        for (String key : new String[]{"storeid", "storename", "images", "title"}) {
            data.add(key, project.get(key));
        }
        return data;
    }

    /** The Ping++ charge of an unpaid order; the order is paid when the payment service says so. */
    private static JsonElement payCreate(Req r) {
        JsonObject order = myOrder(r, r.str("orderid"));
        if (!order.get("paytime").getAsString().isEmpty()) {
            throw new ApiError("订单已付款");
        }
        // The charge is assembled locally and no request goes to Ping++, so it lacks fields such
        // as the credential that a charge created by Ping++ carries. The order stays unpaid here
        // until the payment service confirms it.
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_invest_" + order.get("id").getAsString());
        charge.addProperty("object", "charge");
        charge.addProperty("channel", r.str("channel"));
        charge.addProperty("order_no", order.get("ordersn").getAsString());
        charge.addProperty("amount", new BigDecimal(order.get("money").getAsString()).movePointRight(2).intValue());
        charge.addProperty("subject", project(r.store, order.get("investment_id").getAsString()).get("title").getAsString());
        return charge;
    }

    private static JsonObject listPage(JsonArray rows, Req r, String sizeKey) {
        JsonObject data = new JsonObject();
        data.addProperty("recordCount", rows.size());
        data.add("dataList", Store.page(rows, r.page(), r.num(sizeKey, 10)));
        return data;
    }

    /** The member's orders, newest first: status "1" the paid ones, "0" those still unpaid. */
    private static JsonElement orders(Req r) {
        boolean paid = "1".equals(r.str("status"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : r.store.mine("invest_orders", r.member())) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("paytime").getAsString().isEmpty() == paid) {
                continue;
            }
            JsonObject project = project(r.store, o.get("investment_id").getAsString());
            int total = project.get("total_number").getAsInt();
            int sold = sold(r.store, project.get("id").getAsString());
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "investment_id", "ordersn", "total", "money", "paytime"}) {
                row.add(key, o.get(key));
            }
            for (String key : new String[]{"images", "storename", "title"}) {
                row.add(key, project.get(key));
            }
            row.add("unit_price", o.get("one_money"));
            row.addProperty("proportion", new BigDecimal(sold * 100).divide(new BigDecimal(total), 1, RoundingMode.HALF_UP));
            row.addProperty("invest_total", String.valueOf(total));
            row.addProperty("surplus_total", String.valueOf(total - sold));
            rows.add(row);
        }
        return listPage(rows, r, "pageSize");
    }

    private static JsonElement incomes(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : r.store.mine("invest_incomes", r.member())) {
            JsonObject income = e.getAsJsonObject();
            JsonObject project = project(r.store, income.get("investmentid").getAsString());
            JsonObject row = new JsonObject();
            row.add("id", income.get("id"));
            row.add("images", project.get("images"));
            row.add("title", project.get("title"));
            row.add("total", income.get("total"));
            row.add("daycredit1", income.get("daycredit1"));
            rows.add(row);
        }
        return listPage(rows, r, "pageSize");
    }

    /** The member's holding in one project, by the holding's id or by the project's id. */
    private static JsonObject income(Req r, String field, String value) {
        for (JsonElement e : r.store.mine("invest_incomes", r.member())) {
            JsonObject income = e.getAsJsonObject();
            if (income.get(field).getAsString().equals(value)) {
                return income;
            }
        }
        throw new ApiError("收益信息不存在");
    }

    private static JsonElement incomeDetails(Req r) {
        JsonObject income = income(r, "id", r.str("id"));
        JsonObject project = project(r.store, income.get("investmentid").getAsString());
        JsonObject data = income.deepCopy();
        data.remove("mid");
        data.add("title", project.get("title"));
        data.add("total_number", project.get("total_number"));
        data.add("storeid", project.get("storeid"));
        return data;
    }

    /** The member's records of one project, newest first, of one kind (type) and direction (mode). */
    private static JsonElement creditRecords(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : r.store.mine("invest_credit_records", r.member())) {
            JsonObject rec = e.getAsJsonObject();
            if (rec.get("investment_id").getAsString().equals(r.str("investment_id"))
                    && rec.get("type").getAsString().equals(r.str("type")) && rec.get("mode").getAsString().equals(r.str("mode"))) {
                rows.add(rec);
            }
        }
        return listPage(rows, r, "pageSize");
    }

    private static JsonElement available(Req r) {
        JsonObject data = new JsonObject();
        data.add("nowcredit2", income(r, "investmentid", r.str("investment_id")).get("nowcredit2"));
        return data;
    }

    /** The member's accounts bound for a withdrawal of this type (Alipay "3", bank card "2"), as bank cards keep them. */
    private static JsonArray memberAccounts(Req r, String type) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : r.store.mine("bank_cards", r.member())) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("type").getAsString().equals(type)) {
                JsonObject row = new JsonObject();
                row.add("id", card.get("id"));
                row.add("is_default", card.get("is_default"));
                row.add("card_info", card.get("card_info"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonElement accounts(Req r) {
        income(r, "investmentid", r.str("investment_id"));
        JsonObject data = new JsonObject();
        String type = r.str("type");
        data.add("member_bank", "2".equals(type) || "3".equals(type) ? memberAccounts(r, type) : new JsonArray());
        return data;
    }

    private static final String[] WITHDRAW_TITLES = {"提现到个人账户", "提现到微信", "提现到银行卡", "提现到支付宝"};

    /** Takes the amount off the withdrawable balance and files the request, to be handled later. */
    private static JsonElement withdraw(Req r) {
        JsonObject income = income(r, "investmentid", r.str("investment_id"));
        int type = r.num("type", -1);
        if (type < 0 || type > 3) {
            throw new ApiError("提现方式错误");
        }
        if (type > 0) {
            boolean bound = false;
            for (JsonElement e : memberAccounts(r, String.valueOf(type))) {
                bound |= e.getAsJsonObject().get("id").getAsString().equals(r.str("bank_id"));
            }
            if (!bound) {
                throw new ApiError("请选择提现账户");
            }
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.str("money").trim());
        } catch (NumberFormatException e) {
            throw new ApiError("提现金额错误");
        }
        BigDecimal balance = new BigDecimal(income.get("nowcredit2").getAsString());
        if (money.compareTo(BigDecimal.ONE) < 0 || money.compareTo(balance) > 0) {
            throw new ApiError("提现金额错误");
        }
        income.addProperty("nowcredit2", balance.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(r.store.nextId("invest_withdrawals")));
        row.add("mid", income.get("mid"));
        row.addProperty("investment_id", r.str("investment_id"));
        row.addProperty("type", String.valueOf(type));
        row.addProperty("bank_id", r.str("bank_id"));
        row.addProperty("title", WITHDRAW_TITLES[type]);
        row.addProperty("status", "1");
        row.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        r.store.list("invest_withdrawals").add(row);
        return null;
    }

    /** The member's withdrawals from one project, newest first. */
    private static JsonElement withdrawals(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : r.store.mine("invest_withdrawals", r.member())) {
            if (e.getAsJsonObject().get("investment_id").getAsString().equals(r.str("investment_id"))) {
                rows.add(e);
            }
        }
        return listPage(rows, r, "pagesize");
    }
}
