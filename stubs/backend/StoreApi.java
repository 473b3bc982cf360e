/* Part of the backend stand-in (see BackendServer): offline shops, shop pages, pay codes, collecting payments, opening a shop, the merchant (issue 10). */
package backend;

import com.google.gson.JsonElement;

class StoreApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            default:
                return Api.NOT_MINE;
        }
    }
}
