/* Part of the backend stand-in (see BackendServer): cart, confirm order, pay, VIP, weibi top-up and orders after purchase (issues 6, 7). */
package backend;

import com.google.gson.JsonElement;

class OrderApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            default:
                return Api.NOT_MINE;
        }
    }
}
