/* Part of the backend stand-in (see BackendServer): home, categories, goods list, search and goods detail (issue 5). */
package backend;

import com.google.gson.JsonElement;

class ShopApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            default:
                return Api.NOT_MINE;
        }
    }
}
