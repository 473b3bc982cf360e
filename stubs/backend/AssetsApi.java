/* Part of the backend stand-in (see BackendServer): assets, identity, bank cards, Alipay, team, personal withdrawal (issue 9). */
package backend;

import com.google.gson.JsonElement;

class AssetsApi {
    /** Answers the area's paths; any other path is Api.NOT_MINE. */
    static JsonElement handle(String path, Req r) {
        switch (path) {
            default:
                return Api.NOT_MINE;
        }
    }
}
