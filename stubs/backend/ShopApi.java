/* Part of the backend stand-in (see BackendServer): home, categories, goods list, search and goods detail. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Seed lists: "categories" {id, name, parentid ("0" = top), type ("0" online goods, "1" offline
 * stores), thumb}; "goods" {id, storeid, title, thumb, categoryid, pcate, type ("1" normal, "2"
 * points), marketprice, productprice, credit, sales, total (stock), maxbuy, timebuy, isrecommand,
 * istime, isnew, createtime, [specs, options]}; "advs" {position (banner/adv1/adv2), thumb, link};
 * "hot_keywords" (texts); "goods_favorites" {id, mid, goodsid}; "carts" {id, mid, goodsid,
 * storeid, optionid, total}.
 */
class ShopApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "shop/index":
                return ads(r.store);
            case "shop/index/istime":
                return timeAndRecommend(r.store);
            case "shop/index/credit-goods":
                return fields(goods(r.store, "type", "2"), "id", "storeid", "title", "thumb", "credit", "marketprice", "sales");
            case "shop/index/goods":
                return newGoods(r);
            case "shop/category":
                return categories(r.store, r.str("type").isEmpty() ? "0" : r.str("type"));
            case "shop/goods/list":
            case "shop/goods/search":
                return goodsList(r, path.endsWith("search"));
            case "shop/goods/keyword":
                return r.store.list("hot_keywords");
            case "shop/goods":
                return goodsDetail(needGoods(r.store, r.str("id")));
            case "shop/goods/favorite":
                return new JsonPrimitive(favorite(r.store, r.member(), r.str("goodsid")) == null ? 0 : 1);
            case "member/favorite":
                return toggleFavorite(r);
            case "shop/cart/add":
                return addToCart(r);
            case "shop/cart/total":
                return cartTotal(r.store, r.member());
            default:
                return Api.NOT_MINE;
        }
    }

    static JsonObject needGoods(Store store, String id) {
        return store.need("goods", "id", id, "商品不存在");
    }

    /** The goods whose field equals the value, in seed order. */
    private static List<JsonObject> goods(Store store, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("goods")) {
            JsonObject row = e.getAsJsonObject();
            if (value.equals(text(row, field))) {
                out.add(row);
            }
        }
        return out;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static double number(JsonObject row, String field) {
        try {
            return Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Copies of the rows with only the named fields. */
    private static JsonArray fields(List<JsonObject> rows, String... names) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            for (String name : names) {
                if (row.has(name)) {
                    item.add(name, row.get(name));
                }
            }
            out.add(item);
        }
        return out;
    }

    private static JsonObject ads(Store store) {
        JsonObject data = new JsonObject();
        for (String position : new String[]{"banner", "adv1", "adv2"}) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.list("advs")) {
                if (position.equals(text(e.getAsJsonObject(), "position"))) {
                    rows.add(e.getAsJsonObject());
                }
            }
            data.add("banner".equals(position) ? "advs" : position, fields(rows, "thumb", "link"));
        }
        return data;
    }

    private static JsonObject timeAndRecommend(Store store) {
        JsonObject data = new JsonObject();
        data.add("istime", fields(goods(store, "istime", "1"), "id", "thumb", "marketprice"));
        data.add("isrecommand", fields(goods(store, "isrecommand", "1"), "id", "title", "thumb", "marketprice"));
        return data;
    }

    /** New goods, newest first, one page. */
    private static JsonObject newGoods(Req r) {
        List<JsonObject> rows = goods(r.store, "isnew", "1");
        sort(rows, "createtime", true);
        return page(rows, r.page(), r.num("pageSize", 10), true,
                "id", "storeid", "title", "thumb", "marketprice");
    }

    private static JsonObject page(List<JsonObject> rows, int page, int size, boolean countAsNumber, String... names) {
        JsonObject data = new JsonObject();
        if (countAsNumber) {
            data.addProperty("recordCount", rows.size());
        } else {
            data.addProperty("recordCount", String.valueOf(rows.size()));
        }
        data.add("dataList", Store.page(fields(rows, names), page, Math.max(1, size)));
        return data;
    }

    private static void sort(List<JsonObject> rows, final String field, final boolean descending) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(number(a, field), number(b, field));
                return descending ? -c : c;
            }
        });
    }

    /** The category tree of one type: top levels with their children. */
    private static JsonArray categories(Store store, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("categories")) {
            JsonObject top = e.getAsJsonObject();
            if (!type.equals(text(top, "type")) || !"0".equals(text(top, "parentid"))) {
                continue;
            }
            List<JsonObject> children = new ArrayList<>();
            for (JsonElement c : store.list("categories")) {
                if (text(top, "id").equals(text(c.getAsJsonObject(), "parentid"))) {
                    children.add(c.getAsJsonObject());
                }
            }
            JsonObject item = new JsonObject();
            item.add("id", top.get("id"));
            item.add("name", top.get("name"));
            item.add("children", fields(children, "id", "name", "thumb"));
            out.add(item);
        }
        return out;
    }

    /**
     * Goods of a type by category (a top-level id takes its children's goods; an empty id takes
     * all) or by a keyword in the title, sorted by the order code: 10/11 newest/oldest first,
     * 20/21 price up/down, 30/31 sales up/down.
     */
    private static JsonObject goodsList(Req r, boolean search) {
        String type = r.str("type").isEmpty() ? "1" : r.str("type");
        String category = r.str("categoryid");
        String keyword = r.str("title").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : goods(r.store, "type", type)) {
            if (search ? text(row, "title").contains(keyword)
                    : category.isEmpty() || category.equals(text(row, "categoryid")) || category.equals(text(row, "pcate"))) {
                rows.add(row);
            }
        }
        String order = r.str("order").isEmpty() ? "10" : r.str("order");
        String field = order.startsWith("2") ? "marketprice" : order.startsWith("3") ? "sales" : "createtime";
        sort(rows, field, order.startsWith("1") ? order.endsWith("0") : order.endsWith("1"));
        return page(rows, r.page(), r.num("pagesize", 10), false,
                "id", "storeid", "title", "thumb", "marketprice", "credit", "sales", "type");
    }

    private static JsonObject goodsDetail(JsonObject row) {
        JsonObject goods = new JsonObject();
        for (String name : new String[]{"title", "thumb", "marketprice", "total", "timebuy", "maxbuy"}) {
            goods.add(name, row.get(name));
        }
        JsonObject data = new JsonObject();
        data.add("goods", goods);
        data.add("specs", row.has("specs") ? row.get("specs") : new JsonArray());
        data.add("options", row.has("options") ? row.get("options") : new JsonArray());
        return data;
    }

    private static JsonObject favorite(Store store, JsonObject member, String goodsId) {
        for (JsonElement e : store.list("goods_favorites")) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, "mid").equals(text(member, "id")) && text(row, "goodsid").equals(goodsId)) {
                return row;
            }
        }
        return null;
    }

    /** Adds the goods to the member's favourites, or takes it out; answers the new state. */
    private static JsonElement toggleFavorite(Req r) {
        JsonObject member = r.member();
        String goodsId = needGoods(r.store, r.str("goodsid")).get("id").getAsString();
        JsonObject row = favorite(r.store, member, goodsId);
        if (row != null) {
            r.store.list("goods_favorites").remove(row);
            return new JsonPrimitive(0);
        }
        row = new JsonObject();
        row.addProperty("id", String.valueOf(r.store.nextId("goods_favorites")));
        row.add("mid", member.get("id"));
        row.addProperty("goodsid", goodsId);
        r.store.list("goods_favorites").add(row);
        return new JsonPrimitive(1);
    }

    /** Puts goods (of one option, "0" for none) in the member's cart, adding to a line already there. */
    private static JsonElement addToCart(Req r) {
        JsonObject member = r.member();
        JsonObject goods = needGoods(r.store, r.str("goodsid"));
        int num = r.num("num", 0);
        if (num < 1) {
            throw new ApiError("购买数量不能少于一件");
        }
        String optionId = r.str("optionid").isEmpty() ? "0" : r.str("optionid");
        double stock = number(goods, "total");
        if (goods.has("options") && goods.getAsJsonArray("options").size() > 0) {
            JsonObject option = null;
            for (JsonElement e : goods.getAsJsonArray("options")) {
                if (optionId.equals(text(e.getAsJsonObject(), "id"))) {
                    option = e.getAsJsonObject();
                }
            }
            if (option == null) {
                throw new ApiError("请选择规格");
            }
            stock = number(option, "stock");
        }
        JsonObject line = null;
        for (JsonElement e : r.store.list("carts")) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, "mid").equals(text(member, "id")) && text(row, "goodsid").equals(text(goods, "id"))
                    && text(row, "optionid").equals(optionId)) {
                line = row;
            }
        }
        int total = num + (line == null ? 0 : (int) number(line, "total"));
        if (total > stock) {
            throw new ApiError("购买数量不能超过库存");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", String.valueOf(r.store.nextId("carts")));
            line.add("mid", member.get("id"));
            line.add("goodsid", goods.get("id"));
            line.add("storeid", goods.get("storeid"));
            line.addProperty("optionid", optionId);
            r.store.list("carts").add(line);
        }
        line.addProperty("total", String.valueOf(total));
        return null;
    }

    /** How many pieces the member's cart holds. */
    private static JsonElement cartTotal(Store store, JsonObject member) {
        int total = 0;
        for (JsonElement e : store.list("carts")) {
            if (text(e.getAsJsonObject(), "mid").equals(text(member, "id"))) {
                total += (int) number(e.getAsJsonObject(), "total");
            }
        }
        return new JsonPrimitive(total);
    }
}
