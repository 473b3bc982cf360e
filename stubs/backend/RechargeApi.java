/* Part of the backend stand-in (see BackendServer): phone credit, data plan and fuel-card recharge (issue 14). */
package backend;

import com.google.gson.JsonElement;

class RechargeApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            default:
                return Api.NOT_MINE;
        }
    }
}
