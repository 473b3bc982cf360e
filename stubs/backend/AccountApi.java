/* Part of the backend stand-in (see BackendServer): account: log in, register, passwords, log out, client sync (issue 4). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AccountApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "member/login":
                return login(r);
            case "member/sync":
                r.member().addProperty("clientid", r.str("clientid"));
                return null;
            default:
                return Api.NOT_MINE;
        }
    }

    /** The password arrives as its MD5; a new token is issued at each log-in. */
    private static JsonElement login(Req r) {
        JsonObject member = r.store.find("members", "mobile", r.str("mobile"));
        if (member == null || !member.get("password").getAsString().equals(r.str("password"))) {
            throw new ApiError("手机号或密码错误");
        }
        member.addProperty("token", r.store.newToken());
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "token", "nickname", "mobile", "im_uid", "im_password"}) {
            data.add(key, member.get(key));
        }
        return data;
    }
}
