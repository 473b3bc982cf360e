/* Part of the backend stand-in (see BackendServer): app update check, image upload, push and chat lookups. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class MiscApi {
    /** Where uploaded images are served (BackendServer answers every img/ path with an image). */
    static final String IMAGE_BASE = "http://localhost:" + BackendServer.PORT + "/img/";

    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "update/version":
                return newestVersion(r);
            case "member/upload/image":
                r.member();
                r.need("image", "请选择图片");
                String[] kinds = {"comment", "avatar", "insurance"};
                int type = r.num("type", 0);
                return new JsonPrimitive(IMAGE_BASE + r.store.saveUpload(type >= 0 && type < kinds.length ? kinds[type] : "image"));
            case "shop/goods/im-uid":
                return sellerImUid(r);
            default:
                return Api.NOT_MINE;
        }
    }

    /** The newest release in "app_versions" (last row); code 1012 when the app already has it. */
    private static JsonElement newestVersion(Req r) {
        JsonObject newest = r.store.list("app_versions").get(r.store.list("app_versions").size() - 1).getAsJsonObject();
        if (compare(r.str("version"), newest.get("version").getAsString()) >= 0) {
            throw new ApiError(1012, "已是最新版本");
        }
        return newest;
    }

    /** Dotted versions compared part by part as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The chat account of the goods' shop: its own in "im_accounts", else its owner's; "" when it has none. */
    private static JsonElement sellerImUid(Req r) {
        JsonObject goods = r.store.need("goods", "id", r.str("id"), "商品不存在");
        String storeId = goods.get("storeid").getAsString();
        JsonObject account = r.store.find("im_accounts", "storeid", storeId);
        JsonObject store = r.store.find("stores", "id", storeId);
        JsonObject owner = store == null || !store.has("mid") ? null : r.store.find("members", "id", store.get("mid").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("im_uid", account != null ? account.get("im_uid").getAsString()
                : owner != null && owner.has("im_uid") ? owner.get("im_uid").getAsString() : "");
        return data;
    }
}
