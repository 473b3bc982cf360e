/* Part of the backend stand-in (see BackendServer): the invest module (issue 15). */
package backend;

import com.google.gson.JsonElement;

class InvestApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            default:
                return Api.NOT_MINE;
        }
    }
}
