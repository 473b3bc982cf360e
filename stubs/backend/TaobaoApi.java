/* Part of the backend stand-in (see BackendServer): the Taobao rebate module, under releaseTaobaoUrl (issue 16). */
package backend;

import com.google.gson.JsonElement;

class TaobaoApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            default:
                return Api.NOT_MINE;
        }
    }
}
