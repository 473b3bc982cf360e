/* Part of the backend stand-in (see BackendServer): one decoded request with its parameters. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Req {
    public final Store store;
    public final JsonObject params;

    Req(Store store, JsonObject params) {
        this.store = store;
        this.params = params;
    }

    public String str(String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String key, int fallback) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double dec(String key) {
        try {
            return Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A parameter that must be there, else the call is refused with the given message. */
    public String need(String key, String message) {
        String value = str(key);
        if (value.isEmpty()) {
            throw new ApiError(message);
        }
        return value;
    }

    public String token() {
        JsonElement head = params.get("head");
        if (head != null && head.isJsonObject() && head.getAsJsonObject().has("token")) {
            return head.getAsJsonObject().get("token").getAsString();
        }
        return str("token");
    }

    /** The logged-in member, or code 1005 when the token is missing or unknown. */
    public JsonObject member() {
        JsonObject member = store.memberByToken(token());
        if (member == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        return member;
    }

    /** The member when logged in, else null (for calls that also serve guests). */
    public JsonObject memberOrNull() {
        return store.memberByToken(token());
    }

    public int page() {
        return Math.max(1, num("page", 1));
    }
}
