/* Part of the backend stand-in (see BackendServer): app update check, image upload, push and chat lookups (issues 2, 17). */
package backend;

import com.google.gson.JsonElement;

class MiscApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            default:
                return Api.NOT_MINE;
        }
    }
}
