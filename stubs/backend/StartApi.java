/* Part of the backend stand-in (see BackendServer): what the main screen asks at start. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

class StartApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            case "shop/index/index-popup":
                // today's earnings of the member, shown once a day
                return new JsonPrimitive(r.member().has("today_earn") ? r.member().get("today_earn").getAsString() : "0");
            default:
                return Api.NOT_MINE;
        }
    }
}
